/*
 * Builds a Facebook Audience Network banner AdView sized from the app's banner settings, loads it,
 * and gives it to the host through getView. onLoaded applies test-device and mixed-audience
 * settings and initializes the SDK when needed. It then creates the view and starts a load with a
 * BannerListenerAdapter, which sets loaded and clears reloadOnLoad on success. reloadOnLoad starts
 * true and gates onLoaded, and after a successful load only reload() sets it again.
 */
package ads.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.adapter.BannerAdapter;

import ads.config.AdConfigService;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdsGlobalConfig;

public class FacebookBannerAd extends BannerAdapter {
    private AdView adView;
    /**
     * Package-private so BannerListenerAdapter can clear it after a successful load.
     */
    boolean reloadOnLoad = true;
    private AdListener createListener(){
        return new BannerListenerAdapter(this);
    }

    @Override
    public void onLoaded() {
        // Once a load has succeeded, onLoaded is a no-op until reload() sets this again.
        if(reloadOnLoad) {
            // With no ad set, nothing is built and no listener event is sent.
            if (this.ad != null) {
                try {
                    if (!TextUtils.isEmpty(AdsGlobalConfig.testDeviceId)) {
                        AdSettings.addTestDevice(AdsGlobalConfig.testDeviceId);
                    }
                    if (AdsGlobalConfig.mixedAudience) {
                        AdSettings.setMixedAudience(true);
                    }

                    if (!AudienceNetworkAds.isInitialized(AppStarter.app)) {
                        AudienceNetworkAds.initialize(AppStarter.app);
                    }

                    // The full ad id is used as the placement; no part of it is stripped.
                    placement = ad.adId;
                    // Style 0 uses a fixed 320 by 50 dp container. With density 1.5 that is 480 by
                    // 75 pixels, and the int cast truncates any fraction.
                    if(AdConfigService.bannerStyle == 0){
                        adView = new AdView(AppStarter.app, placement, AdSize.BANNER_HEIGHT_50);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                (int) (320f * com.ralvodex.ads.common.AdSize.density),
                                (int) (50f * com.ralvodex.ads.common.AdSize.density)
                        );
                        adView.setLayoutParams(layoutParams);
                    }else{
                        // Any other style fills the parent's width, and the container height
                        // follows the size unit.
                        switch (com.ralvodex.ads.common.AdSize.adSize){
                            // A 50-high ad is placed in a 60 dp container, for example 120 pixels
                            // at density 2.0.
                            case ADSIZE_UNIT_468: {
                                adView = new AdView(AppStarter.app, placement, AdSize.BANNER_HEIGHT_50);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60f * com.ralvodex.ads.common.AdSize.density));
                                adView.setLayoutParams(layoutParams);
                                break;
                            }
                            // The larger unit uses the 90-high ad in a 90 dp container.
                            case ADSIZE_UNIT_728: {
                                adView = new AdView(AppStarter.app, placement, AdSize.BANNER_HEIGHT_90);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90f * com.ralvodex.ads.common.AdSize.density));
                                adView.setLayoutParams(layoutParams);
                                break;
                            }
                            default: {
                                adView = new AdView(AppStarter.app, placement, AdSize.BANNER_HEIGHT_50);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        (int) (50f * com.ralvodex.ads.common.AdSize.density));
                                adView.setLayoutParams(layoutParams);
                            }
                        }
                    }

                    // Gravity is set on every path, after the size is chosen.
                    adView.setGravity(Gravity.BOTTOM);

                    // Start is reported before loadAd, so the listener sees it before any load
                    // callback.
                    listener.onAdStartLoad(ad);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(createListener()).build());
                } catch (Exception e) {
                    // An exception is only logged; loading and reloadOnLoad are unchanged and no
                    // error goes to the listener.
                    e.printStackTrace();
                    LogUtils.e("FacebookBanner_loadAd Exception: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public View getView() {
        // Taking the view clears loaded, so isAdReady returns false until BannerListenerAdapter
        // reports another load. The same adView is returned on each call.
        loaded = false;
        return adView;
    }

    public void reload(){
        // Setting the flag first lets onLoaded pass its guard, build a new AdView and replace the
        // reference.
        reloadOnLoad = true;
        onLoaded();
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public String getAdType() {
        return "facebook";
    }
}
