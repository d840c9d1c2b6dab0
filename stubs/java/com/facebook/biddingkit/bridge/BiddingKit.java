/*
 * Stand-in for Facebook BiddingKit: the kit's start. The stand-in kit needs no setup, so it only logs.
 */
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {

    public static void init(Context context) {
        System.out.println("BiddingKit(stand-in) initialized");
    }
}
