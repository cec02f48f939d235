// Stand-in for OpenCV Android's BaseLoaderCallback.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {

    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        // Failure is only logged here; OpenCV's own class also shows an error dialog.
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV initialization failed, status " + status);
        }
    }
}
