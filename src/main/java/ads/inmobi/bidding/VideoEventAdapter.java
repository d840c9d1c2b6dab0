package ads.inmobi.bidding;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * Installed by InMobiVideoBidding.onLoad before load(), so dismiss events route back to the
 * handler.
 */
class VideoEventAdapter extends InterstitialAdEventListener {
    final InMobiVideoBidding bidding;

    VideoEventAdapter(InMobiVideoBidding bidding) {
        this.bidding = bidding;
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        // active is cleared before onAdClosed, so the listener already sees isExpired as false.
        bidding.active = false;
        bidding.listener.onAdClosed(bidding.holder);
        LogUtils.d("InMoBiVideoBidding adkit-bidding, onAdDismissed");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAd) {
        super.onRequestPayloadCreationFailed(inMobiAd);
        LogUtils.d("InMoBiVideoBidding  onRequestPayloadCreationFailed");
    }
}
