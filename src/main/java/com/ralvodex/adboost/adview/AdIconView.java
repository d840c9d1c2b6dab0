/*
 * Loads one "icon" ad from AdDataManager into an ImageView and reacts to taps on it. load checks
 * the network and ad availability, then initView fetches the data, loads the image and posts
 * AdIconAttachRunnable so the listener receives the view on BaseAgent.mainHandler. A tap runs
 * handleClick. If RuleMatcher enables the icon page, handleClick starts AdActivity with the ad
 * data; otherwise it opens the ad directly through AdIntentFactory. handleIconClick does the same
 * tap work statically, with no instance and no listener.
 */
package com.ralvodex.adboost.adview;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenratra.core.common.RuleMatcher;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdActivity;
import com.ralvodex.adboost.AdError;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.tracking.AdIntentFactory;

public class AdIconView implements AdInstance {
    /**
     * Package-private so AdIconAttachRunnable and AdIconClickListener can read these three fields.
     */
    SelfAdListener listener;
    SelfAdData adData;
    ImageView iconView;
    private Context context;

    /**
     * Fetches icon data itself and returns quietly when none exists. Unlike handleClick, it sets
     * res only on the direct-open path and notifies no listener.
     */
    public static void handleIconClick() {
        try {
            SelfAdData iconAdData = AdDataManager.getAdData("icon");
            if (iconAdData == null) {
                return;
            }
            LogUtils.d("adIconClick");
            if (RuleMatcher.isIconPageEnabled()) {
                Intent intent = new Intent(AppStarter.app, AdActivity.class);
                intent.putExtra("view_type", 1);
                intent.putExtra("icon_show", true);
                // The application context has no task of its own, so NEW_TASK is needed to start
                // an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("icon_data", iconAdData);
                AppStarter.app.startActivity(intent);
            } else {
                iconAdData.res = iconAdData.icon;
                AdIntentFactory.openAd(BaseAgent.currentActivity, iconAdData, "icon");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" adIconClick Exception: " + e.getMessage());
        }
    }

    public static boolean isIconAvailable() {
        return AdDataManager.isAdAvailable("icon", null);
    }

    /**
     * Uses the data fetched by initView, so a tap before a successful load does nothing. res is
     * set to the icon before either open path runs.
     */
    final void handleClick() {
        try {
            if (this.adData != null) {
                this.adData.res = this.adData.icon;
                if (RuleMatcher.isIconPageEnabled()) {
                    if (this.adData != null) {
                        Intent intent = new Intent(AppStarter.app, AdActivity.class);
                        intent.putExtra("view_type", 1);
                        intent.putExtra("icon_show", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("icon_data", this.adData);
                        AppStarter.app.startActivity(intent);
                    }
                } else {
                    AdIntentFactory.openAd(BaseAgent.currentActivity, this.adData, "icon");
                }
                if (this.listener != null) {
                    this.listener.onAdClicked(this);
                }
                LogUtils.d("adClick==>" + this.adData.pkgname);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" adClick Exception: " + e.getMessage());
        }
    }

    /**
     * Reports NO_FILL when the data manager returns nothing, even though isIconAvailable passed.
     * Without a listener the icon is still built but never handed over.
     */
    private void initView() {
        try {
            this.iconView = new ImageView(this.context);
            this.adData = AdDataManager.getAdData("icon");
            if (this.adData == null) {
                if (this.listener != null) {
                    this.listener.onAdFailed(this, AdError.NO_FILL);
                }
                return;
            }
            if (this.iconView != null) {
                this.adData.res = this.adData.icon;
                LogUtils.d(" initView " + this.adData.pkgname);
                ImgLoader.getInstance().loadImg(this.adData.iconurl, this.iconView);
            }
            this.iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.iconView.setOnClickListener(new AdIconClickListener(this));
            if (this.listener != null) {
                // Posting defers the hand-over, so onAdViewAttached runs later on that handler and
                // not inside load.
                BaseAgent.mainHandler.post(new AdIconAttachRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("initView Exception: " + e.getMessage());
        }
    }

    public void setListener(SelfAdListener listener) {
        this.listener = listener;
    }

    /**
     * The context is stored for initView's ImageView. Failures come back only through the listener
     * as NETWORK_ERROR or NO_FILL, so setListener must be called first.
     */
    public void load(Context con) {
        this.context = con;
        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            if (this.listener != null) {
                this.listener.onAdFailed(this, AdError.NETWORK_ERROR);
            }
        } else if (isIconAvailable()) {
            initView();
        } else {
            if (this.listener != null) {
                this.listener.onAdFailed(this, AdError.NO_FILL);
            }
        }
    }
}
