/*
 * Receives video events for native ads bound by NativeAdProvider. Every callback only calls the
 * base implementation, so play, pause, mute, start and end change no provider state and send no
 * listener events.
 */
package app.ads.provider;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final NativeAdProvider owner;

    VideoLifecycleListener(NativeAdProvider provider) {
        this.owner = provider;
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
