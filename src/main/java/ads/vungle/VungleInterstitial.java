/*
 * Loads and shows a Vungle full-screen ad for one slot. onLoaded takes the placement from the ad
 * id and starts Vungle.loadAd with VungleInterstitialLoadListener, which sets loaded. isReady asks
 * the SDK directly, and setPage plays the ad with VungleInterstitialPlayListener, which reports
 * show, click and close. placementId is set only in onLoaded, so until a load has started, isReady
 * returns false and setPage reports an error.
 */
package ads.vungle;

import android.text.TextUtils;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleInterstitial extends InterstitialAdapter {

    String placementId = "";

    private final LoadAdCallback loadListener = new VungleInterstitialLoadListener(this);
    protected final PlayAdCallback playListener = new VungleInterstitialPlayListener(this);

    @Override
    public boolean isReady(String page) {
        // Readiness comes from the SDK cache for the placement, not from the loaded flag.
        boolean ret = false;
        if (!TextUtils.isEmpty(placementId)) {
            LogUtils.d("VungleInterstitial isReady, placementId: " + placementId);
            ret = Vungle.canPlayAd(placementId);
        } else {
            LogUtils.d("VungleInterstitial isReady error, placementId is null");
        }
        return ret;
    }

    @Override
    public void setPage(String page) {
        if (!TextUtils.isEmpty(placementId)) {
            try {
                // Exceptions from playAd are only logged, so the listener hears nothing in that
                // case.
                Vungle.playAd(placementId, new AdConfig(), playListener);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("VungleInterstitial show Exception: " + e.getMessage());
            }
        } else {
            listener.onAdError(ad, "VungleInterstitial_show error, placementId is null", null);
        }
    }

    @Override
    public void onLoaded() {
        if (ad == null) {
            loading = false;
            return;
        }

        if (!VungleSdk.initialized) {
            LogUtils.d("VungleInterstitial loadAd vungle is initializing, ad loading return.");
            loading = false;
            return;
        }

        // Recomputed on every load, so a changed ad id changes which placement isReady and setPage
        // use.
        placementId = VungleSdk.getPlacementId(ad.adId);
        LogUtils.d("VungleInterstitial_loadAd_placementId: " + placementId);
        if (!TextUtils.isEmpty(placementId)) {
            loading = true;
            listener.onAdStartLoad(ad);
            Vungle.loadAd(placementId, loadListener);
        } else {
            loading = false;
            listener.onAdError(ad, "VungleInterstitial AdStartLoad error, placementId is null", null);
        }
    }

    @Override
    public String getAdType() {
        return "vungle";
    }

    @Deprecated
    @Override
    public boolean isAdReady() {
        // Always false; readiness is reported by isReady(page) instead.
        return false;
    }
}
