/*
 * Consumes touches on the native interstitial's root layout, letting through only a down event
 * that follows a touch flagged by the icon, media or button listener, and clearing that flag as it
 * does.
 */
package ads.admob;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final NativeInterstitialAd owner;

    TouchDismissListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.touched) {
                owner.touched = false;
                return false;
            }

            return true;
        }
        return true;
    }
}
