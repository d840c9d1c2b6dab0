/*
 * Stand-in for the Facebook SDK: the access token a Facebook login hands back.
 */
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
