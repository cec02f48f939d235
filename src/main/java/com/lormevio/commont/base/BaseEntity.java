/*
 * Model objects implement this to populate themselves from a JSON string.
 */
package com.lormevio.commont.base;

import org.json.JSONException;

public interface BaseEntity {

    void fromJson(String json) throws JSONException;

}
