/*
 * Turns three broadcasts of one ad page into SelfAdListener calls on one AdInstance, telling them
 * apart by kind and unique id. The constructor builds the three action strings through action(),
 * which also fills the inherited filter, so the filter is complete before register() can be
 * called. onReceive then matches the incoming action against these strings.
 */
package com.ralvodex.adboost.receiver;

import android.content.Context;
import android.content.Intent;

import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;

/**
 * Hands the broadcasts of one ad's page ("&lt;pkg&gt;.&lt;kind&gt;.displayed|clicked|dismissed:&lt;id&gt;")
 * to its listener: onAdShow, onAdClicked, onAdClose.
 */
class PageReceiver extends ActionReceiver {
    private final AdInstance ad;
    private final SelfAdListener listener;
    private final String displayed, clicked, dismissed;

    PageReceiver(Context context, String kind, String uniqueId, AdInstance ad, SelfAdListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
        // With kind "more" and id "7", the actions are "<pkg>.more.displayed:7",
        // "<pkg>.more.clicked:7" and "<pkg>.more.dismissed:7".
        displayed = action(kind + ".displayed", uniqueId);
        clicked = action(kind + ".clicked", uniqueId);
        dismissed = action(kind + ".dismissed", uniqueId);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String action = intent.getAction();
        LogUtils.d("PageReceiver " + action);
        if (listener == null) {
            return;
        }
        if (displayed.equals(action)) {
            listener.onAdShow(ad);
        } else if (clicked.equals(action)) {
            listener.onAdClicked(ad);
        } else if (dismissed.equals(action)) {
            listener.onAdClose(ad);
        }
    }
}
