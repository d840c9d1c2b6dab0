/*
 * Forwards the ad SDK's events to TaltanorGT.adListener, each tagged with an AdType from typeOf,
 * and on load, show, close, error and no-fill events of a video ad refreshes TaltanorJSProxy's
 * ready flag from AdManager. Clicks and rewards only forward; onAdView and onAdViewEnd report a
 * state change of true and false. Every forward is skipped while adListener is null.
 */
package org.cocos2dx.javascript;

import com.ralvodex.ads.model.AdBase;
import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.TaltanorJSProxy;
import com.taltanor.sdk.ad.able.AdType;

import ad.manager.AdManager;

/**
 * Hands the SDK's ad events to the game's JS through TaltanorGT's ad listener, with the ad's kind mapped to
 * Banner, Interstitial, Native or Video, and keeps the video ready state for TaltanorJSProxy.
 */
public class AdEventListener extends com.ralvodex.ads.AdEventListener {

    /**
     * Any type other than banner, native or video, including null, maps to Interstitial.
     */
    private static AdType typeOf(AdBase ad) {
        if ("banner".equals(ad.type)) return AdType.Banner;
        if ("native".equals(ad.type)) return AdType.Native;
        if ("video".equals(ad.type)) return AdType.Video;
        return AdType.Interstitial;
    }

    /**
     * Asks AdManager whether a video is ready for the ad's page, so the flag follows each load,
     * show, close or failure; other ad types leave it untouched.
     */
    private static void updateVideoState(AdBase ad) {
        if ("video".equals(ad.type)) {
            TaltanorJSProxy.setIsReadyVideo(AdManager.getInstance().hasReadyVideo(ad.page));
        }
    }

    @Override
    public void onAdLoadSucceeded(AdBase ad) {
        updateVideoState(ad);
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdLoaded(typeOf(ad));
    }

    @Override
    public void onAdShow(AdBase ad) {
        updateVideoState(ad);
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdShow(typeOf(ad));
    }

    @Override
    public void onAdClicked(AdBase ad) {
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdClick(typeOf(ad));
    }

    @Override
    public void onAdClosed(AdBase ad) {
        updateVideoState(ad);
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdClose(typeOf(ad));
    }

    @Override
    public void onRewarded(AdBase ad) {
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdReward(typeOf(ad));
    }

    @Override
    public void onAdError(AdBase ad, String msg, Exception e) {
        updateVideoState(ad);
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdError(typeOf(ad), msg);
    }

    @Override
    public void onAdNoFound(AdBase ad) {
        updateVideoState(ad);
        // A no-fill reaches JS as an ad error with a fixed message.
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdError(typeOf(ad), "no ad found");
    }

    @Override
    public void onAdView(AdBase ad) {
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdStateChange(typeOf(ad), true);
    }

    @Override
    public void onAdViewEnd(AdBase ad) {
        if (TaltanorGT.adListener != null) TaltanorGT.adListener.onAdStateChange(typeOf(ad), false);
    }
}
