/*
 * Stand-in for PubMatic OpenWrap's OpenWrapSDK: keeps the application info it is given and logs it.
 */
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {

    private static POBApplicationInfo applicationInfo;

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
        System.out.println("PubMatic(stand-in) setApplicationInfo " + info);
    }
}
