/*
 * Stand-in for PubMatic OpenWrap's POBApplicationInfo: keeps the app's store URL. Also the class
 * AdPlatformChecker probes for "pubmatic".
 */
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {

    private URL storeURL;

    public void setStoreURL(URL storeURL) {
        this.storeURL = storeURL;
    }

    @Override
    public String toString() {
        return "POBApplicationInfo{storeURL=" + storeURL + "}";
    }
}
