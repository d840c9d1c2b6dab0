/*
 * Loads a Google native ad and renders it into the adapter's bannerLayout. onLoaded starts the SDK
 * if needed and builds an AdLoader: its NativeLoadedListener stores the NativeAd and marks it
 * loaded, and NativeAdListener reports load failures and clicks. Callers check isAdReady, then
 * call getView and setPage; getView clears the ready flag, so each load gives one readiness
 * signal. Video assets start muted and report lifecycle events to one shared
 * VideoLifecycleListener.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.adapter.BannerViewAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvodex.ads.R;

/**
 * Native ad shown inside bannerLayout using the ralvodex_native_admob layout. setPage() binds the
 * held NativeAd into a freshly inflated view on every call.
 */
public class AdMobNative extends BannerViewAdapter {

    /**
     * NativeLoadedListener sets this on each successful load; setPage binds nothing while it is
     * null.
     */
    NativeAd nativeAd;
    private VideoController.VideoLifecycleCallbacks videoCallback = new VideoLifecycleListener(this);

    private AdListener createAdListener() {
        return new NativeAdListener(this);
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            // onAdInit is reported before the request is built and onAdStartLoad only after loadAd
            // returns; an exception in between is only logged, so neither start-load nor an error
            // reaches the listener.
            this.listener.onAdInit(this.ad);

            // Videos start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            // The loader is built from the application context with the configured ad unit id.
            AdLoader.Builder builder = new AdLoader.Builder(AppStarter.app, this.ad.adId);
            builder.forNativeAd(new NativeLoadedListener(this));
            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(this.createAdListener());
            AdLoader adLoader = builder.build();
            adLoader.loadAd(AdRequestHelper.getAdRequest());
            this.listener.onAdStartLoad(this.ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdNative_loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public void onFailed() {
        super.onFailed();
        // Releases the SDK resources of the last loaded ad after the base failure handling has
        // run.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override
    public View getView() {
        // Clearing loaded here makes isAdReady false once the view has been fetched, until
        // NativeLoadedListener reports another ad.
        this.loaded = false;
        return this.bannerLayout;
    }

    @Override
    public void setPage(String page) {
        // With no ad loaded there is nothing to bind, so the adapter is marked not ready and the
        // layout is left as it was.
        if (this.nativeAd == null) {
            this.loaded = false;
            return;
        }

        LayoutInflater inflater = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // Inflate the native ad layout.
        @SuppressLint("InflateParams")
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ralvodex_native_admob, null);
        // The whole ad layout, not the button alone, is registered below as the call-to-action
        // view, so a tap anywhere in it counts as a click.
        View adLayout = adView.findViewById(R.id.ralvodex_adLayout);

        // The view was inflated without a parent, so its size comes from these params: bannerWidth
        // by bannerHeight, centred in the parent RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BannerViewAdapter.bannerWidth, BannerViewAdapter.bannerHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(params);
        // onAdShow fires before the assets are bound, so it is still reported when binding below
        // throws.
        this.listener.onAdShow(this.ad);

        ImageView adIconView = adView.findViewById(R.id.ralvodex_nativeAdIcon);
        TextView adTitleView = adView.findViewById(R.id.ralvodex_nativeAdTitle);
        TextView adDescView = adView.findViewById(R.id.ralvodex_nativeAdDesc);
        MediaView adMediaView = adView.findViewById(R.id.ralvodex_nativeAdMedia);
        TextView adInstallButton = adView.findViewById(R.id.ralvodex_nativeAdCallToAction);
        try {
            String adBtnName = this.nativeAd.getCallToAction();
            String title = this.nativeAd.getHeadline();
            String desc = this.nativeAd.getBody();

            adTitleView.setText(title);
            adDescView.setText(desc);
            adInstallButton.setText(adBtnName);

            NativeAd.Image icon = this.nativeAd.getIcon();
            if (icon != null) {
                adIconView.setImageDrawable(icon.getDrawable());
            }

            // Asset views are registered before setNativeAd, so the ad view knows which child
            // shows which asset when the ad is attached.
            adView.setHeadlineView(adTitleView);
            adView.setIconView(adIconView);
            adView.setBodyView(adDescView);
            adView.setCallToActionView(adLayout);

            adMediaView.setMediaContent(this.nativeAd.getMediaContent());
            adView.setMediaView(adMediaView);
            adView.setNativeAd(this.nativeAd);

            VideoController vc = this.nativeAd.getMediaContent().getVideoController();
            // Only ads with video get the lifecycle callback; the other branch just logs.
            if (vc.hasVideoContent()) {
                // The VideoController reports video lifecycle events to this callback.
                vc.setVideoLifecycleCallbacks(videoCallback);
            } else {
                LogUtils.d("AdNative_bindView:  Video status: Video playback has ended! hasNativeVideoContent:" + vc.hasVideoContent());
            }

            // Removing the old children first keeps exactly one ad view in bannerLayout after each
            // call.
            this.bannerLayout.removeAllViews();
            this.bannerLayout.addView(adView);

            // Stretch every image child of the MediaView to fill it.
            for (int i = 0; i < adMediaView.getChildCount(); ++i) {
                // This runs after setMediaContent, so it reaches whatever image views the
                // MediaView created; FIT_XY ignores their aspect ratio.
                View view = adMediaView.getChildAt(i);
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdNative_bindView is Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return this.loaded;
    }

    @Override
    public String getAdType() {
        return "adnative";
    }
}
