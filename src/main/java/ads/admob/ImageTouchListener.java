/*
 * Flags a touch on the icon for TouchDismissListener and returns false so the icon still handles
 * the touch.
 */
package ads.admob;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final NativeInterstitialAd owner;

    ImageTouchListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.touched = true;
        return false;
    }
}
