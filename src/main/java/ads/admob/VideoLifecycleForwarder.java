/*
 * Video lifecycle callbacks for the native interstitial; each override only calls the default
 * implementation, so no video event reaches the owner or its listener.
 */
package ads.admob;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleForwarder extends VideoController.VideoLifecycleCallbacks {
    final NativeInterstitialAd owner;

    VideoLifecycleForwarder(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

    @Override
    public void onVideoMute(boolean isMute) {
        super.onVideoMute(isMute);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    public void onVideoPlay() {
        super.onVideoPlay();
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
    }
}
