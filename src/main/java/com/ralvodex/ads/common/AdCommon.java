package com.ralvodex.ads.common;

import android.text.TextUtils;

import com.zenratra.core.plugin.BaseAgent;

/**
 * Per-network click settings of the native ads, read from the online parameters.
 */
public class AdCommon {
    private static AdCommon instance;

    public static AdCommon getInstance() {
        if (instance == null) {
            instance = new AdCommon();
        }
        return instance;
    }

    /**
     * Click mode (0..5) of a network's ad type, from the online parameter
     * "_zenratra_{net}_{type}_click"; 4 when it is not set.
     */
    public int getWeight(String net, String type) {
        String value = BaseAgent.resolveKey("_zenratra_" + net + "_" + type + "_click");
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return 4;
        }
        return Integer.parseInt(value);
    }
}
