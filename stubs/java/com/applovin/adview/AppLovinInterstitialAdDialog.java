/*
 * Stand-in for the AppLovin SDK: the interstitial dialog. showAndRender reports the ad displayed and its video
 * started, then about 3 s of looper time later the video ended (fully watched) and the ad hidden.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener;

    AppLovinInterstitialAdDialog() {
    }

    /** The stand-in show has nothing to tap, so no click is ever reported. */
    public void setAdClickListener(AppLovinAdClickListener adClickListener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener adVideoPlaybackListener) {
        this.adVideoPlaybackListener = adVideoPlaybackListener;
    }

    public void showAndRender(final AppLovinAd ad) {
        if (ad == null) {
            System.out.println("AppLovin(stand-in) interstitial not shown: no ad");
            return;
        }
        System.out.println("AppLovin(stand-in) interstitial shown: " + ad.getZoneId());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adDisplayListener != null) {
                    adDisplayListener.adDisplayed(ad);
                }
                if (adVideoPlaybackListener != null) {
                    adVideoPlaybackListener.videoPlaybackBegan(ad);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adVideoPlaybackListener != null) {
                    adVideoPlaybackListener.videoPlaybackEnded(ad, 100d, true);
                }
                if (adDisplayListener != null) {
                    adDisplayListener.adHidden(ad);
                }
            }
        }, 3000);
    }
}
