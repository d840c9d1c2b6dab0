package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mintegral SDK's full-screen video, shared by its four handlers. A load answers on the
 * main looper: loaded when the unit id (and, from a bid, the bid token) is not empty. A show
 * reports the ad shown, then ~3 s later the video complete, the end card and the close with the
 * reward info (watched to the end).
 */
public class VideoAd {
    private static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private VideoAdListener listener;
    private boolean ready;

    public VideoAd(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setListener(VideoAdListener videoAdListener) {
        listener = videoAdListener;
    }

    /**
     * @param bidToken the token of a won bid (read only when fromBid)
     * @param fromBid  true for a load from a bid
     */
    public void load(final String bidToken, final boolean fromBid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = !isEmpty(ids.getUnitId()) && (!fromBid || !isEmpty(bidToken));
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onLoadSuccess(ids);
                    listener.onVideoLoadSuccess(ids);
                } else {
                    listener.onVideoLoadFail(ids, fromBid ? "empty unit id or bid token" : "empty unit id");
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
                if (listener == null) {
                    return;
                }
                if (!ready) {
                    listener.onShowFail(ids, "no ad loaded");
                    return;
                }
                ready = false;
                listener.onAdShow(ids);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoComplete(ids);
                        listener.onEndcardShow(ids);
                        listener.onAdClose(ids, new RewardInfo(true));
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
