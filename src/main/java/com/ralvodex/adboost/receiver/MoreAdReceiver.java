/*
 * A PageReceiver of kind "more": the broadcasts for one unique id reach the listener as onAdShow,
 * onAdClicked or onAdClose, each passed this SelfMoreAd.
 */
package com.ralvodex.adboost.receiver;

import android.content.Context;

import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.SelfMoreAd;

/**
 * The more-apps wall's broadcasts ("&lt;pkg&gt;.more.displayed|dismissed:&lt;id&gt;").
 */
public class MoreAdReceiver extends PageReceiver {
    public MoreAdReceiver(Context context, String uniqueId, SelfMoreAd ad, SelfAdListener listener) {
        super(context, "more", uniqueId, ad, listener);
    }
}
