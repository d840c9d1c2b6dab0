package com.zenratra.utils.http;

/**
 * A GET request as sent: the full URL with its query.
 */
public class Request {

    public final String url;

    Request(String url) {
        this.url = url;
    }
}
