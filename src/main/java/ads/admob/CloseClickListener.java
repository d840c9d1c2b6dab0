/*
 * Clicking the close button closes the native interstitial: dismiss, destroy the ad, report
 * closed.
 */
package ads.admob;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NativeInterstitialAd owner;

    CloseClickListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.close();
    }
}
