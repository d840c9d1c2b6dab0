/*
 * Stand-in for Vungle's VungleBanner: a placeholder view, a solid colour with "Vungle" and the
 * placement. destroyAd takes it off its parent.
 */
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VungleBanner extends FrameLayout {

    VungleBanner(Context context, String text) {
        super(context);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x99));
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("Vungle " + text);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroyAd() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
