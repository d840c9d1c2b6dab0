/*
 * Flags a touch on the button area for TouchDismissListener and returns false so the touch carries
 * on normally.
 */
package ads.admob;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    final NativeInterstitialAd owner;

    ButtonTouchListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.touched = true;
        return false;
    }
}
