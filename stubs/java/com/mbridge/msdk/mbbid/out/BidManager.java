package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Mintegral SDK's bid manager (also the probe class of "mobvistabidding"). bid()
 * answers on the main looper: a bid of bidPrice with a fresh token when the unit id is not empty,
 * a failure otherwise.
 */
public class BidManager {
    /** The price every stand-in bid answers with; tests may change it. */
    public static String bidPrice = "1.0";
    private final String placementId;
    private final String unitId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBidListener(BidListennning bidListener) {
        listener = bidListener;
    }

    public void bid() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (unitId == null || unitId.isEmpty()) {
                    listener.onFailed("empty unit id");
                } else {
                    listener.onSuccessed(new BidResponsed(placementId + "_" + unitId + "_" + UUID.randomUUID(), bidPrice));
                }
            }
        });
    }
}
