/*
 * Base presenter interface that receives clicks as an int identifier.
 */
package com.lormevio.commont.base;

public interface BasePresenter {

    void onClick(int v);

}
