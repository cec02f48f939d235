/*
 * Requests source material for a tag through RequestApi and relays network failures and request
 * errors to a ResultCallback.
 */
package com.lormevio.jigsawshow.model;

import com.lormevio.commont.base.BaseModel;
import com.lormevio.commont.https.RequestHandler;
import com.lormevio.commont.https.api.RequestApi;
import com.lormevio.commont.https.entity.HttpResponse;
import com.lormevio.jigsawshow.callback.ResultCallback;

public class SourceMaterialModel implements BaseModel {

    private String TAG = SourceMaterialModel.class.getSimpleName();


    public void getSourceMaterial(String tag, ResultCallback<String> listener) {

        // The request is registered under TAG, the class's simple name; the HttpResponse given to
        // onError is dropped, since the callback's onError takes no argument.
        RequestApi.getSourceMaterial(tag, new RequestHandler() {
            @Override
            public void onSucceed(String jsonData) {

            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void onError(HttpResponse response) {
                listener.onError();
            }
        }, TAG);
    }

    @Override
    public void cancelRequest() {

    }
}
