/*
 * Stand-in for Google Mobile Ads (AdMob): the SDK's full-screen ad activity, which AdPlatformChecker also probes
 * for by name. A full-screen ad's show starts it with a solid-colour page naming the network, reports shown at
 * once and closed 3 s of main-looper time later (a rewarded ad's reward just before the close).
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdActivity extends Activity {

    /** The page on screen, finished when its ad closes. */
    private static AdActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(placeholder(this, "AdMob " + getIntent().getStringExtra("format")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    /**
     * Shows a full-screen ad of the given format from the activity: shown (and impression) at once, then
     * beforeClose (the reward, if any) and closed 3 s later. A null callback hears nothing.
     */
    public static void present(Activity activity, String format, final FullScreenContentCallback callback, final Runnable beforeClose) {
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra("format", format));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (beforeClose != null) {
                    beforeClose.run();
                }
                if (current != null) {
                    current.finish();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        }, 3000);
    }

    /** The placeholder the stand-in's ads show: AdMob blue with the given text in white. */
    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
