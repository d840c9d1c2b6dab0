package com.ralvodex.adboost.model;

/**
 * Show gate of the mediation's self ads: the same as AdDataManager.isAdAvailable.
 */
public class SelfAdGate {
    public static boolean canShow(String type, String page) {
        return AdDataManager.isAdAvailable(type, page);
    }
}
