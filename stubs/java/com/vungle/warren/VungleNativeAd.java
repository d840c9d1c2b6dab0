/*
 * Stand-in for Vungle's VungleNativeAd (MREC): renderNativeView hands out a placeholder view (a solid
 * colour with "Vungle" and the placement) and reports start and viewed. finishDisplayingAd takes the
 * view off its parent; setAdVisibility keeps the flag.
 */
package com.vungle.warren;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VungleNativeAd {

    private final String placementId;
    private final PlayAdCallback callback;
    private FrameLayout view;
    private boolean visible = true;

    VungleNativeAd(String placementId, PlayAdCallback callback) {
        this.placementId = placementId;
        this.callback = callback;
    }

    public View renderNativeView() {
        if (view == null) {
            view = new FrameLayout(Vungle.appContext);
            view.setBackgroundColor(Color.rgb(0x33, 0x33, 0x99));
            TextView label = new TextView(Vungle.appContext);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            label.setText("Vungle native " + placementId);
            view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Vungle.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onAdStart(placementId);
                    callback.onAdViewed(placementId);
                }
            });
        }
        return view;
    }

    public void finishDisplayingAd() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The flag is only kept and logged and changes nothing here, while Vungle's SDK pauses or
     * resumes the ad with it.
     */
    public void setAdVisibility(boolean visible) {
        this.visible = visible;
        System.out.println("Vungle(stand-in) native " + placementId + " visible=" + visible);
    }
}
