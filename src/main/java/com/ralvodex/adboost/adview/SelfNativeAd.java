/*
 * Native ad that builds its own view. load checks the network and native ad data, then
 * populateView inflates the layout and picks a native ad with a random image of type "l". It fills
 * in the title, description, image and action button, then posts a NativeLoadedNotifier to the
 * main handler to hand the view to the listener. Clicks on the root view or the action button both
 * reach handleClick, which opens the ad and reports onAdClicked. The view and listener fields are
 * package-private so the notifier can reach them. adData and imageInfo are set in populateView and
 * read later by handleClick and show.
 */
package com.ralvodex.adboost.adview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdError;
import com.ralvodex.adboost.R;
import com.ralvodex.adboost.model.AdConfigItem;
import com.ralvodex.adboost.model.AdConfigManager;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.model.SelfImageInfo;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.tracking.AdIntentFactory;

import java.util.Random;

public class SelfNativeAd implements AdInstance {
    View view;
    private SelfImageInfo imageInfo;
    SelfAdListener listener;
    private SelfAdData adData;

    /// 处理点击事件
    final void handleClick() {
        try {
            if (adData != null) {
                LogUtils.d("adClick==>" + adData.pkgname);
                AdIntentFactory.openAd(AppStarter.app, adData, "native");
                if (listener != null) {
                    listener.onAdClicked(this);
                }
                //点击之后，再把imgurl复制到res字段
                adData.res = this.imageInfo.imgurl;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("adClick Exception: " + e.getMessage());
        }
    }

    /// 填充view， 动态加载布局
    private void populateView() {
        // Only style "n1" is mapped, to index 0, and a missing or unknown style also falls back to
        // 0, so every path inflates ralvodex_native_1.
        int layout_index = -1;
        //从配置管理中获取广告样式
        AdConfigItem item = AdConfigManager.getInstance().getConfig("native");
        if (item != null) {
            switch (item.getStyle()) {
                case "n1":
                    layout_index = 0;
                    break;
            }
        }
        if (layout_index == -1) {
            layout_index = 0;
        }
        int layoutId = R.layout.ralvodex_native_1;
        switch (layout_index) {
            case 0:
                layoutId = R.layout.ralvodex_native_1;
                break;
        }
        LayoutInflater inflater = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, view stays unset and no listener callback fires at all.
        if (inflater == null) return;
        view = inflater.inflate(layoutId, null);
        // MATCH_PARENT on both axes makes the view fill whatever container it is later added to.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // adData is fetched here, separately from load's isEnabled check. A fill needs both an ad
        // and an image of type "l"; otherwise NO_FILL is reported and the inflated view is never
        // delivered.
        adData = AdDataManager.getAd("native");
        boolean _hasAd = false;
        //从广告数据中随机取一张图片
        if (adData != null) {
            imageInfo = adData.getRandomImageByType("l");
            if (imageInfo != null) {
                _hasAd = true;
            }
        }
        if (!_hasAd){
            if (listener != null) {
                listener.onAdFailed(this, AdError.NO_FILL);
            }
            return;
        }
        // Each widget is looked up by id and skipped if the layout lacks it, so a layout may omit
        // any of them.
        TextView adTitle = view.findViewById(R.id.ralvodex_adTitle);
        TextView adDesc = view.findViewById(R.id.ralvodex_adDesc);
        ImageView adMedia = view.findViewById(R.id.ralvodex_adMedia);
        TextView adAction = view.findViewById(R.id.ralvodex_adAction);
        if (adTitle != null){
            adTitle.setText(adData.title);
        }
        if (adDesc != null){
            adDesc.setText(adData.sdesc);
        }
        // res is set before display so it already holds the image path by the time the ad is
        // clicked or shown. The loader gets the full URL built from the server domain.
        if (adMedia != null && adData != null && imageInfo != null){ //呈现之前，把图片地址缓存到res
            adData.res = this.imageInfo.imgurl;
            String image_url = AppConfig.buildImgUrl(AppConfig.serverDomain,imageInfo.imgurl);
            ImgLoader.getInstance().loadImg(image_url, adMedia);
        }
        if (adAction != null) {
            // nextInt(2) returns 0 or 1, choosing either button label with equal odds.
            Random random = new Random();
            int icontext = random.nextInt(2);
            if (icontext == 0) {
                adAction.setText(R.string.ralvodex_play_now);
            } else {
                adAction.setText(R.string.ralvodex_start_now);
            }

            adAction.setOnClickListener(new ActionClickListener(this));

            // This default is replaced by the configured buttonColor with a '#' prepended, e.g.
            // "FF0000" becomes "#FF0000". A malformed value makes parseColor throw; that is
            // caught, so the default stays.
            int color = Color.parseColor("#4CBE99");
            try {
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().buttonColor)) {
                    color = Color.parseColor("#"+AdConfigManager.getInstance().buttonColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("initView Exception: " + e.getMessage());
            }
            adAction.setBackgroundColor(color);
        }
        // The whole view is clickable too, so a tap anywhere reaches handleClick, not just a tap
        // on the button.
        view.setOnClickListener(new RootClickListener(this));
        if (listener != null) {
            // Posted to the main handler so that view detachment and delivery run on the UI
            // thread. Without a listener the view is built but never delivered.
            BaseAgent.mainHandler.post(new NativeLoadedNotifier(this));
        }
    }

    public static boolean isEnabled() {
        if (AdDataManager.hasAd("native")) {
            return true;
        }
        return false;
    }

    /**
     * Failure callbacks fire synchronously on the calling thread, while success arrives later
     * through the main handler.
     */
    public void load() {
        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            if (listener != null) {
                listener.onAdFailed(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if(!isEnabled()){
            if (listener != null) {
                listener.onAdFailed(this, AdError.NO_FILL);
            }
            return;
        }
        populateView();
    }

    /**
     * Only logs and, when recordResOnShow is set, copies the image path into res; nothing is
     * displayed here.
     */
    public void show() {
        if (adData != null) {
            try {
                LogUtils.d("showAd==>" + adData.pkgname);
                if (AdConstants.recordResOnShow) {
                    adData.res = this.imageInfo.imgurl;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("showAd Exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void setListener(SelfAdListener adListener) {
        this.listener = adListener;
    }
}
