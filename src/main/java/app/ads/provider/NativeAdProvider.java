/*
 * Loads an AdMob native ad and renders it into the banner container. onLoaded builds an AdLoader
 * whose NativeLoadedListener stores the ad and sets loaded, while NativeAdListener reports
 * failures and clicks. setPage then inflates the native layout, fills it from the stored ad and
 * places it in bannerLayout, and getView hands that container out. onFailed releases the stored
 * ad.
 */
package app.ads.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.admob.AdRequestHelper;
import ads.admob.AdMobInitializer;

import app.ads.adapter.BannerViewAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvodex.ads.R;

public class NativeAdProvider extends BannerViewAdapter {

    NativeAd nativeAd;

    /**
     * One callback instance is reused for every ad this provider binds.
     */
    private VideoController.VideoLifecycleCallbacks videoCallback = new VideoLifecycleListener(this);

    private AdListener createAdListener(){
        return new NativeAdListener(this);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public String getAdType() {
        return "a4g";
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                LogUtils.d("A4GNative_loadAd is initializing, ad loading return");
                loading = false;
                return;
            }

            // Video assets in the native ad are requested to start muted; the options reach the
            // SDK through the builder below.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            AdLoader.Builder builder = new AdLoader.Builder(AppStarter.app, ad.adId);
            builder.forNativeAd(new NativeLoadedListener(this));
            builder.withNativeAdOptions(adOptions);
            // This listener covers failures and overlay-open events; successful loads arrive only
            // through the NativeLoadedListener registered above.
            builder.withAdListener(createAdListener());

            AdLoader adLoader = builder.build();
            AdRequest adRequest = AdRequestHelper.getAdRequest();
            adLoader.loadAd(adRequest);
            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("A4GNative loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public void onFailed() {
        super.onFailed();
        // Destroys the last loaded ad, if there is one, after the base class has handled the
        // failure.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public View getView() {
        // Returns the container filled by setPage and clears loaded, so the same ad is not
        // reported ready again.
        loaded = false;
        return bannerLayout;
    }

    @Override
    public void setPage(String page) {
        // Without a loaded ad there is nothing to bind; the ready flag is cleared and the
        // container is left unchanged.
        if (nativeAd == null) {
            loaded = false;
            return;
        }
        LayoutInflater inflater = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }
        // The layout is inflated without a parent, so its size comes from the params set below:
        // bannerWidth by bannerHeight, centered in the container.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ralvodex_native_admob, null);
        View callToActionLayout = adView.findViewById(R.id.ralvodex_adLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(layoutParams);

        // The show event is sent before any asset is bound, so a binding exception below produces
        // onAdShow followed by onAdError.
        listener.onAdShow(ad);

        ImageView iconView = adView.findViewById(R.id.ralvodex_nativeAdIcon);
        TextView titleView = adView.findViewById(R.id.ralvodex_nativeAdTitle);
        TextView descView = adView.findViewById(R.id.ralvodex_nativeAdDesc);
        MediaView adMediaView = adView.findViewById(R.id.ralvodex_nativeAdMedia);
        TextView callToActionView = adView.findViewById(R.id.ralvodex_nativeAdCallToAction);

        try {
            String callToAction = nativeAd.getCallToAction();
            String adTitle = nativeAd.getHeadline();
            String adDesc = nativeAd.getBody();

            titleView.setText(adTitle);
            descView.setText(adDesc);
            callToActionView.setText(callToAction);

            NativeAd.Image iconImage = nativeAd.getIcon();
            if (iconImage != null) {
                LogUtils.d("A4GNative_bindView uri: " + iconImage.getUri());

                iconView.setImageDrawable(iconImage.getDrawable());
            }
            adView.setHeadlineView(titleView);
            adView.setIconView(iconView);
            adView.setBodyView(descView);
            // The whole call-to-action layout, not just its text view, is registered, so taps
            // anywhere in that layout count as the action.
            adView.setCallToActionView(callToActionLayout);
            adMediaView.setMediaContent(nativeAd.getMediaContent());
            adView.setMediaView(adMediaView);
            // The ad is attached only after every asset view and the media view have been
            // registered on the NativeAdView.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getMediaContent().getVideoController();

            // Only ads with a video asset get the lifecycle callbacks.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(videoCallback);
            } else {
                LogUtils.d("A4GNative_bindView:  Video status: Video playback has ended! hasNativeVideoContent:" + vc.hasVideoContent());
            }
            // Any earlier ad view is removed so the container holds exactly one native ad.
            bannerLayout.removeAllViews();
            bannerLayout.addView(adView);
            // Image children currently in the MediaView are stretched to fill it with FIT_XY,
            // ignoring their aspect ratio.
            for (int i = 0; i < adMediaView.getChildCount(); i++) {
                View v = adMediaView.getChildAt(i);
                if (v instanceof ImageView) {
                    ImageView imageView = (ImageView) v;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdError(ad, "A4GNative bindView is Exception!", e);
            LogUtils.e("A4GNative_bindView is Exception:" + e.getMessage());
        }
    }
}
