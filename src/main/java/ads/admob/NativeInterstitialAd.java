/*
 * Shows an AdMob native ad as a full-screen interstitial inside a dialog. onLoaded asks an
 * AdLoader for a native ad whose video starts muted; setPage then inflates an orientation-specific
 * layout, binds the ad's text, icon and media into it, shows it in an AdDialog and clears loaded.
 * The root layout's listener consumes every touch except a down event just after the icon, media
 * or button set touched. The close button and back press both go through close, which dismisses
 * the dialog, destroys the ad and reports closed.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.DeviceUtils;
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
import com.ralvodex.ads.common.AdSize;

public class NativeInterstitialAd extends InterstitialAdapter {

    private AdDialog dialog;
    private NativeAdView nativeAdView;
    private ViewGroup container;
    private View closeButton;
    private View buttonLayout;
    private TextView closeLabel;
    private ImageView iconView;
    private MediaView mediaView;
    /**
     * Set by the icon, media and button touch listeners and cleared by the root listener on the
     * next down event.
     */
    boolean touched = false;
    private long loadStartTime;
    /**
     * Read when the view is built and destroyed on close; null means there is nothing to show.
     */
    NativeAd nativeAd;

    VideoController.VideoLifecycleCallbacks videoCallback = new VideoLifecycleForwarder(this);

    private AdListener createAdListener() {
        return new NativeInterstitialAdListener(this);
    }

    /**
     * The view and dialog go first, then the ad is destroyed, and closed is reported even when
     * nativeAd is null.
     */
    final void close() {
        dismissAd();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        listener.onAdClosed(ad);
    }

    /**
     * Each step is guarded, so with no view or no dialog it does nothing; a failing dismiss is
     * logged, not thrown.
     */
    public void dismissAd() {
        if (nativeAdView != null && nativeAdView.getParent() != null)
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e("AdNativeInterstitialfinish is Exception: " + e.getMessage());
        }
    }

    /**
     * Needs updateAdView to have run first, since it uses the views found there; it also shows the
     * close button and hides the close label.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners() {
        nativeAdView.findViewById(R.id.ralvodex_rootLayout).setOnTouchListener(new TouchDismissListener(this));

        mediaView.setOnTouchListener(new MediaTouchListener(this));
        iconView.setOnTouchListener(new ImageTouchListener(this));
        buttonLayout.setOnTouchListener(new ButtonTouchListener(this));
        closeButton.setVisibility(View.VISIBLE);
        closeLabel.setVisibility(View.GONE);

        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * With no ad it clears loaded and returns before container is touched, so setPage's ready
     * check fails and nothing is shown.
     */
    @SuppressLint("SetTextI18n")
    public void updateAdView() {
        if (nativeAd == null) {
            loaded = false;
            return;
        }
        container = new RelativeLayout(AppStarter.app);
        LayoutInflater inflater = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Only landscape and portrait inflate a layout, and only the portrait layouts go through
        // adaptNativeLayout.
        int orientation = AdSize.getOrientation();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            nativeAdView = (NativeAdView) inflater.inflate(R.layout.ralvodex_interstitial_l_admob, null);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (DeviceUtils.isPad(AppStarter.app)) {
                nativeAdView = (NativeAdView) inflater.inflate(R.layout.ralvodex_interstitial_p_admob_4, null);
            } else {
                nativeAdView = (NativeAdView) inflater.inflate(R.layout.ralvodex_interstitial_p_admob_2, null);
            }
            adaptNativeLayout(nativeAdView);
        }
        // The close button gets RelativeLayout params aligned to the parent's left edge, replacing
        // the params from the layout file.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeButton = nativeAdView.findViewById(R.id.ralvodex_closeBtn);
        closeButton.setLayoutParams(layoutParams);
        closeLabel = nativeAdView.findViewById(R.id.ralvodex_nativeAdClose);
        iconView = nativeAdView.findViewById(R.id.ralvodex_nativeAdIcon);
        TextView lblTitle = nativeAdView.findViewById(R.id.ralvodex_nativeAdTitle);
        TextView lblDesc = nativeAdView.findViewById(R.id.ralvodex_nativeAdDesc);

        mediaView = nativeAdView.findViewById(R.id.ralvodex_nativeAdMedia);
        TextView lblCallAction = nativeAdView.findViewById(R.id.ralvodex_nativeAdCallToAction);
        buttonLayout = nativeAdView.findViewById(R.id.ralvodex_buttonLayout);
        try {
            // Any failure while binding is logged and the rest of the binding is skipped, so
            // container may end up without the ad view.
            String callAction = nativeAd.getCallToAction();
            String title = nativeAd.getHeadline();
            String desc = nativeAd.getBody();
            lblTitle.setText(title);
            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();
            if (icon != null) {
                iconView.setImageDrawable(icon.getDrawable());
            }
            lblDesc.setText(desc);
            lblCallAction.setText(callAction);

            nativeAdView.setHeadlineView(lblTitle);
            nativeAdView.setIconView(iconView);
            nativeAdView.setBodyView(lblDesc);
            // The whole ad layout, not only the button label, is registered as the call-to-action
            // view, so a tap anywhere in it counts.
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ralvodex_adLayout));
            nativeAdView.setMediaView(mediaView);
            // setNativeAd comes after every asset view is registered, so the SDK sees the full set
            // when it binds.
            nativeAdView.setNativeAd(nativeAd);

            container.removeAllViews();
            container.addView(nativeAdView);
            // Stretches any ImageView the media view holds to its bounds; only children present
            // now are changed, so one added later is not stretched.
            int count = mediaView.getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = mediaView.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        } catch (Exception e) {
            LogUtils.e("AdNativeInterstitialupdateAdView is Exception: " + e.getMessage());
        }
    }

    @Override
    public void setPage(String page) {
        ad.page = page;
        loadStartTime = System.currentTimeMillis();
        updateAdView();
        // Shows only when the load flag is set and a container exists; otherwise setPage shows
        // nothing and reports nothing.
        if (isAdReady() && container != null) {
            setupTouchListeners();
            dialog = new AdDialog(com.zenratra.core.plugin.BaseAgent.currentActivity, R.style.ralvodex_dialog);
            dialog.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
            // Cleared after showing so the same ad is not reported ready a second time.
            loaded = false;
            listener.onAdShow(ad);
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }


    @Override
    public void onLoaded() {
        try {
            listener.onAdInit(ad);
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();
            AdLoader.Builder builder = new AdLoader.Builder(AppStarter.app, ad.adId);
            builder.forNativeAd(new NativeAdLoadedCallback(this));
            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(createAdListener());
            AdLoader adLoader = builder.build();
            adLoader.loadAd(AdRequestHelper.getAdRequest());
            // The start is reported after loadAd returns; results come through the native ad
            // callback and the ad listener.
            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdNativeInterstitialloadAd isException: " + e.getMessage());
        }
    }

    @Override
    public void onFailed() {
        try {
            dismissAd();
        } catch (Exception e) {
            LogUtils.e("AdNativeInterstitialonDestroy is Exception: " + e.getMessage());
        }
    }

    /**
     * Back press goes through close, so it destroys the ad and reports closed just as the close
     * button does.
     */
    public class AdDialog extends Dialog {
        public AdDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onBackPressed() {
            close();
        }

    }

    @Override
    public String getAdType() {
        return "adnative";
    }
}
