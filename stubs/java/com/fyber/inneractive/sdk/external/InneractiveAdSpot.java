package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Fyber Marketplace's ad spot: requestAd answers on the main looper, with success
 * when the request's spot id is not empty. The spot is then ready for its unit controller to show.
 */
public class InneractiveAdSpot {
    private InneractiveFullscreenUnitController unitController;
    private RequestListener requestListener;
    private boolean ready;

    InneractiveAdSpot() {}

    public void addUnitController(InneractiveFullscreenUnitController controller) {
        unitController = controller;
        controller.spot = this;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void requestAd(final InneractiveAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String spotId = request.getSpotId();
                ready = spotId != null && !spotId.isEmpty();
                if (requestListener == null) {
                    return;
                }
                if (ready) {
                    requestListener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                } else {
                    requestListener.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.NO_FILL);
                }
            }
        });
    }

    public InneractiveFullscreenUnitController getSelectedUnitController() {
        return unitController;
    }

    /**
     * True from a successful request until the ad is shown.
     */
    public boolean isReady() {
        return ready;
    }

    void consume() {
        ready = false;
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }
}
