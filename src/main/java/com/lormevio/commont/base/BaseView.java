/*
 * Base view interface that asks the screen to start an activity class with extras.
 */
package com.lormevio.commont.base;

import android.os.Bundle;

public interface BaseView {
    void startAct(Class<?> cls, Bundle extras);
}
