/*
 * Adapts a Vungle placement to PageAdapterAutoShow. onLoaded resolves the placement id from
 * ad.adId through VungleSdk, reports the load start and asks Vungle to load with
 * VungleRewardedLoadListener. isReady asks Vungle whether that placement can play, and setPage
 * records the page and plays the ad at once, with VunglePlayCallback relaying playback events.
 * placementId stays unset until a load resolves it.
 */
package ads.vungle;

import android.text.TextUtils;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleVideoAd extends PageAdapterAutoShow {
    private final LoadAdCallback loadCallback = new VungleRewardedLoadListener(this);
    protected final PlayAdCallback playCallback = new VunglePlayCallback(this);
    String placementId;

    @Override
    public String getAdType() {
        return "vungle";
    }

    @Override
    @Deprecated
    public boolean isAdReady() {
        return false;
    }

    @Override
    public boolean isReady(String page) {
        boolean canPlayAd = false;
        // Without a resolved placement id, Vungle is not asked and the ad counts as not ready.
        if (!TextUtils.isEmpty(this.placementId)) {
            LogUtils.d("VungleVideo isReady, placementId: " + this.placementId);
            canPlayAd = Vungle.canPlayAd(this.placementId);
        } else {
            LogUtils.d("VungleVideoisReady error, placementId is null");
        }
        return canPlayAd;
    }

    @Override
    public void setPage(String page) {
        if (this.ad != null) {
            this.ad.page = page;
        }
        // Setting the page is also the show trigger: playAd runs in this same call.
        if (!TextUtils.isEmpty(this.placementId)) {
            try {
                Vungle.playAd(this.placementId, new AdConfig(), this.playCallback);
                // Both the success path and the exception path return, so the error below is sent
                // only when no placement id is set; a thrown exception is logged but not passed to
                // the listener.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("VungleVideo show Exception: " + e.getMessage());
                return;
            }
        }

        this.listener.onAdError(this.ad, "VungleVideo_show error, placementId is null", null);
    }

    @Override
    public void onLoaded() {
        if (this.ad == null) {
            this.loading = false;
        } else if (!VungleSdk.initialized) {
            LogUtils.d("VungleVideo loadAd  vungle is initializing, ad loading return .");
            this.loading = false;
        } else {
            this.placementId = VungleSdk.getPlacementId(this.ad.adId);
            LogUtils.d("VungleVideo loadAd,placementId: " + this.placementId);
            if (TextUtils.isEmpty(this.placementId)) {
                this.loading = false;
                this.listener.onAdError(this.ad, "VungleVideo_AdStartLoad error, instanceId is null", null);
                return;
            }
            // Set before loadAd, so the flag is already up when the load callbacks arrive.
            this.loading = true;
            this.listener.onAdStartLoad(this.ad);
            Vungle.loadAd(this.placementId, this.loadCallback);
        }
    }
}
