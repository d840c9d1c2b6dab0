/*
 * Stand-in for Facebook Audience Network: the bidder token sent with a bid request. The stand-in makes one random
 * token per process and hands it out on every call.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public class BidderTokenProvider {

    private static String token;

    public static synchronized String getBidderToken(Context context) {
        if (token == null) {
            token = "fb-" + UUID.randomUUID();
        }
        return token;
    }
}
