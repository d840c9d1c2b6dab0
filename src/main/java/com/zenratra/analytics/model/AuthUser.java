package com.zenratra.analytics.model;

/**
 * A copy of the signed-in user's profile.
 */
public class AuthUser {
    public String uid;
    public String displayName;
    public String email;
    public String phoneNumber;
}
