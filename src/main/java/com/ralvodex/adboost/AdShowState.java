package com.ralvodex.adboost;

/**
 * Whether the exit page is on screen (set by InterstitialAdView, read by SelfAgent.showExit).
 */
public class AdShowState {
    private static final AdShowState instance = new AdShowState();
    public boolean showing = false;

    public static AdShowState getInstance() {
        return instance;
    }
}
