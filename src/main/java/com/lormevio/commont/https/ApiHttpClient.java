package com.lormevio.commont.https;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lormevio.commont.https.api.RequestConfig;
import com.lormevio.commont.https.entity.HttpResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests against RequestConfig.DEFAULT_API_URL on OkHttp. Requests run asynchronously and
 * their results reach the RequestHandler on the main thread; calls carry a tag for cancelling.
 */
public class ApiHttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param path  path below the base url, without a leading slash
     * @param query "k=v&k=v" or null/empty for none
     */
    public static void doGet(String path, String query, final RequestHandler handler, String tag) {
        String url = RequestConfig.DEFAULT_API_URL + "/" + path;
        if (!TextUtils.isEmpty(query)) {
            url += "?" + query;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> handler.onFailure());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MAIN.post(() -> handler.onFailure());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (call.isCanceled()) {
                    return;
                }
                final String text = body;
                if (response.isSuccessful()) {
                    MAIN.post(() -> handler.onSucceed(text));
                } else {
                    HttpResponse error = new HttpResponse(errorMessage(response.code(), text));
                    MAIN.post(() -> handler.onError(error));
                }
            }
        });
    }

    /** The "msg" of a JSON error body, else the body itself, else the status code. */
    private static String errorMessage(int code, String body) {
        try {
            String msg = new JSONObject(body).optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
        } catch (Exception ignore) {
        }
        return TextUtils.isEmpty(body) ? "HTTP " + code : body;
    }

    /** Cancels the queued and running calls made with this tag; their handlers are not called. */
    public static void cancelRequestByTag(String tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
