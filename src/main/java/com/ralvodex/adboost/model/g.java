package com.ralvodex.adboost.model;

/**
 * Show gate of the mediation's self ads: the same as AdDataManager.isAdAvailable.
 */
public class g {
    public static boolean a(String type, String page) {
        return AdDataManager.isAdAvailable(type, page);
    }
}
