/*
 * Relays Mintegral banner events back to the owning BannerAdapter. Load results update the
 * adapter's loaded and loading flags and reach the adapter's listener, as do clicks. The other
 * events are only logged or ignored.
 */
package ads.mobvista;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;

class BannerListener implements BannerAdListener {
    final BannerAdapter adapter;

    BannerListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        // This is the only place that sets loaded to true, and loaded is what
        // BannerAdapter.isAdReady reports.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.ad);
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String msg) {
        adapter.loaded = false;
        adapter.loading = false;
        // The SDK's failure message is passed as the third argument, after a fixed reason text.
        adapter.listener.onAdLoadFailed(adapter.ad, "backup data1 is null", msg);
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaBanner onLogImpression");
    }

    @Override
    public void onClick(MBridgeIds mBridgeIds) {
        adapter.listener.onAdClicked(adapter.ad);
    }

    @Override
    public void onLeaveApp(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaBanner onLeaveApp");
    }

    @Override
    public void showFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void closeFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onCloseBanner(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaBanner onCloseBanner");
    }
}
