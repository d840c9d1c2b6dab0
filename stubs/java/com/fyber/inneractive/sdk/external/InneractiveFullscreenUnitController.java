package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Fyber Marketplace's full-screen unit controller: show() on a ready spot reports
 * the impression (and the reward when a rewarded listener is set), then the dismissal ~3 s later.
 */
public class InneractiveFullscreenUnitController {
    private static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    InneractiveAdSpot spot;
    private InneractiveFullscreenVideoContentController contentController;
    private InneractiveFullscreenAdEventsListener eventsListener;
    private InneractiveFullScreenAdRewardedListener rewardedListener;

    public InneractiveFullscreenUnitController() {}

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        contentController = controller;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        rewardedListener = listener;
    }

    public void show(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (spot == null || !spot.isReady()) {
                    return;
                }
                spot.consume();
                if (eventsListener != null) {
                    eventsListener.onAdImpression(spot);
                }
                if (rewardedListener != null) {
                    rewardedListener.onAdRewarded(spot);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (eventsListener != null) {
                            eventsListener.onAdDismissed(spot);
                        }
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
