/*
 * Stand-in for Firebase Auth: a credential from another provider (Google, Facebook) with its token.
 */
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
