/*
 * Covers the game's window with a black, click-absorbing "Welcome back" screen for COVER_MS. start
 * calls the listener at once on the caller's thread, then posts the cover's creation to the UI
 * thread. The cover's removal is posted to BaseAgent.mainHandler once the cover is added.
 */
package com.ralvodex.nads.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenratra.core.plugin.BaseAgent;

/**
 * "Welcome back" cover put over the game when the player switches back to it; it takes itself
 * away after COVER_MS. Putting it up takes the game out of view, which start reports to the
 * listener at once.
 */
public class SwitchInView {
    private static final long COVER_MS = 2000;
    private final Activity activity;
    private VisibilityWatcher.Listener listener;
    private FrameLayout cover;

    public SwitchInView(Activity activity) {
        this.activity = activity;
    }

    public void setListener(VisibilityWatcher.Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // The listener hears of the change before the cover appears, and even when there is no
        // activity to show it on.
        if (listener != null) {
            listener.onVisibilityChanged();
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        cover = new FrameLayout(activity);
        cover.setBackgroundColor(Color.BLACK);
        // Clickable, so touches stop at the cover instead of reaching the game beneath it.
        cover.setClickable(true);
        TextView text = new TextView(activity);
        text.setText("Welcome back");
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        cover.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(cover,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BaseAgent.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The parent check skips a cover that is no longer in a window, where the cast
                // would fail on null.
                if (cover.getParent() != null) {
                    ((ViewGroup) cover.getParent()).removeView(cover);
                }
            }
        }, COVER_MS);
    }
}
