/*
 * "More" ad whose static hasMore checks the local ad data file for a non-empty "more" list. An
 * instance registers a MoreAdReceiver on load and opens AdActivity from showMore. load stores the
 * context that showMore needs and reports onAdLoaded whenever a listener is set, with no network
 * or data check. close releases the receiver.
 */
package com.ralvodex.adboost.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdActivity;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.receiver.MoreAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Same pattern as SelfInterstitialAd, with view_type 4 and a MoreAdReceiver.
 */
public class SelfMoreAd implements AdInstance {
    private final String uniqueId = UUID.randomUUID().toString();
    private Context context;
    private SelfAdListener listener;
    private MoreAdReceiver receiver = null;

    /**
     * An exception while reading the file or list is logged and treated as no data, so callers get
     * false instead of a throw.
     */
    public static boolean hasMore() {
        try {
            File adFile = new File(AdConstants.adDataPath);
            if (!adFile.exists()) {
                return false;
            }
            List list = AdDataManager.getAdList("more");
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("hasMore Exception: " + e.getMessage());
        }
        return false;
    }

    public void showMore() {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("view_type", 4);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start AdActivity.
        if (context instanceof Activity) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setListener(SelfAdListener adListener) {
        this.listener = adListener;
    }

    public void load(Context context) {
        this.context = context;
        // The receiver is built only once and keeps the listener that was set at that moment;
        // later loads re-register the same receiver.
        if (receiver == null) {
            receiver = new MoreAdReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Nulling the field after unregistering lets a following load construct a new receiver.
     */
    public void close() {
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }
}
