/*
 * Stand-in for the AppLovin SDK: the rewarded ("incentivized") interstitial. preload loads through the ad service
 * (see AppLovinAdService) and keeps the ad until shown. show reports the ad displayed and its video started, then
 * about 3 s of looper time later the video ended (fully watched), the reward verified and the ad hidden.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd preloadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(null, AppLovinSdk.getInstance(context));
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener adLoadListener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                preloadedAd = ad;
                if (adLoadListener != null) {
                    adLoadListener.adReceived(ad);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                preloadedAd = null;
                if (adLoadListener != null) {
                    adLoadListener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return preloadedAd != null;
    }

    public void show(final AppLovinAd ad, Context context, final AppLovinAdRewardListener adRewardListener,
                     final AppLovinAdVideoPlaybackListener videoPlaybackListener,
                     final AppLovinAdDisplayListener adDisplayListener, AppLovinAdClickListener adClickListener) {
        if (ad == null) {
            System.out.println("AppLovin(stand-in) rewarded ad not shown: no ad");
            return;
        }
        if (ad == preloadedAd) {
            preloadedAd = null;
        }
        System.out.println("AppLovin(stand-in) rewarded ad shown: " + ad.getZoneId());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adDisplayListener != null) {
                    adDisplayListener.adDisplayed(ad);
                }
                if (videoPlaybackListener != null) {
                    videoPlaybackListener.videoPlaybackBegan(ad);
                }
            }
        });
        // After a fixed 3000 ms, this stub always reports a full view (100%, fully watched) and a
        // verified reward with an empty response map. In the real SDK, these come from the user's
        // actual viewing and AppLovin's reward validation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlaybackListener != null) {
                    videoPlaybackListener.videoPlaybackEnded(ad, 100d, true);
                }
                if (adRewardListener != null) {
                    adRewardListener.userRewardVerified(ad, new HashMap<String, String>());
                }
                if (adDisplayListener != null) {
                    adDisplayListener.adHidden(ad);
                }
            }
        }, 3000);
    }
}
