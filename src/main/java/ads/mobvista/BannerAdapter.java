/*
 * Loads a 320x50 Mintegral banner for the app's ad framework. onLoaded splits the ad id into a
 * placement id and a unit id, and fails early when the id is malformed or SdkManager has not
 * marked the SDK initialized. If both checks pass, loadBanner builds the view and starts the load.
 * BannerListener writes the loaded and loading flags back onto this adapter, and getView hands the
 * view out and clears the ready state.
 */
package ads.mobvista;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.ralvodex.ads.common.AdSize;

public class BannerAdapter extends app.ads.adapter.BannerAdapter {

    private final String tag = "MobvistaBanner";
    private MBBannerView bannerView;
    private String placementId;
    private String unitId;

    @Override
    public void onLoaded() {
        try {
            placement = ad.adId;
            // An empty adId skips parsing, so placementId and unitId keep whatever a previous load
            // set, or stay null on the first load.
            if (!TextUtils.isEmpty(placement)) {
                // adId is expected as three "_"-separated parts: prefix, placementId, unitId
                String[] placements = placement.split("_");
                // For example "mb_123_456" gives placementId "123" and unitId "456", while
                // "mb_123" or "mb_1_2_3" is reported as a load failure.
                if (placements.length != 3) {
                    LogUtils.e(tag + " adId is error: " + placement);
                    this.listener.onAdLoadFailed(ad, "adId is error,please check your adId. " + placement, null);
                    return;
                }
                placementId = placements[1];
                unitId = placements[2];
                LogUtils.d(tag + " loadAd placementId\uff1a " + placementId + " unitId\uff1a " + unitId);
            }
            // Loading stops here until SdkManager has set the shared flag, and the caller is told
            // to load again later.
            if (!SdkManager.initialized) {
                loaded = false;
                loading = false;
                this.listener.onAdLoadFailed(ad, tag + " Init did not get results,Please load later. " + placement, null);
                return;
            }
            loadBanner();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(tag + " loadAd Exception: " + e.getMessage());
        }
    }


    private BannerAdListener createListener() {
        return new BannerListener(this);
    }

    private void loadBanner() {
        // create bannerview
        bannerView = new MBBannerView(AppStarter.app);
        // init bannerview
        bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density)));
        bannerView.init(new BannerSize(4, 320, 50), placementId, unitId);
        // Start-load is reported before the listener is attached and load is called, so it comes
        // ahead of any result callback from this view.
        listener.onAdStartLoad(ad);
        bannerView.setBannerAdListener(createListener());
        bannerView.load();
    }

    @Override
    public View getView() {
        // Handing out the view uses up the ready state: isAdReady returns false until
        // BannerListener reports the next successful load.
        loaded = false;
        return bannerView;
    }

    @Override
    public String getAdType() {
        return "mobvista";
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }
}
