/*
 * Offer ad that checks the local ad data file for offers, registers an OfferAdReceiver on load,
 * and opens AdActivity to show one offer or the offer list. load must be called before showOffer
 * or showOfferList, because it stores the context they use to start the activity. The receiver is
 * created once per instance and gets the same random uniqueId that is put into each intent. close
 * unregisters it and drops it, so a later load builds a new one.
 */
package com.ralvodex.adboost.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdActivity;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.AdError;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.receiver.OfferAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class OfferAd implements AdInstance {
    private final String uniqueId = UUID.randomUUID().toString();
    private Context context;
    private SelfAdListener listener;
    private OfferAdReceiver receiver = null;

    /**
     * Returns false when the data file is missing or the offer list for taskType is null or empty.
     * Any exception is logged and also yields false.
     */
    public static boolean hasOffer(int taskType) {
        try {
            File adFile = new File(AdConstants.adDataPath);
            if (!adFile.exists()){
                return false;
            }
            List<SelfAdData> list = AdDataManager.getOfferList(taskType);
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("hasOffer Exception: " + e.getMessage());
        }
        return false;
    }

    public void showOffer(int taskType) {
        Intent intent = new Intent(this.context, AdActivity.class);
        intent.putExtra("unique_id", this.uniqueId);
        // This differs from showOfferList only in view_type: 2 here versus 3 there.
        intent.putExtra("view_type", 2);
        intent.putExtra("ad_task_type", taskType);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
        // Activity context launches into its own task without it.
        if (this.context instanceof Activity) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }

    public void showOfferList(int taskType){
        Intent intent = new Intent(this.context, AdActivity.class);
        intent.putExtra("unique_id", this.uniqueId);
        intent.putExtra("view_type", 3);
        intent.putExtra("ad_task_type", taskType);
        if (this.context instanceof Activity) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }

    @Override
    public void setListener(SelfAdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Reports NETWORK_ERROR when there is no network and NO_FILL when no offer exists for task
     * type 0, returning in both cases before the receiver is touched. Otherwise it registers the
     * receiver and reports onAdLoaded.
     */
    public void load(Context context) {
        this.context = context;
        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            if (listener != null) {
                listener.onAdFailed(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if (!hasOffer(0)){
            if (listener != null) {
                listener.onAdFailed(this, AdError.NO_FILL);
            }
            return;
        }
        // The existing receiver is reused on repeated loads. It keeps the listener that was
        // current when it was created, so a later setListener is not passed to it.
        if (receiver == null) {
            receiver = new OfferAdReceiver(this.context, this.uniqueId, this, this.listener);
        }
        this.receiver.register();
        if (this.listener != null) {
            this.listener.onAdLoaded(this);
        }
    }

    /**
     * Does nothing when no receiver is held. Clearing the field lets the next load create a fresh
     * receiver.
     */
    public void close() {
        if (this.receiver != null) {
            this.receiver.unregister();
            this.receiver = null;
        }
    }
}
