/*
 * Adds the close button to adLayout, plus the replay button when there is one, on opposite sides
 * and makes both visible. Only closeStyle 1, with a config present, puts close on the left and
 * replay on the right. Any other closeStyle, or a null config, puts close on the right and replay
 * on the left. Each run calls addView, so it has to run once per view: Android will not add a view
 * that already has a parent.
 */
package com.ralvodex.adboost.interstitial;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class ButtonLayoutRunnable implements Runnable {
           final InterstitialAdView host;
            ButtonLayoutRunnable(InterstitialAdView v) { this.host = v; }
            @Override
            public void run() {
                if (host.config != null) {
                    // closeStyle is read only when a config exists, and 1 is the only value that
                    // moves close to the left.
                    if (host.closeStyle == 1) {
                        // LEFT
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.LEFT;
                        host.adLayout.addView(host.adCloseBtn, lp);
                        host.adCloseBtn.setVisibility(View.VISIBLE);
                        if (host.replayBtn != null){
                            // A new LayoutParams object is needed here. addView keeps the very
                            // object it is given, so setting gravity on the old lp would also move
                            // the close button.
                            lp = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.RIGHT;
                            host.adLayout.addView(host.replayBtn, lp);
                            host.replayBtn.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // RIGHT
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.RIGHT;
                        host.adLayout.addView(host.adCloseBtn, lp);
                        host.adCloseBtn.setVisibility(View.VISIBLE);
                        if (host.replayBtn != null){
                            // The close button keeps the first lp, so replay gets its own params
                            // with the opposite gravity.
                            lp = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.LEFT;
                            host.adLayout.addView(host.replayBtn, lp);
                            host.replayBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // RIGHT
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    // With no config, this gives the same right-side close and left-side replay as
                    // the default branch above.
                    lp.gravity = Gravity.RIGHT;
                    host.adLayout.addView(host.adCloseBtn, lp);
                    host.adCloseBtn.setVisibility(View.VISIBLE);
                    if (host.replayBtn != null){
                        lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.LEFT;
                        host.adLayout.addView(host.replayBtn, lp);
                        host.replayBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
