/*
 * Interstitial ad that registers an InterstitialReceiver on load and, when the ad data holds an
 * interstitial, opens AdActivity with view_type 1 and the given page name. load must run first
 * because it stores the context that showInterstitial uses. close unregisters the receiver so the
 * next load makes a new one.
 */
package com.ralvodex.adboost.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.ralvodex.adboost.AdActivity;
import com.ralvodex.adboost.AdError;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.receiver.InterstitialReceiver;

import java.util.UUID;

public class SelfInterstitialAd implements AdInstance {

    private InterstitialReceiver receiver;
    private Context context;
    private SelfAdListener listener;
    private final String uniqueId = UUID.randomUUID().toString();

    /**
     * Only asks AdDataManager whether an interstitial exists; the page argument does not affect
     * the answer.
     */
    public static boolean hasInterstitial(String page) {
        if (AdDataManager.hasAd("interstitial")) {
            return true;
        }
        return false;
    }

    public void showInterstitial(String page) {
        // When no interstitial is available nothing is started and no listener callback fires.
        if (AdDataManager.hasAd("interstitial")) {
            Intent intent = new Intent(context, AdActivity.class);
            intent.putExtra("unique_id", uniqueId);
            intent.putExtra("view_type", 1);
            intent.putExtra("page", page);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start AdActivity.
            if (context instanceof Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void setListener(SelfAdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Only network availability is checked here; whether an interstitial exists is checked later,
     * in showInterstitial.
     */
    public void load(Context context) {
        this.context = context;
        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            if (listener != null) {
                listener.onAdFailed(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if (receiver == null) {
            // Built once per instance, this receiver keeps the listener that was set at this
            // moment.
            receiver = new InterstitialReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void close() {
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }
}
