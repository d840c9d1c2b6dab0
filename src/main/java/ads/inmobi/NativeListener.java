/*
 * Bridges one NativeAdapter's InMobi native callbacks to its inherited flags and its mediation
 * listener. The loaded flag set here is what allows setPage to render a swapped-in ad. Full-screen
 * display clears it again, so the ad is not rendered twice.
 */
package ads.inmobi;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

/**
 * Forwards the load results, click, full-screen close and full-screen display to the mediation
 * listener; the other events only log.
 */
class NativeListener extends NativeAdEventListener {


    /**
     * Each NativeListener comes from the adapter's createListener, one per InMobiNative built in
     * onLoaded.
     */
    final NativeAdapter adapter;

    NativeListener(NativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdLoadSucceeded(inMobiNative, adMetaInfo);
        LogUtils.d("InMoBiAdNative onAdLoadSucceeded");
        // Setting loaded is what lets the next setPage call showAd once the pending ad is ready.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.ad);
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);
        LogUtils.d("InMoBiAdNative onAdLoadFailed: " + inMobiAdRequestStatus.getMessage());
        adapter.loaded = false;
        adapter.loading = false;
        // The SDK status message goes into the error text. No exception exists here, so null is
        // passed.
        adapter.listener.onError(adapter.ad, "InMoBiAdNative onAdLoadFailed: " + inMobiAdRequestStatus.getMessage(), null);
    }


    @Override
    public void onAdClicked(@NonNull InMobiNative inMobiNative) {
        super.onAdClicked(inMobiNative);
        // Clicks are forwarded without changing any flag.
        adapter.listener.onAdClicked(adapter.ad);
    }


    @Override
    public void onAdFullScreenDismissed(@NonNull InMobiNative inMobiNative) {
        super.onAdFullScreenDismissed(inMobiNative);
        LogUtils.d("InMoBiAdNative onAdFullScreenDismissed");
        // The close is forwarded without changing flags; loaded was cleared when the full-screen
        // view appeared.
        adapter.listener.onAdClosed(adapter.ad);
    }

    @Override
    public void onAdFullScreenDisplayed(@NonNull InMobiNative inMobiNative) {
        super.onAdFullScreenDisplayed(inMobiNative);
        LogUtils.d("InMoBiAdNative onAdFullScreenDisplayed");
        // Clearing loaded here means that after a full-screen view, setPage will not render this
        // ad again until the next load succeeds.
        adapter.loaded = false;
        adapter.loading = false;
        adapter.listener.onAdShow(adapter.ad);
    }

    @Override
    public void onAdFullScreenWillDisplay(@NonNull InMobiNative inMobiNative) {
        super.onAdFullScreenWillDisplay(inMobiNative);
        LogUtils.d("InMoBiAdNative onAdFullScreenWillDisplay");
    }

    @Override
    public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
        // Impressions are only logged; the mediation listener gets no show event for the in-layout
        // render from this class.
        super.onAdImpressed(inMobiNative);
        LogUtils.d("InMoBiAdNative onAdImpressed");
    }

    @Override
    public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
        super.onAdStatusChanged(inMobiNative);
        LogUtils.d("InMoBiAdNative onAdStatusChanged");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d("InMoBiAdNative onRequestPayloadCreationFailed");
    }

    @Override
    public void onUserWillLeaveApplication(@NonNull InMobiNative inMobiNative) {
        super.onUserWillLeaveApplication(inMobiNative);
        LogUtils.d("InMoBiAdNative onUserWillLeaveApplication");
    }
}
