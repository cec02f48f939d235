package com.lormevio.commont.https;

import com.lormevio.commont.https.entity.HttpResponse;

/**
 * Result of an ApiHttpClient request, delivered on the main thread: onSucceed with the body of a
 * successful response, onError when the server answers with an error status, onFailure when no
 * answer arrives (network error).
 */
public abstract class RequestHandler {
    public abstract void onSucceed(String json);

    public abstract void onFailure();

    public abstract void onError(HttpResponse response);
}
