/*
 * Fetches one page of templates through RequestApi, parses the response into a TemplateGetEntity
 * and reports the outcome to a ResultCallback. Network failures and server errors also show a
 * toast. Every request is tagged with TAG so cancelRequest can drop them together.
 */
package com.lormevio.jigsawshow.model;

import com.lormevio.commont.base.BaseModel;
import com.lormevio.commont.https.RequestHandler;
import com.lormevio.commont.https.api.RequestApi;
import com.lormevio.commont.https.entity.HttpResponse;
import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.callback.ResultCallback;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;

import org.json.JSONException;

public class TemplateModel implements BaseModel {

    private String TAG = TemplateModel.class.getSimpleName();

    @Override
    public void cancelRequest() {
        // Cancels by the same TAG that getTemplate passes, so it reaches the requests this class
        // started.
        RequestApi.cancelRequestByTag(TAG);
    }

    /**
     * 分页获取模板
     */
    public void getTemplate(String label_keyAddId, int page, ResultCallback<TemplateGetEntity> listener) {
        RequestApi.getTemplate(label_keyAddId, page, new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                TemplateGetEntity templateEntity = new TemplateGetEntity();
                try {
                    // A parse failure is reported through onError, the same callback as a server
                    // error, but unlike that path it shows no toast.
                    templateEntity.fromJson(jsonString);
                    listener.onSuccess(templateEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError();
                }
            }

            @Override
            public void onFailure() {
                // The listener is told first and the toast follows; on a server error the toast
                // text is the response's msg field.
                listener.onFailure();
                Notification.showToastMsg("网络错误，请稍后重试");
            }

            @Override
            public void onError(HttpResponse response) {
                listener.onError();
                Notification.showToastMsg(response.msg);
            }
        }, TAG);
    }

}
