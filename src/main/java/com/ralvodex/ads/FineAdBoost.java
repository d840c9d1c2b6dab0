package com.ralvodex.ads;

import com.zenratra.core.plugin.AppStarter;
import com.ralvodex.adboost.SelfAgent;

/**
 * The self ads as the mediation network "fineadboost" (AdManager.fineAdInstance): getting it
 * starts the self-ad system, so its banner, native and interstitial have data to load.
 */
public class FineAdBoost {
    private static FineAdBoost instance;

    private FineAdBoost() {
        SelfAgent.init(AppStarter.app);
    }

    public static synchronized FineAdBoost getInstance() {
        if (instance == null) {
            instance = new FineAdBoost();
        }
        return instance;
    }
}
