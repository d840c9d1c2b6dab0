/*
 * Video lifecycle callback for AdMobNative's video ads. Every override only calls the superclass,
 * so play, pause, mute, start and end events change no adapter state and report nothing to its
 * listener.
 */
package ads.admob;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    final AdMobNative owner;

    VideoLifecycleListener(final AdMobNative ad) {
        owner = ad;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

    @Override
    public void onVideoMute(boolean isMuted) {
        super.onVideoMute(isMuted);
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
