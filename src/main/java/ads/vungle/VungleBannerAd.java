/*
 * Loads a Vungle banner for one ad slot and exposes it as a View once it has loaded. onLoaded
 * checks the shared SDK flag, takes the placement from the ad id, picks a size from the configured
 * banner style, and passes loadListener to the SDK. VungleBannerLoadListener then sets loaded and
 * builds the banner view with playListener, and VungleBannerPlayListener releases the view when
 * play ends. The loading, loaded, ad and listener fields are inherited from BannerAdapter, and
 * both listeners write them.
 */
package ads.vungle;

import android.text.TextUtils;
import android.view.View;

import app.ads.adapter.BannerAdapter;

import ads.config.AdConfigService;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;

public class VungleBannerAd extends BannerAdapter {
    /**
     * Null until a load succeeds; it is replaced on each successful load and cleared when play
     * ends.
     */
    VungleBanner banner;
    /**
     * Built fresh on each load. The load listener reads its size again, so it must be set before
     * Banners.loadBanner is called.
     */
    AdConfig adConfig;
    String placementId = "";
    private LoadAdCallback loadListener = new VungleBannerLoadListener(this);
    PlayAdCallback playListener = new VungleBannerPlayListener(this);

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public View getView() {
        return banner;
    }

    @Override
    public void onLoaded() {
        if (ad == null) {
            loading = false;
            return;
        }

        // While the SDK is not marked initialized, the load is dropped rather than queued, and
        // loading is cleared.
        if (!VungleSdk.initialized) {
            LogUtils.d("VungleBanner loadAd vungle is initializing, ad loading return.");
            loading = false;
            return;
        }

        // For an ad id such as "v_123" the placement is "123". An id with no underscore after its
        // first character gives null, which takes the error branch.
        placementId = VungleSdk.getPlacementId(ad.adId);
        LogUtils.d("VungleBanner_loadAd_placementId: " + placementId);

        try {
            if (!TextUtils.isEmpty(placementId)) {
                loading = true;
                listener.onAdStartLoad(ad);
                adConfig = new AdConfig();
                // Style 0 selects the standard banner size; any other value selects the
                // leaderboard size.
                if (AdConfigService.bannerStyle == 0) {
                    adConfig.setAdSize(AdConfig.AdSize.BANNER);
                } else {
                    adConfig.setAdSize(AdConfig.AdSize.BANNER_LEADERBOARD);
                }

                Banners.loadBanner(placementId, adConfig.getAdSize(), loadListener);
            } else {
                loading = false;
                listener.onAdError(ad, "VungleBanner_AdStartLoad error, placementId is null", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            LogUtils.e("VungleBanner_loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "vungle";
    }
}
