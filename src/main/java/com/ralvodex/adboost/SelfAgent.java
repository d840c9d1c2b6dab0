package com.ralvodex.adboost;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.core.plugin.RewardListener;
import com.zenratra.utils.EncryptUtils;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.adview.AdIconView;
import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.ExitAd;
import com.ralvodex.adboost.adview.ExitAdListener;
import com.ralvodex.adboost.adview.OfferAd;
import com.ralvodex.adboost.listener.AdCallback;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.tracking.TaskStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Entry of the self-ad system. init (from onCreate, or FineAdBoost) puts the bundled self-ad data
 * file (assets "adboost/adboost_data.json") at AdConstants.adDataPath and its images (assets
 * "adboost/img/") into the image cache, and loads the started tasks; onResume checks the tasks and
 * pays the finished offers to activeListener. The show methods open the self-ad pages; they run on
 * the main thread.
 */
public class SelfAgent {
    /**
     * Gets the coins of finished offer tasks.
     */
    public static RewardListener activeListener;
    private static boolean started = false;
    private static OfferAd offerAd;
    private static ExitAd exitAd;
    static AdCallback exitCallback;
    private static FrameLayout iconLayout;

    /**
     * Starts the self-ad system once.
     */
    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context app = context.getApplicationContext();
        try {
            AssetManager assets = app.getAssets();
            File dataFile = new File(app.getFilesDir(), "adboost/adboost_data.json");
            AdConstants.adDataPath = dataFile.getAbsolutePath();
            copyAsset(assets, "adboost/adboost_data.json", dataFile);
            String[] images = assets.list("adboost/img");
            if (images != null && AppConfig.iconCacheDir.length() > 0) {
                for (String name : images) {
                    // ImgLoader's cache file of an url ending in name
                    File cached = new File(AppConfig.iconCacheDir + EncryptUtils.encryptMD5(name));
                    if (!cached.exists()) {
                        copyAsset(assets, "adboost/img/" + name, cached);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("SelfAgent init Exception: " + e.getMessage());
        }
        AdDataManager.reload();
        TaskStore.loadTasks();
        // the first "home" interstitial of this start shows the home ad
        AdConstants.homeAdPending = true;
    }

    private static void copyAsset(AssetManager assets, String name, File to) throws Exception {
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        InputStream in = assets.open(name);
        OutputStream out = new FileOutputStream(to);
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    public static void onCreate(Activity activity) {
        init(activity);
    }

    /**
     * Checks the started tasks and pays the finished offers, when someone takes the coins.
     */
    public static void onResume(Activity activity) {
        init(activity);
        TaskStore.refreshTasks();
        if (activeListener != null) {
            TaskStore.grantReward(activeListener);
        }
    }

    /**
     * Opens the more-apps wall.
     */
    public static void showMore() {
        MoreAd.getInstance().show();
    }

    /**
     * Opens the offer wall.
     * @param taskType 0 every task, 1 install tasks, 2 follow tasks
     */
    public static void showOffer(int taskType) {
        if (!OfferAd.hasOffer(taskType)) {
            LogUtils.d("SelfAgent showOffer no offer of type " + taskType);
            return;
        }
        if (offerAd == null) {
            offerAd = new OfferAd();
        }
        offerAd.load(AppStarter.app);
        offerAd.showOfferList(taskType);
    }

    /**
     * Opens the self interstitial for the page.
     */
    public static void showInterstitial(String page) {
        InterstitialAd.getInstance().loadAd();
        InterstitialAd.getInstance().show(page);
    }

    /**
     * Shows the exit page: yes calls callback.onExit, no callback.onNo, "more" opens the
     * more-apps wall. Nothing happens while an exit page is showing.
     */
    public static void showExit(Activity activity, AdCallback callback) {
        if (AdShowState.getInstance().showing) {
            return;
        }
        exitCallback = callback;
        if (exitAd == null) {
            exitAd = new ExitAd();
            exitAd.setListener(new ExitAdListener() {
                @Override
                public void onExit(AdInstance adInstance) {
                    if (exitCallback != null) exitCallback.onExit();
                }

                @Override
                public void onNo(AdInstance adInstance) {
                    if (exitCallback != null) exitCallback.onNo();
                }

                @Override
                public void onAdFailed(AdInstance adInstance, AdError error) {
                    if (exitCallback != null) exitCallback.onAdError(error.toString());
                }

                @Override
                public void onAdClicked(AdInstance adInstance) {
                    if (exitCallback != null) exitCallback.onAdClicked();
                }
            });
        }
        exitAd.load(activity);
        exitAd.show();
    }

    /**
     * Shows the icon ad on the activity in front.
     * @param x left in px
     * @param y top in px
     * @param size width and height in px
     */
    public static void showIcon(final int x, final int y, final int size) {
        final Activity activity = BaseAgent.currentActivity;
        if (activity == null) {
            return;
        }
        hideIcon();
        AdIconView icon = new AdIconView();
        icon.setListener(new SelfAdListener() {
            @Override
            public void onAdFailed(AdInstance adInstance, AdError error) {
                LogUtils.d("SelfAgent showIcon failed: " + error);
            }

            @Override
            public void onAdClicked(AdInstance adInstance) {
            }

            @Override
            public void onAdViewAttached(AdInstance adInstance, View view) {
                FrameLayout layout = new FrameLayout(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
                lp.leftMargin = x;
                lp.topMargin = y;
                layout.addView(view, lp);
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iconLayout = layout;
            }
        });
        icon.load(activity);
    }

    /**
     * Removes the icon ad.
     */
    public static void hideIcon() {
        if (iconLayout != null && iconLayout.getParent() != null) {
            ((ViewGroup) iconLayout.getParent()).removeView(iconLayout);
        }
        iconLayout = null;
    }
}
