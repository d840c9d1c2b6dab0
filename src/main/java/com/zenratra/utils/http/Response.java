package com.zenratra.utils.http;

/**
 * A server answer: the body's bytes.
 */
public class Response {

    public final byte[] responseContent;

    Response(byte[] responseContent) {
        this.responseContent = responseContent;
    }
}
