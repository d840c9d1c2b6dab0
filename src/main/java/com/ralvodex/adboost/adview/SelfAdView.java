/*
 * Builds a banner or native ad view from self-served ad data and hands it to a SelfAdListener.
 * load stores the context and runs initView. initView picks its branch from adStyle: NATIVE, or
 * banner for anything else, including null. It then fills the inflated layout and wires taps to
 * handleClick. On success it posts AdViewLoadedRunnable to BaseAgent.mainHandler so the listener
 * receives the view. Each failure path either reports NO_FILL or returns before that post.
 * setAdStyle and setListener take effect only if called before load.
 */
package com.ralvodex.adboost.adview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdError;
import com.ralvodex.adboost.AdStyle;
import com.ralvodex.adboost.R;
import com.ralvodex.adboost.model.AdConfigItem;
import com.ralvodex.adboost.model.AdConfigManager;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.model.SelfImageInfo;
import com.ralvodex.adboost.tracking.AdIntentFactory;

import java.util.Random;

public class SelfAdView implements AdInstance {
    /**
     * Package-private so AdViewLoadedRunnable can read listener and adView.
     */
    SelfAdListener listener;
    View adView;
    private SelfAdData adData;
    private AdStyle adStyle;
    private Context context;

    /**
     * Opens the ad with the context stored by load and passes the "banner" label for both styles,
     * then notifies the listener. Nothing happens before ad data is loaded.
     */
    final void handleClick() {
        if (this.adData != null) {
            LogUtils.d("click==>" + this.adData.pkgname);
            AdIntentFactory.openAd(this.context, this.adData, "banner");
            if (this.listener != null) {
                this.listener.onAdClicked(this);
            }
        }
    }

    private void initView() {
        ImageView adIcon;
        ImageView adMedia;
        TextView adTitleNative;
        TextView adDescNative;
        TextView adActionNative;
        // id first holds a style index (-1 for none), then a layout resource. In the native branch
        // it is later reused as a 0/1 flag for whether an image was found.
        int id;
        if (this.adStyle == AdStyle.NATIVE) {
            id = -1;
            AdConfigItem nativeAdConfig = AdConfigManager.getInstance().getConfig("native");
            if (nativeAdConfig != null) {
                String config = nativeAdConfig.getStyle();
                // The hash test is backed by equals, so only the exact style "n1" sets index 0.
                // Every path, including a null config, ends at ralvodex_native_1.
                switch (config.hashCode()) {
                    case 3459:
                        if (config.equals("n1")) {
                            id = 0;
                            break;
                        }
                        break;
                }
                switch (id) {
                    case 0:
                        id = R.layout.ralvodex_native_1;
                        break;
                }
            }
            if (id == -1) {
                id = R.layout.ralvodex_native_1;
            }
            LayoutInflater layoutInflater = (LayoutInflater) AppStarter.app
                    .getSystemService("layout_inflater");
            if (layoutInflater == null) {
                return;
            }
            this.adView = layoutInflater.inflate(id, null);
            this.adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Here the data is fetched after inflating, whereas the banner branch checks for data
            // before building anything.
            this.adData = AdDataManager.getAdData("native");
            SelfImageInfo imageInfo = null;
            id = 0;
            if (this.adData != null) {
                // Only an image of type "l" qualifies; data without one is reported as NO_FILL.
                imageInfo = this.adData.getRandomImageByType("l");
                if (imageInfo != null) {
                    id = 1;
                }
            }
            if (id == 0) {
                if (this.listener != null) {
                    this.listener.onAdFailed(this, AdError.NO_FILL);
                }
                return;
            }
            adMedia = this.adView.findViewById(R.id.ralvodex_adMedia);
            adTitleNative = this.adView.findViewById(R.id.ralvodex_adTitle);
            adDescNative = this.adView.findViewById(R.id.ralvodex_adDesc);
            adActionNative = this.adView.findViewById(R.id.ralvodex_adAction);
            if (adTitleNative != null) {
                adTitleNative.setText(this.adData.title);
            }
            if (adDescNative != null) {
                adDescNative.setText(this.adData.sdesc);
            }
            if (adMedia != null && this.adData != null) {
                // res becomes the chosen image's imgurl, while the loader gets the URL that
                // AppConfig.buildImgUrl builds with the server domain.
                this.adData.res = imageInfo.imgurl;
                ImgLoader.getInstance().loadImg(AppConfig.buildImgUrl(AppConfig.serverDomain, imageInfo.imgurl), adMedia);
            }
            if (adActionNative != null) {
                // nextInt(2) returns 0 or 1 with equal chance, so each label shows about half the
                // time.
                if (new Random().nextInt(2) == 0) {
                    adActionNative.setText(R.string.ralvodex_play_now);
                } else {
                    adActionNative.setText(R.string.ralvodex_start_now);
                }
                adActionNative.setOnClickListener(new NativeActionClickListener(this));
            }
            this.adView.setOnClickListener(new NativeViewClickListener(this));
        } else {
            // Reports NO_FILL and returns before any view is inflated.
            this.adData = AdDataManager.getAdData("banner");
            if (this.adData == null) {
                if (this.listener != null) {
                    this.listener.onAdFailed(this, AdError.NO_FILL);
                }
                return;
            }
            id = -1;
            AdConfigItem bannerAdConfig = AdConfigManager.getInstance().getConfig("banner");
            if (bannerAdConfig != null) {
                String bannerConfig = bannerAdConfig.getStyle();
                int hashCode = bannerConfig.hashCode();
                // As in the native branch, only the exact style "b1" sets index 0, and every path
                // ends at ralvodex_banner_1.
                if (hashCode == 3087) {
                    if (bannerConfig.equals("b1")) {
                        id = 0;
                    }
                }
                switch (id) {
                    case 0:
                        id = R.layout.ralvodex_banner_1;
                        break;
                }
            }
            if (id == -1) {
                id = R.layout.ralvodex_banner_1;
            }
            // Inflated with the context given to load, and with no parent.
            this.adView = View.inflate(this.context, id, null);
            adIcon = this.adView.findViewById(R.id.ralvodex_adIcon);
            adTitleNative = this.adView.findViewById(R.id.ralvodex_adTitle);
            adDescNative = this.adView.findViewById(R.id.ralvodex_adDesc);
            adActionNative = this.adView.findViewById(R.id.ralvodex_adAction);
            // Errors while filling the banner are only logged; the view is still posted to the
            // listener afterwards.
            try {
                if (adIcon != null) {
                    this.adData.res = this.adData.icon;
                    ImgLoader.getInstance().loadImg(this.adData.iconurl, adIcon);
                    // If the icon's params are not LinearLayout params, the cast throws and the
                    // catch skips the rest of the setup.
                    LinearLayout.LayoutParams adIconLP = (LinearLayout.LayoutParams) adIcon.getLayoutParams();
                    if (adIconLP != null) {
                        // Falls back to the BANNER height when no style was set.
                        int iconSize = (this.adStyle != null ? this.adStyle : AdStyle.BANNER).getHeight(this.context);
                        // the icon keeps 80% of the style height, the rest is split into margins
                        int margin = (int) (iconSize * 0.2);
                        // Example: a height of 100 gives a margin of 20 and an icon of 80; halving
                        // the margin gives 10 per side, so 80 + 10 + 10 fills the 100.
                        iconSize -= margin;
                        adIconLP.height = iconSize;
                        adIconLP.width = iconSize;
                        margin /= 2;
                        adIconLP.setMargins(margin, margin, margin, margin);
                    }
                }
                if (adTitleNative != null) {
                    adTitleNative.setText(this.adData.title);
                }
                if (adDescNative != null) {
                    adDescNative.setText(this.adData.sdesc);
                }
                if (adActionNative != null) {
                    if (new Random().nextInt(2) == 0) {
                        adActionNative.setText(R.string.ralvodex_play_now);
                    } else {
                        adActionNative.setText(R.string.ralvodex_start_now);
                    }
                    adActionNative.setOnClickListener(new BannerActionClickListener(this));
                }
                this.adView.setOnClickListener(new BannerViewClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(" initView  Exception:  " + e.getMessage());
            }
        }
        // Reached only when no failure return ran. The post defers the hand-over, so the view
        // reaches the listener after load returns.
        if (this.listener != null) {
            BaseAgent.mainHandler.post(new AdViewLoadedRunnable(this));
        }
    }

    /**
     * Read only by initView, so it must be set before load.
     */
    public void setAdStyle(AdStyle adStyle) {
        this.adStyle = adStyle;
    }

    public void setListener(SelfAdListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new view and asks AdDataManager for ad data again.
     */
    public void load(Context con) {
        this.context = con;
        initView();
    }

    /**
     * Only logs and, for a banner, resets res to the icon; a native ad keeps its image. No view is
     * touched.
     */
    public void show() {
        if (this.adData != null) {
            try {
                LogUtils.d("showAd ==>" + this.adData.pkgname);
                if (this.adStyle != AdStyle.NATIVE) this.adData.res = this.adData.icon;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(" showAd Exception: " + e.getMessage());
            }
        }
    }
}
