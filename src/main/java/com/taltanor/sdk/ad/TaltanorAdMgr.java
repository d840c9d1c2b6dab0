/*
 * Facade over four per-type ad managers: banner, interstitial, native and video. Callers call
 * initAd with the Activity, register ad implementations with addAd, and then drive each type
 * through thin delegating methods. initAd initializes each manager and then adds a full-screen
 * RelativeLayout overlay to the Activity. It publishes that overlay and the Activity into
 * TaltanorGT's static fields so banner views can be attached. The listener set here is stored in
 * TaltanorGT, not in this class.
 */
package com.taltanor.sdk.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.ad.able.AdBase;
import com.taltanor.sdk.ad.able.AdListener;
import com.taltanor.sdk.ad.able.AdType;
import com.taltanor.sdk.ad.ads.AdBaseBanner;
import com.taltanor.sdk.ad.ads.AdBaseInterstitial;
import com.taltanor.sdk.ad.ads.AdBaseNative;
import com.taltanor.sdk.ad.ads.AdBaseVideo;
import com.taltanor.sdk.ad.mgrs.BannerMgr;
import com.taltanor.sdk.ad.mgrs.InterstitialMgr;
import com.taltanor.sdk.ad.mgrs.NativeMgr;
import com.taltanor.sdk.ad.mgrs.VideoMgr;

public class TaltanorAdMgr {
    private Activity mActive;

    private static TaltanorAdMgr taltanorMgr;
    public static TaltanorAdMgr getInstance(){
        if(taltanorMgr == null){
            taltanorMgr = new TaltanorAdMgr();
        }
        return taltanorMgr;
    }

    public static RelativeLayout parentLayout;
    /**
     * parentLayout is static, so a later initAd with a different Activity keeps the first overlay,
     * which still belongs to the first Activity.
     */
    public void lazyInitRootLayout(){
        if(parentLayout == null) {
            parentLayout = new RelativeLayout(mActive);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Relies on mActive, which initAd sets before build runs.
            mActive.addContentView(parentLayout, params);
        }
    }

    private void build(){
        // 根容器
        lazyInitRootLayout();
        // TaltanorGT.addBanner and TaltanorGT.runOnUiThread do nothing until these two are set.
        TaltanorGT.activity = mActive;
        TaltanorGT.rootContainer = parentLayout;
    }

    public TaltanorAdMgr initAd(Activity activity){
        mActive = activity;
        // The managers are initialized before build, so on the first call the root container is
        // not yet in TaltanorGT. A banner that a manager tried to attach through
        // TaltanorGT.addBanner during its own initAd would be dropped.
        BannerMgr.getInstance().initAd(activity);
        InterstitialMgr.getInstance().initAd(activity);
        NativeMgr.getInstance().initAd(activity);
        VideoMgr.getInstance().initAd(activity);
        build();

        return this;
    }

    /**
     * 设置广播回调
     * @param listener 广播监听PS, 所有广告的统调方法,可以在Js的哪里设置这一次就好了.
     */
    public TaltanorAdMgr setAdListener(AdListener listener){
        // A later call replaces the earlier listener for all ad types at once.
        TaltanorGT.adListener = listener;
        return  this;
    }


    public void addAd(AdBase adbase){
        // Banner and interstitial are exclusive by else-if, but native and video are tested
        // separately. An object that is, for example, both a banner and a video registers with two
        // managers. An object of none of the four types is ignored.
        if(adbase instanceof AdBaseBanner)
            BannerMgr.getInstance().addAd( adbase, AdType.Banner);
        else if(adbase instanceof AdBaseInterstitial)
            InterstitialMgr.getInstance().addAd(adbase, AdType.Interstitial);

        if(adbase instanceof AdBaseNative)
            NativeMgr.getInstance().addAd( adbase, AdType.Native);

        if(adbase instanceof  AdBaseVideo)
            VideoMgr.getInstance().addAd(adbase, AdType.Video);
    }

    public void createBanner(){
        BannerMgr.getInstance().createBanner();
    }

    public void showBanner(){
        BannerMgr.getInstance().showBanner();
    }

    public void hideBanner(){
        BannerMgr.getInstance().hideBanner();
    }

    public void destroyBanner(){
        BannerMgr.getInstance().destroyBanner();
    }

    public void createVideo(){
        VideoMgr.getInstance().createVideo();
    }

    /**
     * 加载并播放视频
     */
    public void playVideo(){
        VideoMgr.getInstance().playVideo();
    }

    public void loadVideo(){
        VideoMgr.getInstance().loadVideo();
    }

    public boolean hasVideo(){
        return VideoMgr.getInstance().hasVideo();
    }



    public void createInterstitial(){
        InterstitialMgr.getInstance().createInterstitial();
    }

    /**
     * 加载插屏
     */
    public void loadInterstitial(){
        InterstitialMgr.getInstance().loadInterstitial();
    }

    /**
     * 显示插屏（先load成功）
     */
    public void showInterstital(){
        InterstitialMgr.getInstance().showInterstitial();
    }

    public boolean hasInterstitial(){
        return InterstitialMgr.getInstance().hasInterstitial();
    }




    /**
     * 销毁所有广告
     */
    public void destroyAds(){
        // Runs the managers in the same order initAd set them up; the overlay and the TaltanorGT
        // fields stay set.
        BannerMgr.getInstance().destroyAds();
        InterstitialMgr.getInstance().destroyAds();
        NativeMgr.getInstance().destroyAds();
        VideoMgr.getInstance().destroyAds();
    }


    //----------------------广播详情---------------------------
    //------------可以根据注册ID区分广告类型


    /**
     * 播放视频
     * @param key 用于给AdListener设置的key.
     */
    public void playVideo(String key){
        VideoMgr.getInstance().playVideo(key);
    }

    //---------------native-----------------
    public void showNative(){

    }

    /**
     * Native visibility is not passed on here; this class reaches NativeMgr only through initAd,
     * addAd and destroyAds.
     */
    public void hideNative(){

    }

}
