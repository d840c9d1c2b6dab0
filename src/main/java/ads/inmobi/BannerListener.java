/*
 * Receives SDK banner callbacks for one BannerAdapter and reflects them in the adapter's inherited
 * loaded and loading flags. Load success and failure go on to the adapter's mediation listener,
 * together with the adapter's current ad.
 */
package ads.inmobi;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

/**
 * Banner events from the SDK. The load results and onAdDisplayed change adapter state; the other
 * callbacks just log.
 */
class BannerListener extends BannerAdEventListener{

    /**
     * Callbacks read the adapter's fields when they fire, so they report whatever ad and listener
     * the adapter holds at that moment.
     */
    final BannerAdapter adapter;

    BannerListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiBanner ad, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdLoadSucceeded(ad, adMetaInfo);
        LogUtils.d("InMoBi banner onAdLoadSucceeded");
        // Setting loaded makes isAdReady return true until the banner is displayed or a later load
        // fails.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.ad);
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiBanner ad, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onAdLoadFailed(ad, inMobiAdRequestStatus);
        LogUtils.d("InMoBi banner onAdLoadFailed: " + inMobiAdRequestStatus.getMessage());
        adapter.loaded = false;
        adapter.loading = false;
        // The SDK status message becomes the error text. No exception exists at this point, so
        // null is passed.
        adapter.listener.onError(adapter.ad, "InMoBi banner onAdLoadFailed: " + inMobiAdRequestStatus.getMessage(), null);
    }

    @Override
    public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
        super.onAdDismissed(inMobiBanner);
        LogUtils.d("InMoBi banner onAdDismissed");
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
        super.onAdDisplayed(inMobiBanner);
        LogUtils.d("InMoBi banner onAdDisplayed");
        // Clearing loaded on display makes isAdReady false once the banner is shown, although the
        // view stays in place. This callback sends no event to the mediation listener.
        adapter.loaded = false;
        adapter.loading = false;
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d("InMoBi banner onRequestPayloadCreationFailed");
    }


    @Override
    public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
        super.onUserLeftApplication(inMobiBanner);
        LogUtils.d("InMoBi banner onUserLeftApplication");
    }
}
