package com.zenratra.utils.http;

import java.io.IOException;

/**
 * Result of an HttpUtils request, called on the main looper.
 */
public interface Callback {

    /**
     * The request failed: no connection, a read error, or an HTTP status outside 2xx.
     * @param request the request
     * @param e       the cause
     */
    void onFailure(Request request, IOException e);

    /**
     * The server answered with a 2xx status.
     * @param response the body
     */
    void onResponse(Response response);
}
