/*
 * A PageReceiver of kind "offer": the broadcasts for one unique id reach the listener as onAdShow,
 * onAdClicked or onAdClose, each passed this OfferAd.
 */
package com.ralvodex.adboost.receiver;

import android.content.Context;

import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.OfferAd;

/**
 * The offer pages' broadcasts ("&lt;pkg&gt;.offer.displayed|dismissed:&lt;id&gt;").
 */
public class OfferAdReceiver extends PageReceiver {
    public OfferAdReceiver(Context context, String uniqueId, OfferAd ad, SelfAdListener listener) {
        super(context, "offer", uniqueId, ad, listener);
    }
}
