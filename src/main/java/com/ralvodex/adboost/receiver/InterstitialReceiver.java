/*
 * A PageReceiver of kind "interstitial": the displayed, clicked and dismissed broadcasts for one
 * unique id become onAdShow, onAdClicked and onAdClose calls.
 */
package com.ralvodex.adboost.receiver;

import android.content.Context;

import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;

/**
 * The interstitial screen's broadcasts ("&lt;pkg&gt;.interstitial.displayed|clicked|dismissed:&lt;id&gt;").
 */
public class InterstitialReceiver extends PageReceiver {
    public InterstitialReceiver(Context context, String uniqueId, AdInstance ad, SelfAdListener listener) {
        super(context, "interstitial", uniqueId, ad, listener);
    }
}
