/*
 * Base model interface whose one method, cancelRequest, cancels outstanding requests.
 */
package com.lormevio.commont.base;

public interface BaseModel {

    void cancelRequest();

}
