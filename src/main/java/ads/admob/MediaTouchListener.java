/*
 * Flags a touch on the media view for TouchDismissListener, returning false so the media view
 * still handles it.
 */
package ads.admob;

import android.view.MotionEvent;
import android.view.View;

class MediaTouchListener implements View.OnTouchListener {
    final NativeInterstitialAd owner;

    MediaTouchListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.touched = true;
        return false;
    }
}
