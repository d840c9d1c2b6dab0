/*
 * Loads a Vungle native ad for one slot and renders it into the adapter's bannerLayout. onLoaded
 * takes the placement from the ad id and starts Vungle.loadAd with VungleNativeLoadListener.
 * isReady asks the SDK and may swap ad for a cached AdBase. setPage fetches the ad at MREC size,
 * renders its view into the layout and reports the show. VungleNativePlayListener shares nativeAd
 * and nativeView with this class, and uses them to remove the view and finish the ad when play
 * ends.
 */
package ads.vungle;

import android.text.TextUtils;
import android.view.View;

import app.ads.adapter.BannerViewAdapter;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.ralvodex.ads.model.AdBase;

public class VungleNative extends BannerViewAdapter {

    String placementId = "";

    /**
     * The rendered view placed into bannerLayout; the play listener removes it when play ends.
     */
    View nativeView;
    /**
     * Set by setPage, and set to null by the play listener after finishDisplayingAd.
     */
    public VungleNativeAd nativeAd;
    LoadAdCallback loadListener = new VungleNativeLoadListener(this);
    PlayAdCallback playListener = new VungleNativePlayListener(this);

    @Override
    public void onLoaded() {
        if (ad == null) {
            loading = false;
            return;
        }

        if (!VungleSdk.initialized) {
            LogUtils.d("VungleNative load ad vungle is initializing, ad loading return.");
            loading = false;
            return;
        }

        placementId = VungleSdk.getPlacementId(ad.adId);
        if (!TextUtils.isEmpty(placementId)) {
            loading = true;
            listener.onAdStartLoad(ad);
            Vungle.loadAd(placementId, loadListener);
        } else {
            loading = false;
            listener.onAdError(ad, "VungleNative_AdStartLoad error, placementId is null", null);
        }
    }

    @Override
    public boolean isReady(String page) {
        boolean isReady = false;
        try {
            if (!TextUtils.isEmpty(placementId)) {
                isReady = Vungle.canPlayAd(placementId);
                LogUtils.d("VungleNativeisReady _placementId" + placementId + "; isReady: " + isReady);
                if (isReady) {
                    // The lookup key is the hash of "vungle" + placementId + "native". A match
                    // replaces ad, so later show, click and error reports use that cached ad.
                    AdBase cachedAd = VungleSdk.findCachedAd("native", placementId);
                    if (cachedAd != null) {
                        ad = cachedAd;
                    }
                }
            } else {
                LogUtils.d("VungleNativeisReady, placementId is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("VungleNativeisReady Exception: " + e.getMessage());
        }
        return isReady;
    }

    @Override
    public void setPage(String page) {
        AdConfig adConfig = new AdConfig();
        // Native ads are always requested at MREC size, unlike the banner class, which reads a
        // style setting.
        adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        nativeAd = Vungle.getNativeAd(placementId, adConfig, playListener);
        // A null result returns silently; no error or show is reported.
        if (nativeAd == null) {
            return;
        }

        nativeView = nativeAd.renderNativeView();
        // If there is no layout, or rendering gives null, nothing is added or reported.
        // removeAllViews clears any earlier view before the new one is added.
        if (bannerLayout != null && nativeView != null) {
            ad.page = page;
            bannerLayout.removeAllViews();
            bannerLayout.addView(nativeView);
            listener.onAdShow(ad);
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
