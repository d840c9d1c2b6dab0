package com.taltanor.sdk.example;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.TaltanorJSProxy;
import com.taltanor.sdk.TaltanorSDKMgr;
import com.taltanor.sdk.ad.TaltanorAdMgr;
import com.taltanor.sdk.ad.able.AdSDKClass;
import com.taltanor.sdk.ad.able.AdType;
import com.taltanor.sdk.ad.ads.AdBaseBanner;
import com.taltanor.sdk.ad.ads.AdBaseInterstitial;
import com.taltanor.sdk.ad.ads.AdBaseVideo;
import com.taltanor.sdk.utils.DLog;

/**
 * Example of the plug-ins a game hands to the Taltanor frameworks: one SDK for TaltanorSDKMgr and a banner,
 * an interstitial and a video for TaltanorAdMgr. The ads do no network work; they report their events to
 * TaltanorGT.adListener (the JS adapter once OpenGame has started), as a real network's plug-in would.
 */
public class ExamplePlugins {
    private static final String TAG = "ExamplePlugins";

    /**
     * Registers the example plug-ins on the game's activity and initializes them. Call it after the program's
     * start (OpenGame.onCreate); initAd may run again, it only re-initializes the registered ads.
     */
    public static void register(Activity activity) {
        TaltanorSDKMgr.getInstance().addSDK(new ExampleSDK()).init(activity);
        TaltanorAdMgr adMgr = TaltanorAdMgr.getInstance();
        adMgr.addAd(new ExampleBanner());
        adMgr.addAd(new ExampleInterstitial());
        adMgr.addAd(new ExampleVideo());
        adMgr.initAd(activity);
    }

    static void report(String event, AdType type) {
        DLog.d(TAG, event + " " + type.key);
        if (TaltanorGT.adListener == null) {
            return;
        }
        if ("loaded".equals(event)) TaltanorGT.adListener.onAdLoaded(type);
        else if ("show".equals(event)) TaltanorGT.adListener.onAdShow(type);
        else if ("reward".equals(event)) TaltanorGT.adListener.onAdReward(type);
        else if ("close".equals(event)) TaltanorGT.adListener.onAdClose(type);
    }

    /**
     * An SDK plug-in: logs its start and the activity's pause and resume that TaltanorSDKMgr forwards.
     */
    public static class ExampleSDK extends AdSDKClass {
        @Override
        public void initSDK(Context context) {
            DLog.d(TAG, "initSDK " + context.getPackageName());
        }

        @Override
        public void onResume() {
            DLog.d(TAG, "onResume");
        }

        @Override
        public void onPause() {
            DLog.d(TAG, "onPause");
        }
    }

    /**
     * A banner: a placeholder view (solid colour with a name) at the bottom of TaltanorGT's root container.
     */
    public static class ExampleBanner extends AdBaseBanner {
        TextView view;

        @Override
        public void createBanner() {
            view = new TextView(mActivity);
            view.setText("Example banner");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(0x33, 0x99, 0xff));
            view.setVisibility(View.GONE);
            TaltanorGT.addBanner(view);
            loadBanner();
        }

        @Override
        public void loadBanner() {
            isLoaded = true;
            report("loaded", type);
        }

        @Override
        public void showBanner() {
            view.setVisibility(View.VISIBLE);
            report("show", type);
        }

        @Override
        public void hideBanner() {
            view.setVisibility(View.GONE);
        }

        @Override
        public void destroyBanner() {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }

        @Override
        public void destroyAd() {
            destroyBanner();
        }
    }

    /**
     * An interstitial: ready once loaded; a show reports shown and closed, and needs a new load.
     */
    public static class ExampleInterstitial extends AdBaseInterstitial {
        @Override
        public void createInterstital() {
        }

        @Override
        public void loadInterstital() {
            isLoaded = true;
            report("loaded", type);
        }

        @Override
        public boolean hasInterstital() {
            return isLoaded;
        }

        @Override
        public void showInterstital() {
            if (!isLoaded) {
                return;
            }
            isLoaded = false;
            report("show", type);
            report("close", type);
        }

        @Override
        public void destroyInterstital() {
            isLoaded = false;
        }

        @Override
        public void destroyAd() {
            destroyInterstital();
        }
    }

    /**
     * A rewarded video: ready once loaded; a play reports shown, the reward and closed, and needs a new load.
     */
    public static class ExampleVideo extends AdBaseVideo {
        @Override
        public void createVideo() {
        }

        @Override
        public void loadVideo() {
            isLoaded = true;
            TaltanorJSProxy.setIsReadyVideo(true);
            report("loaded", type);
        }

        @Override
        public boolean hasVideo() {
            return isLoaded;
        }

        @Override
        public void playVideo() {
            playVideo("default");
        }

        @Override
        public void playVideo(String loc) {
            if (!isLoaded) {
                return;
            }
            DLog.d(TAG, "playVideo at " + loc);
            isLoaded = false;
            TaltanorJSProxy.setIsReadyVideo(false);
            report("show", type);
            report("reward", type);
            report("close", type);
        }

        @Override
        public void destroyAd() {
            isLoaded = false;
        }
    }
}
