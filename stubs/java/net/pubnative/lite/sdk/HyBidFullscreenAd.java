package net.pubnative.lite.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the HyBid SDK's full-screen ad: the load answers on the main looper, ready when the
 * zone id is not empty; show reports the impression (and the reward for a rewarded ad), then the
 * dismissal ~3 s later.
 */
public abstract class HyBidFullscreenAd {
    private static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private boolean ready;

    protected HyBidFullscreenAd(String zoneId) {
        this.zoneId = zoneId;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(Throwable error);

    protected abstract void onShown();

    protected abstract void onDismissed();

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = zoneId != null && !zoneId.isEmpty();
                if (ready) {
                    onLoaded();
                } else {
                    onLoadFailed(new Exception("HyBid: empty zone id"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    return;
                }
                ready = false;
                onShown();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
