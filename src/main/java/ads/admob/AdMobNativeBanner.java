/*
 * Loads a Google native ad and lays it out as a banner. onLoaded builds an AdLoader: its
 * BannerNativeLoadedListener stores the ad and sets loaded, and NativeBannerAdListener receives
 * the loader's ad events. Each getView call runs updateAdView, which builds a new RelativeLayout
 * container and inflates the banner layout. BannerLayoutHelper then sizes the icon and the
 * container from the title and description views, the ad's assets are bound, and the ready flags
 * are cleared.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.adapter.BannerAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvodex.ads.R;
import com.ralvodex.ads.common.BannerLayoutHelper;

/**
 * Native ad rendered as a banner from ralvodex_banner_admob. getView() rebuilds the container and
 * rebinds the ad on every call.
 */
public class AdMobNativeBanner extends BannerAdapter {

    NativeAd nativeAd;
    /**
     * Each successful updateAdView replaces this; getView returns the last container built, or
     * null if none has been built yet.
     */
    private RelativeLayout container;

    private AdListener createAdListener() {
        return new NativeBannerAdListener(this);
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            // onAdInit comes before the request and onAdStartLoad after loadAd; an exception is
            // only logged.
            this.listener.onAdInit(this.ad);
            AdLoader.Builder builder = new AdLoader.Builder(AppStarter.app, this.ad.adId);
            builder.forNativeAd(new BannerNativeLoadedListener(this));
            builder.withAdListener(this.createAdListener());
            AdLoader adLoader = builder.build();
            adLoader.loadAd(AdRequestHelper.getAdRequest());
            this.listener.onAdStartLoad(this.ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdNativeBanner_loadAd error" + e.getMessage());
        }
    }

    @Override
    public View getView() {
        this.updateAdView();
        return this.container;
    }

    public void updateAdView() {

        // Without a loaded ad the previous container is kept, so getView returns it unchanged.
        if (this.nativeAd == null) {
            this.loaded = false;
            return;
        }

        this.container = new RelativeLayout(AppStarter.app);

        LayoutInflater inflater = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        @SuppressLint("InflateParams")
        NativeAdView view = (NativeAdView) inflater.inflate(R.layout.ralvodex_banner_admob, null);

        // 事先获取布局指定的布局控制参数
        ImageView iconImagePlaceHolder = view.findViewById(R.id.ralvodex_adIconImageView);
        TextView titlePlaceHolder = view.findViewById(R.id.ralvodex_adTitleTextView);
        TextView descPlaceHolder = view.findViewById(R.id.ralvodex_adDescTextView);

        BannerLayoutHelper adHelper = new BannerLayoutHelper();

        adHelper.iconParams = iconImagePlaceHolder.getLayoutParams();
        adHelper.titleView = titlePlaceHolder;
        adHelper.descView = descPlaceHolder;

        // 使用工具根据上面设置好的控件对全局布局进行设置
        BannerLayoutHelper.apply(adHelper);

        // 给工具返回的控制参数赋值到各个控件中
        iconImagePlaceHolder.setLayoutParams(adHelper.iconParams);
        this.container.setLayoutParams(adHelper.containerParams);
        // A view inflated with a null root starts without a parent, so this guard matters only if
        // the view was attached somewhere else.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // These lookups return the same views as the placeholders above, now used for binding.
        ImageView adIconView = view.findViewById(R.id.ralvodex_adIconImageView);
        TextView adTitleText = view.findViewById(R.id.ralvodex_adTitleTextView);
        TextView adDescText = view.findViewById(R.id.ralvodex_adDescTextView);
        TextView adInstallButton = view.findViewById(R.id.ralvodex_installBtn);

        if (DeviceUtils.isPad(AppStarter.app)) {
            adInstallButton.setEms(6);//pad最小字符数6
        }

        try {
            String adBtnName = nativeAd.getCallToAction();
            String title = nativeAd.getHeadline();
            String desc = nativeAd.getBody();

            NativeAd.Image adIcon = nativeAd.getIcon();
            if (adIcon != null) {
                adIconView.setImageDrawable(adIcon.getDrawable());
            }

            adTitleText.setText(title);
            adDescText.setText(desc);
            adInstallButton.setText(adBtnName);

            view.setHeadlineView(adTitleText);
            view.setIconView(adIconView);
            view.setBodyView(adDescText);
            // Here the install button alone, not the whole layout, is the call-to-action view.
            view.setCallToActionView(adInstallButton);
            view.setNativeAd(nativeAd);
            this.container.removeAllViews();
            this.container.addView(view);
            // Both flags drop once the view is bound, so isAdReady stays false until the next load
            // succeeds, even though nativeAd still holds this ad and later getView calls rebind
            // it.
            this.loading = false;
            this.loaded = false;
        } catch (Exception e) {
            // A binding error is only logged; getView still returns the container built above.
            LogUtils.e("AdNativeBanner_updateAdView Exception: " + e.getMessage());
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
