/*
 * Stand-in for the AppLovin SDK: the ad service. Loads answer on the main looper: adReceived when the zone id
 * (or the bid's ad token) is not empty, failedToReceiveAd(204, no fill) otherwise. The bid token is one random
 * token per process. Also the class AdPlatformChecker probes for "applovinbidding".
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class AppLovinAdService {

    /** AppLovin's "no fill" error code. */
    public static final int NO_FILL = 204;

    private String bidToken;

    AppLovinAdService() {
    }

    public synchronized String getBidToken() {
        if (bidToken == null) {
            bidToken = "applovin-" + UUID.randomUUID();
        }
        return bidToken;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, listener);
    }

    public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
        load(adToken, listener);
    }

    /**
     * Answers a load for zoneId (an empty one gets no fill) on the main looper.
     */
    private void load(final String zoneId, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(zoneId)) {
                    System.out.println("AppLovin(stand-in) no fill: zone id is empty");
                    listener.failedToReceiveAd(NO_FILL);
                    return;
                }
                System.out.println("AppLovin(stand-in) ad loaded for " + zoneId);
                listener.adReceived(new AppLovinAd(zoneId));
            }
        });
    }
}
