/*
 * Loads a Smaato banner for the ad slot and hands its view to the caller. onLoaded first makes
 * sure SmaatoManager has set up the SDK. loadBanner then builds a BannerView on the current
 * activity and starts the request. SmaatoBannerListener sets the inherited loaded and loading
 * flags that isAdReady reads, and getView returns the banner and clears both flags.
 */
package ads.smaato;

import android.view.View;

import app.ads.adapter.BannerAdapter;

import ads.config.AdConfigService;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

public class SmaatoBannerAd extends BannerAdapter {

    private BannerView bannerView;
    private BannerAdSize adSize;
    private String adSpaceId;

    /**
     * The listener object is made once per adapter, so every banner this adapter builds reports to
     * the same instance.
     */
    private BannerView.EventListener eventListener = new SmaatoBannerListener(this);
    public SmaatoBannerAd() {

    }

    private void loadBanner(){

        adSpaceId = SmaatoManager.parseSlotId(ad.adId);

        if (adSpaceId == null) {
            LogUtils.e("SmaatoBanner load adSpaceId is null,This loading ad return!");
            loading = false;
            listener.onFailed(ad, "SmaatoBanner load adSpaceId is null", null);
            return;
        }

        try {

            // Each load builds a new BannerView that replaces the earlier one, so getView returns
            // the latest banner.
            bannerView = new BannerView(BaseAgent.currentActivity);

            // Only style 0 gives the 320x50 size, and any other value, such as 1, gives 728x90.
            if(AdConfigService.bannerStyle==0){
                //Banner 320X50
                adSize = BannerAdSize.XX_LARGE_320x50;
            }else{
                //Banner 728X90
                adSize = BannerAdSize.LEADERBOARD_728x90;
            }


            listener.onAdStartLoad(ad);
            // The listener is set before loadAd so the load result reaches SmaatoBannerListener.
            bannerView.setEventListener(eventListener);
            bannerView.loadAd(adSpaceId, adSize);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("SmaatoBanner load is Exception: " + e.getMessage());
        }
    }

    @Override
    public void onLoaded() {

        try {

            if(!SmaatoManager.initialized) {
                SmaatoManager.init();

                loading = false;
                LogUtils.d("SmaatoBanner  has not been initialized or is in the process of initialization, and no results are obtained. This loading advertisement return.");

                return;
            }
            loadBanner();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("SmaatoBanner loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public View getView() {

        // Handing out the view clears both flags, so isAdReady stays false until another load
        // finishes. The result is null if no banner was built.
        loaded = false;
        loading = false;
        return bannerView;

    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public String getAdType() {
        return "smaato";
    }
}
