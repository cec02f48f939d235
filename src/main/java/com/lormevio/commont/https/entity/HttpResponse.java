package com.lormevio.commont.https.entity;

/**
 * A response the server answered with an error status; msg is the text shown to the user.
 */
public class HttpResponse {
    public String msg;

    public HttpResponse(String msg) {
        this.msg = msg;
    }
}
