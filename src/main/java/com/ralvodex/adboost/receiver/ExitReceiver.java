/*
 * Listens for two broadcasts tied to one exit ad by its unique id and turns them into listener
 * calls. The exit-clicked action becomes onExit, and the no-clicked action becomes onNo; both are
 * passed the same ExitAd.
 */
package com.ralvodex.adboost.receiver;

import android.content.Context;
import android.content.Intent;

import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.adview.ExitAd;
import com.ralvodex.adboost.adview.ExitAdListener;

/**
 * Hands the exit page's buttons ("&lt;pkg&gt;.interstitial.exit.clicked:&lt;id&gt;" and
 * ".interstitial.no.clicked:&lt;id&gt;") to its listener.
 */
public class ExitReceiver extends ActionReceiver {
    private final ExitAd ad;
    private final ExitAdListener listener;
    private final String exitClicked, noClicked;

    public ExitReceiver(Context context, String uniqueId, ExitAd ad, ExitAdListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
        // Each action() call also adds its action to the inherited filter, so both actions are in
        // the filter before register() can be called.
        exitClicked = action("interstitial.exit.clicked", uniqueId);
        noClicked = action("interstitial.no.clicked", uniqueId);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String action = intent.getAction();
        LogUtils.d("ExitReceiver " + action);
        if (listener == null) {
            return;
        }
        // An action matching neither string causes no call.
        if (exitClicked.equals(action)) {
            listener.onExit(ad);
        } else if (noClicked.equals(action)) {
            listener.onNo(ad);
        }
    }
}
