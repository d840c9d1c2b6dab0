/*
 * Sets up an exit-page ad. load registers an ExitReceiver built with this instance and reports
 * loaded at once. show starts AdActivity for the "exit" page and tells it whether an exit
 * interstitial is available. load must run before show, because show uses the context that load
 * stores.
 */
package com.ralvodex.adboost.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvodex.adboost.AdActivity;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.receiver.ExitReceiver;

import java.util.UUID;

public class ExitAd implements AdInstance {
    private ExitAdListener listener;
    private Context context;
    private ExitReceiver exitReceiver;
    /**
     * Random for each instance; the same value goes to the receiver and into the show intent as
     * unique_id.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    public void setListener(ExitAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(SelfAdListener listener) {
        // The cast throws ClassCastException for any listener that is not an ExitAdListener.
        this.listener = (ExitAdListener) listener;
    }

    public void load(Context con) {
        this.context = con;
        // The receiver is made only on the first load, using the listener set at that moment;
        // later loads register that same receiver again.
        if (this.exitReceiver == null) {
            this.exitReceiver = new ExitReceiver(con, this.uniqueId, this, this.listener);
        }
        this.exitReceiver.register();
        if (this.listener != null) {
            this.listener.onAdLoaded(this);
        }
    }

    public void show() {
        boolean showAd = AdDataManager.isAdAvailable("interstitial", "exit");
        Intent intent = new Intent(this.context, AdActivity.class);
        intent.putExtra("unique_id", this.uniqueId);
        intent.putExtra("view_type", 1);
        intent.putExtra("page", "exit");
        // The activity starts whether or not show_ad is true.
        intent.putExtra("show_ad", showAd);
        if (!(this.context instanceof Activity)) {
            // Intent.FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }
}
