package ads.inmobi;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * 广告事件监听
 */
class VideoListener extends InterstitialAdEventListener {


    final VideoAdapter adapter;

    VideoListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onAdDismissed");
        // The close is forwarded without touching the flags; setPage already cleared loaded before
        // show.
        adapter.listener.onAdClosed(adapter.ad);
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDisplayFailed(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onAdDisplayFailed");
        // Both flags are cleared before onError, so the failed ad is not reported ready.
        adapter.loading = false;
        adapter.loaded = false;
        adapter.listener.onError(adapter.ad, "InMoBiAdVideo,error:  on Ad  Show Failed!", null);
    }

    @Override
    public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdWillDisplay(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onAdWillDisplay");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d( "InMoBiAdVideo onRequestPayloadCreationFailed");
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onUserLeftApplication(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onUserLeftApplication");
    }
}
