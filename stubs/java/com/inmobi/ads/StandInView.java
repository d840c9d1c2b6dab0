package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the InMobi SDK's look: the placeholder (a solid colour with the network's name).
 */
final class StandInView {
    private StandInView() {}

    static void dress(FrameLayout view) {
        Context context = view.getContext();
        view.setBackgroundColor(Color.rgb(0x00, 0x6E, 0xB8));
        TextView name = new TextView(context);
        name.setText("InMobi");
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        view.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
