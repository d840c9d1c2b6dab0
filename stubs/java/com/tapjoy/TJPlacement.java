/*
 * Stand-in for the Tapjoy SDK: a placement. requestContent answers on the main looper: request success and content
 * ready when the placement name is not empty (otherwise the request fails, which this listener has no event for,
 * so it is only logged). showContent reports the content shown, then dismissed about 3 s of looper time later.
 * Also the class AdPlatformChecker probes for "tapjoybidding".
 */
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class TJPlacement {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementName;
    private final TJPlacementListener listener;
    private String mediationName;
    private String adapterVersion;
    private HashMap<String, String> auctionData;
    private boolean contentReady;

    TJPlacement(String placementName, TJPlacementListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
        this.mediationName = mediationName;
    }

    public void setAdapterVersion(String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }

    public void setAuctionData(HashMap<String, String> auctionData) {
        this.auctionData = auctionData;
    }

    public void requestContent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementName)) {
                    System.out.println("Tapjoy(stand-in) request failed: placement name is empty");
                    return;
                }
                System.out.println("Tapjoy(stand-in) content ready: " + placementName + " (mediation " + mediationName
                        + " " + adapterVersion + ", auction data " + auctionData + ")");
                contentReady = true;
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            System.out.println("Tapjoy(stand-in) content not shown: not ready " + placementName);
            return;
        }
        contentReady = false;
        System.out.println("Tapjoy(stand-in) content shown: " + placementName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onContentShow(TJPlacement.this);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onContentDismiss(TJPlacement.this);
            }
        }, 3000);
    }
}
