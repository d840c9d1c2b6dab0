package ad.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.AdFactory;
import app.ads.adapter.AdHandler;
import ads.admob.AdMobInitializer;
import ads.admob.AdmobBanner;
import app.ads.applovin.ApplovinInitializer;
import ad.bidding.mediation.AppLovinTokenTask;
import ad.bidding.mediation.BiddingAdapter;
import ad.bidding.mediation.FacebookBiddingSdk;
import ad.bidding.mediation.TapjoySdk;
import ads.chartboost.ChartboostUtils;
import ads.facebook.FacebookSdk;
import ads.fineadboost.FineBannerAd;
import ads.fineadboost.FineInterstitialAd;
import ads.fineadboost.FineNativeAd;
import ad.helium.HeliumSdkManager;
import ad.hybid.HyBidInterstitial;
import ad.hybid.HyBidSdkManager;
import ad.hybid.HyBidVideoAd;
import ads.inmobi.SdkInitializer;
import ads.inmobi.bidding.InMobiInterstitialBidding;
import ads.inmobi.bidding.InMobiSdkInit;
import ads.inmobi.bidding.InMobiVideoBidding;
import ads.ironsource.demand.IronSourceManager;
import ads.mobvista.SdkManager;
import mobvista.bidding.InterstitialBidding;
import mobvista.bidding.MobvistaSdk;
import mobvista.bidding.VideoBidding;
import ads.pubmatic.PubMaticInterstitial;
import ads.pubmatic.PubMaticRewardedVideo;
import ads.pubmatic.PubMaticSdkInitializer;
import ads.smaato.SmaatoManager;
import ads.toutiao.TouTiaoManager;
import app.ads.unity.UnitySdk;
import ads.vungle.VungleSdk;
import ads.config.AdCacheManager;
import ads.config.AdConfigService;
import ads.config.AdCtrlManager;
import ads.config.AdMutexHelper;
import ads.config.AdProviderFilter;
import ads.listener.AdsListener;
import ads.listener.ResultCallback;
import ads.model.AdScore;
import ads.model.PrioritizedAd;
import ads.logging.AdLogger;
import ads.util.AdMapUtils;
import ads.manager.BannerManager;
import ads.manager.NativeAdManager;
import com.zenratra.core.common.CommonUtils;
import com.zenratra.core.common.RuleMatcher;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.ralvodex.adboost.listener.AdCallback;
import com.ralvodex.ads.AdEventListener;
import com.ralvodex.ads.FineAdBoost;
import com.ralvodex.ads.R;
import com.ralvodex.ads.common.AdsGlobalConfig;

import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.EncryptUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.MiscUtils;
import com.zenratra.utils.http.HttpUtils;
import com.ralvodex.ads.common.AdSize;
import com.ralvodex.ads.common.AdType;
import com.ralvodex.ads.model.AdBase;
import com.ralvodex.nads.view.SwitchInView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {

    /**
     * Bidding handler that won the latest external auction, keyed by the plain type string
     * "interstitial" or "video" rather than its hash; the two external-bidding methods write it,
     * and getBiddingAdapter and loadBidAfterClose read it.
     */
    public HashMap<String, AdHandler> biddingWinners = new HashMap<>(1);
    //bidding广告对象
    public SparseArray<SparseArray<AdHandler>> biddingAdapters = new SparseArray<>(2);
    //所有主流广告对象
    public SparseArray<AdAdapter> interstitialAdapters=new SparseArray<>(7);
    /**
     * Waterfall adapters of each type, keyed by adKey of name and ad id; the fineadboost entries
     * use the hash of "fineadboost" as key instead, which fillCache and isSelfAdReady look up
     * directly.
     */
    public SparseArray<AdAdapter> bannerAdapters=new SparseArray<>(7);
    public SparseArray<AdAdapter> nativeAdapters =new SparseArray<>(7);
    public SparseArray<AdAdapter> videoAdapters=new SparseArray<>(7);
    public SparseArray<AdAdapter> splashAdapters=new SparseArray<>(3);
    //激励插屏广告实例
    public SparseArray<AdAdapter> rewardedInterstitialAdapters=new SparseArray<>(3);
    /**
     * Index of the per-type maps by type hash; notifyLifecycle, resetAd, getLoadedCount and the
     * adapter lookups walk these same map objects, so an adapter put in one of the fields above is
     * reached through here too.
     */
    public SparseArray<SparseArray<AdAdapter>> adaptersByType =new SparseArray<>(6);
    /**
     * Per type hash, the ads that failed in the current cache cycle: fillCache hands the list to
     * getAbleAds, cacheFailedAd adds to it, and success, close, reset and getReadyAdapter remove
     * entries or empty it. Copy-on-write lists let a pass iterate while callbacks change them.
     */
    public SparseArray<CopyOnWriteArrayList<AdBase>> failedAds =new SparseArray<>(4);
    /**
     * Per type hash, the adapter last posted for display; releaseShowing calls its onFailed and
     * drops it, onAdClosed only drops it, and the mutex rules test it for native and banner.
     */
    public SparseArray<AdAdapter> showingAdapters =new SparseArray<>(4);
    /**
     * Assigned only when the fineadboost platform is available; otherwise it stays null.
     */
    public FineAdBoost fineAdInstance =null;
    /**
     * Set and cleared by the mutex handlers; while true, showBanner and showBannerWithOffset skip
     * the banner unless AdMutexHelper allows it.
     */
    public boolean nativeShowing=false;
    /**
     * The config entry last shown of each type, keyed by the type hash.
     */
    public SparseArray<PrioritizedAd> shownAds=new SparseArray<>(4);
    /**
     * Never assigned here: the switch-in and show-type checks treat null as not ready.
     */
    public AdAdapter channelAdSource=null;
    public AdAdapter nativeAd=null;
    public boolean agePolicyPending=false;
    //年龄选择结果
    int birthDateValue;
    /**
     * Told by onConfigLoaded; while null, nobody is told.
     */
    private ResultCallback callback=null;

    /**
     * Views of the age dialog, bound again by each showAgePolicy call.
     */
    TextView birthdayView=null;
    private TextView urlView=null;
    private ImageButton yesButton=null;
    private ImageButton closeButton=null;
    //日期格式处理
    ArrayList<String> yearItems=new ArrayList<>();
    /**
     * Labels shown by the pickers, built once in showDateDialog and reused, so their indices stay
     * the same across dialogs.
     */
    ArrayList<String> monthItems=new ArrayList<>();
    /**
     * Guards the one-time fill of the label lists; without it, every dialog would append another
     * run of years 1900..2100.
     */
    private boolean pickersUninitialized =true;
    //广告缓存控制的延时
    private int adDelaySeconds=10;
    /**
     * Second gate of cacheAd beside initDataConfigDone; while false, every cache request is logged
     * and dropped rather than queued.
     */
    boolean delayPassed =false;
    /**
     * When true, initDataConfig skips its own splash cache request.
     */
    public boolean splashShown=false;
    /**
     * Read by the "switchin" branch of showSplash: only while it is true does that branch look for
     * a ready splash, and it is set back to false first.
     */
    public boolean splashPending;
    /**
     * Static, so it outlives the activity it was built on; each "switchin" call replaces it with a
     * view on the current activity.
     */
    private static SwitchInView splashView;
    /**
     * One task and timer pair shared by video and interstitial bidding; a new 3 s wait of either
     * type overwrites both fields.
     */
    private TimerTask biddingTimerTask=null;
    private Timer biddingTimer=null;
    //本轮bidding出价最高的数据
    AdScore maxBidVideo =null;
    /**
     * Highest bid of the current round for each type; loadBidAfterClose sets it back to null and
     * the next check call seeds it with the first bid that arrives.
     */
    AdScore maxBidInterstitial =null;
    /**
     * Page tag that showAdByType passes for interstitials.
     */
    public String currentScene =null;
    /**
     * Read from manifest meta-data in readAdjustMeta; an empty token makes reportAdRevenue return
     * before any request.
     */
    private String adjustAppToken ="";
    private String adjustEnvironment ="";

    /**
     * One forwarder shared by every adapter that fillCache prepares and by each bidding winner.
     */
    public AdsListener adsListener=new AdListenerForwarder(this);
    int tick;
    AdEventListener listener;
    /**
     * Created lazily by getInstance, with no synchronization.
     */
    private static AdManager instance=null;
    /**
     * Set once initDataConfig has read a local config; cacheAd returns early until then, and
     * onConfigLoaded uses it to choose between success and error.
     */
    private boolean initDataConfigDone =false;

    public void setCurrentScene(String currentScene){
        this.currentScene=currentScene;
    }

    //设置事件回传监听器
    public void setAdListener(AdEventListener adListener){
        this.listener=adListener;
    }

    /**
     * Returns the one shared manager; the first call runs the constructor, which registers the
     * bidding handlers.
     */
    public static AdManager getInstance(){
        if(instance==null){
            instance =new AdManager();
        }
        return instance;
    }

    /**
     * Builds the type index and the bidding handler maps. A handler is registered only for a
     * platform reported available, and its inner key is the hash of that platform string, which
     * the external-bidding methods later look up with the bid's type. For example, with only
     * "hybid" available, both inner maps hold one entry and both outer entries are added; with
     * none available, biddingAdapters stays empty.
     */
    private AdManager(){
        adaptersByType.put(AdType.TYPE_INTERSTITIAL_HASH, interstitialAdapters);
        adaptersByType.put(AdType.TYPE_VIDEO_HASH, videoAdapters);
        adaptersByType.put(AdType.TYPE_BANNER_HASH, bannerAdapters);
        adaptersByType.put(AdType.TYPE_NATIVE_HASH, nativeAdapters);
        adaptersByType.put(AdType.TYPE_SPLASH_HASH, splashAdapters);
        adaptersByType.put(AdType.TYPE_REWARDED_INTERSTITIAL_HASH, rewardedInterstitialAdapters);
        //bidding广告
        SparseArray<AdHandler> interstitialAds=new SparseArray<>(5);
        SparseArray<AdHandler> videoAds=new SparseArray<>(5);
        // Each platform adds an interstitial handler and a video handler together, under the same
        // key.
        if(AdPlatformChecker.isPlatformAvailable("mobvistabidding")){
            interstitialAds.put("mobvistabidding".hashCode(),new InterstitialBidding());
            videoAds.put("mobvistabidding".hashCode(),new VideoBidding());
        }
        if(AdPlatformChecker.isPlatformAvailable("fbidding")){
            interstitialAds.put("fbidding".hashCode(),new BiddingAdapter("interstitial"));
            videoAds.put("fbidding".hashCode(),new BiddingAdapter("video"));
        }

        if(AdPlatformChecker.isPlatformAvailable("inmobibidding")){
            interstitialAds.put("inmobibidding".hashCode(),new InMobiInterstitialBidding());
            videoAds.put("inmobibidding".hashCode(),new InMobiVideoBidding());
        }

        if(AdPlatformChecker.isPlatformAvailable("pubmatic")){
            interstitialAds.put("pubmatic".hashCode(),new PubMaticInterstitial());
            videoAds.put("pubmatic".hashCode(),new PubMaticRewardedVideo());
        }
        
        if(AdPlatformChecker.isPlatformAvailable("hybid")){
            interstitialAds.put("hybid".hashCode(),new HyBidInterstitial());
          
            videoAds.put("hybid".hashCode(),new HyBidVideoAd());
           
        }
        // An outer entry is added only when at least one platform registered, so
        // biddingAdapters.get for a type can return null.
        if(interstitialAds.size()>0){
            biddingAdapters.put("interstitial".hashCode(),interstitialAds);
        }
        if(videoAds.size()>0){
            biddingAdapters.put("video".hashCode(),videoAds);
        }
    }

    /**
     * Registers the fineadboost adapters first, then has the config service set up strategies,
     * read the local config and check for an update, in that order.
     */
    public void init() {
        initFineAdBoost();
        AdConfigService.getInstance().initAdStrategyConfigs();
        AdConfigService.getInstance().loadLocalConfig();
        AdConfigService.getInstance().checkUpdateData();
    }

    /**
     * The self interstitial is skipped when AdsGlobalConfig.fineInterstitialDisabled is set; the
     * self banner and native are added regardless.
     */
    private  void initFineAdBoost() {
        if(AdPlatformChecker.isPlatformAvailable("fineadboost")){
            fineAdInstance =FineAdBoost.getInstance();
            bannerAdapters.put("fineadboost".hashCode(),FineBannerAd.getInstance());
            if(!AdsGlobalConfig.fineInterstitialDisabled){
                interstitialAdapters.put("fineadboost".hashCode(),FineInterstitialAd.getInstance());
            }
            nativeAdapters.put("fineadboost".hashCode(),FineNativeAd.getInstance());
        }
    }

    /**
     * On a successful local config read, starts the SDK of each allowed network, wipes the failed
     * lists, opens the first cache gate and schedules the timer for the second. If loadLocalConfig
     * returns false, nothing changes and initDataConfigDone stays false; exceptions are logged and
     * swallowed.
     */
    public void initDataConfig() {
        try {
            if(AdConfigService.getInstance().loadLocalConfig()) {
                // A snapshot copy, so the loop works on a fixed list even if the service's list
                // changes meanwhile.
                CopyOnWriteArrayList<PrioritizedAd> prioritizedAds = new CopyOnWriteArrayList<>(AdConfigService.getInstance().getAllAdNetworks());
                int size = prioritizedAds.size();
                for (int i = 0; i < size; i++) {
                    AdBase ad = prioritizedAds.get(i);
                    // 启动过滤
                    if (AdCtrlManager.getInstance().isPlacementAllowed(ad.type, ad.name)) {
                        // Each entry that passes the placement filter goes through
                        // initPlatformSdk, so several entries for one network call the same
                        // initializer more than once.
                        initPlatformSdk(ad);
                    }
                }
                // Earlier failures are discarded, so the first cache pass weighs every eligible
                // ad.
                failedAds.clear();
                //缓存广告
                LogUtils.d("AdManager initDataConfig, will do cache Ad: banner|interstitial|native|video|rewarded_intestitial");
                initDataConfigDone = true;
                // Clamps the delay to 0..60 s: 90 becomes 60 and -5 becomes 0, so the timer below
                // fires after 60000 ms or at once.
                if (adDelaySeconds > 60) {
                    adDelaySeconds = 60;
                } else if (adDelaySeconds < 0) {
                    adDelaySeconds = 0;
                }
                LogUtils.d("AdManager Ad delay load time: " + adDelaySeconds + " s");
                if (!splashShown)
                    cacheSplashAd("splash", "initDataConfig");
                // A new Timer, with its own thread, on every call; InitConfigTimerTask fires once
                // after adDelaySeconds * 1000 ms.
                Timer timer = new Timer();
                timer.schedule(new InitConfigTimerTask(AdManager.this), adDelaySeconds * 1000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("AdManager initDataConfig Exception: " + ex.getMessage());
        }
    }

    /**
     * The remote config answered (or failed): the first time, runs initDataConfig with the
     * config now cached, then tells the callback set through setCallback.
     */
    public void onConfigLoaded() {
        // initDataConfig runs here when no earlier run found a local config; the flag it leaves
        // then chooses between onSuccess with the cached config string and onError with code -1.
        if (!initDataConfigDone) {
            initDataConfig();
        }
        if (callback != null) {
            if (initDataConfigDone) {
                callback.onSuccess(getAdConfig());
            } else {
                callback.onError(-1, "AdManager no ad config");
            }
        }
    }

    public void onSplashConfigLoaded() {
        loadSplashAds();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Raw string saved under LAST_AD_CONFIG_DATA in the app cache; its format is not read here.
     */
    public String getAdConfig() {
        return AppStarter.cacheUtils.getString("LAST_AD_CONFIG_DATA");
    }

    /**
     * Splash caching waits for a readable local config; with none, this returns without a request.
     */
    public void loadSplashAds(){
        if (AdConfigService.getInstance().loadLocalConfig()) {
            cacheSplashAd("splash", "loadSplashAds");
        }
    }

    public void loadRemoteSplash(){
        AdConfigService.getInstance().loadRemoteSplashData();
    }

    /**
     * The branches are exclusive, so at most one SDK starts per ad; the ad's name must equal the
     * platform key exactly and the platform must be reported available.
     */
    private void initPlatformSdk(AdBase ad) {
        if(AdPlatformChecker.isPlatformAvailable("inmobi")&& "inmobi".equals(ad.name)){
            SdkInitializer.init();
        }
        else if(AdPlatformChecker.isPlatformAvailable("vungle")&& "vungle".equals(ad.name)){
            VungleSdk.initSdk();
        }
        else if(AdPlatformChecker.isPlatformAvailable("ironsrc")&& "ironsrc".equals(ad.name)){
            IronSourceManager.initSdk();
        }
        else if(AdPlatformChecker.isPlatformAvailable("facebook")&& "facebook".equals(ad.name)){
            FacebookSdk.init();
        }else if(AdPlatformChecker.isPlatformAvailable("inmobibidding")&&"inmobibidding".equals(ad.name)){
            InMobiSdkInit.initInMobi();
        }
        else if (AdPlatformChecker.isPlatformAvailable("pubmatic")&& "pubmatic".equals(ad.name)) {
            PubMaticSdkInitializer.initSdk();
        }
        else if (AdPlatformChecker.isPlatformAvailable("unityads") && "unityads".equals(ad.name)) {
            UnitySdk.initialize();
        }
    }

    /**
     * Three paths by tag. "launch" hands the whole decision to a SplashTimerTask after
     * AdConfigService.splashDelay seconds. "switchin" starts a SwitchInView and shows a splash ad
     * only when splashPending was set. Any other tag shows a ready splash at once. A miss on
     * either direct path asks for a splash cache pass instead.
     */
    public void showSplash(String adType,AdCallback listener) {
        if("launch".equals(adType)){
            Timer timer=new Timer();
            // splashDelay is in seconds, so a value of 2 gives a 2000 ms delay.
            timer.schedule(new SplashTimerTask(AdManager.this,adType,listener),AdConfigService.splashDelay*1000);
        }
        else if("switchin".equals(adType)){
            splashView =new SwitchInView(BaseAgent.currentActivity);
            splashView.setListener(new SplashVisibilityListener(this));
            splashView.start();
            if(splashPending){
                splashPending = false;
                AdAdapter adapter= getReadyAdapter("splash",adType);
                if(adapter!=null){
                    showingAdapters.put("splash".hashCode(),adapter);
                    // Recorded in showingAdapters before the post, so releaseShowing can find it
                    // while the show task is still queued.
                    BaseAgent.mainHandler.post(new SplashShowTask(AdManager.this,adapter,adType,listener));
                }
                else {
                    LogUtils.d( "AdManager showSplash no fill,start cache. ");
                    cacheAd("splash","show splash");
                }
            }
        }
        else {
            AdAdapter adapter= getReadyAdapter("splash",adType);
            if(adapter!=null){
                showingAdapters.put("splash".hashCode(),adapter);
                BaseAgent.mainHandler.post(new SplashAdShowTask(AdManager.this,adapter,adType,listener));
            }
            else {
                LogUtils.d("AdManager show splash no fill,start cache.");
                cacheAd("splash","show splash");
            }
        }
    }

    /**
     * Unlike cacheAd, this posts without checking the init or delay gates, and tag is not used.
     */
    public void cacheSplashAd(String adType,String tag){
        BaseAgent.mainHandler.post(new CacheSplashTask(AdManager.this,adType));
    }

    /**
     * Returns quietly when the frequency check blocks the page. A bidding winner that passes
     * getBiddingAdapter and reports expired gets onFailed, and nothing else is shown on this call;
     * otherwise, or with no winner, the waterfall path runs.
     */
    public void showInterstitial(final String adType){
        if (getInstance().checkInterstitialFrequency(adType,true)) {return;}
        AdHandler handler = getBiddingAdapter("interstitial", adType);
        if(handler!=null){
            if (handler.isExpired()) {
                handler.onFailed();
            }
            else {
                LogUtils.d( "AdManager zenratra-bidding: "+handler.getAdType()+" , ready is false, 展示瀑布流广告... ");
                showWaterfallInterstitial(adType);
            }
        }
        else {
            showWaterfallInterstitial(adType);
        }
    }

    /**
     * Records the adapter as showing, then posts the show; with no ready adapter it asks for an
     * interstitial cache pass, which the gates in cacheAd may drop.
     */
    private void showWaterfallInterstitial(String adType) {
        AdAdapter adapter = getReadyAdapter("interstitial",adType);
        if(adapter!=null){
            showingAdapters.put("interstitial".hashCode(),adapter);
            BaseAgent.mainHandler.post(new ShowWaterfallInterstitialTask(AdManager.this,adapter,adType));
        }
        else {
            LogUtils.d("AdManager showWaterFallInterstitial interstitial no fill, start cache.");
            cacheAd("interstitial","show interstitial");
        }
    }

    /**
     * True means blocked. The "home" and "switchin" pages bypass frequency control, and isShow is
     * passed through to AdCtrlManager.
     */
    public boolean checkInterstitialFrequency(String adType,boolean isShow){
        if("home".equals(adType)||"switchin".equals(adType)){
            return false;
        }
        return AdCtrlManager.getInstance().checkAdFrequency("interstitial",adType,true,isShow);
    }

    /**
     * Returns true only when a show task was posted. It returns false when frequency blocks the
     * page or no adapter is ready, and in the second case it also asks for a cache pass.
     */
    public boolean showRewardedInterstitial(String adType){
        if (getInstance().checkRewardedFrequency(adType,true)) { return false;}
        AdAdapter adapter = getReadyAdapter("rewarded_interstitial",adType);
        if(adapter!=null){
            showingAdapters.put("rewarded_interstitial".hashCode(),adapter);
            BaseAgent.mainHandler.post(new RewardedInterstitialShowTask(AdManager.this,adapter,adType));
            return true;
        }
        else {
            LogUtils.d("AdManager :{ showRewardedInterstitial load fail re cache.} ");
            cacheAd("rewarded_interstitial","rewarded_intestitial");
            return false;
        }
    }

    public boolean checkRewardedFrequency(String adType,boolean isShow){
        return AdCtrlManager.getInstance().checkAdFrequency("rewarded_interstitial",adType,true,isShow);
    }

    /**
     * Starts the SDK of each available network, runs the execute(true) tasks of two bidding
     * platforms, and reads the revenue meta-data last.
     */
    public void onCreate(Activity activity) {
        if(AdPlatformChecker.isPlatformAvailable("chartboost")) {
            ChartboostUtils.init(activity);
        }
        if(AdPlatformChecker.isPlatformAvailable("admob")) {
            AdMobInitializer.initialize(activity);
        }
        if(AdPlatformChecker.isPlatformAvailable("fbidding")){
            FacebookBiddingSdk.initAd();
            FacebookBiddingSdk biddingTask=new FacebookBiddingSdk();
            biddingTask.execute(true);
        }
        if(AdPlatformChecker.isPlatformAvailable("applovinbidding")){
            AppLovinTokenTask.initSdk();
            AppLovinTokenTask biddingTask=new AppLovinTokenTask();
            biddingTask.execute(true);
        }
        if(AdPlatformChecker.isPlatformAvailable("tapjoybidding")){
            TapjoySdk.initSdk();
        }
        if(AdPlatformChecker.isPlatformAvailable("applovin")){
            ApplovinInitializer.initSdk();
        }
        if(AdPlatformChecker.isPlatformAvailable("smaato")){
            SmaatoManager.init();
        }
        if(AdPlatformChecker.isPlatformAvailable("helium")){
            HeliumSdkManager.initialize();
        }
        if(AdPlatformChecker.isPlatformAvailable("mobvista")){
            SdkManager.init();
        }

        if(AdPlatformChecker.isPlatformAvailable("mobvistabidding")){
            MobvistaSdk.init();
        }
        if(AdPlatformChecker.isPlatformAvailable("toutiao")){
            TouTiaoManager.init(activity);
        }
        if(AdPlatformChecker.isPlatformAvailable("hybid")){
            HyBidSdkManager.initialize();
        }
        readAdjustMeta(activity);
    }

    /**
     * AdSize.init runs first, before the banner and native managers get onCreate.
     */
    public void onCreateViewAd(Activity activity) {
        AdSize.init(activity);
        BannerManager.getInstance().onCreate(activity);
        NativeAdManager.getInstance().onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        BannerManager.getInstance().onDestroy(activity);
        NativeAdManager.getInstance().onDestroy(activity);
    }

    public void onPause(Activity activity) {
        // Every adapter of every type gets onClose before the ironsrc SDK is paused.
        notifyLifecycle(1);
        if(AdPlatformChecker.isPlatformAvailable("ironsrc")){
            IronSourceManager.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        notifyLifecycle(0);
        if(AdPlatformChecker.isPlatformAvailable("ironsrc")){
            IronSourceManager.onResume(activity);
        }
        // Config is refreshed on resume only once a remote load has finished.
        if(AdConfigService.getInstance().isRemoteLoadFinished){
            AdConfigService.getInstance().checkUpdateData();
        }
    }

    // 0: resume, 1: pause, 2: release
    public void notifyLifecycle(int event) {
        // Event 1 maps to onClose, 0 to onShow and 2 to onFailed; any other value touches no
        // adapter, and null maps and null adapters are skipped.
        if(adaptersByType!=null){
            int categories = adaptersByType.size();
            if(categories > 0) {
                for(int categoryIndex = 0; categoryIndex < categories; ++categoryIndex) {
                    SparseArray<AdAdapter> adapters = adaptersByType.valueAt(categoryIndex);
                    if (adapters != null) {
                        int adapterCount = adapters.size();
                        if (adapterCount > 0) {
                            for (int i = 0; i < adapterCount; ++i) {
                                AdAdapter adapter = adapters.valueAt(i);
                                if (adapter != null) {
                                    switch (event) {
                                        case 1:
                                            adapter.onClose();
                                            break;
                                        case 0:
                                            adapter.onShow();
                                            break;
                                        case 2:
                                            adapter.onFailed();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null ad, an empty type, an empty type index, an ad that AdFactory
     * rejects, or a type with no adapters; otherwise it returns the entry under adKey, which may
     * itself be null.
     */
    public AdAdapter getAdapter(AdBase ad) {
        if (ad == null || TextUtils.isEmpty(ad.type)) {
            return null;
        }
        if (AdMapUtils.isEmpty(adaptersByType)) {
            return null;
        }
        if (!AdFactory.isValid(ad)) {
            return null;
        }
        SparseArray<AdAdapter> adapterMap = adaptersByType.get(ad.type.hashCode());
        if (AdMapUtils.isEmpty(adapterMap)) {
            return null;
        }
        return adapterMap.get(adKey(ad));
    }

    /**
     * Reuses the adapter stored under the same name and ad id. Otherwise it builds one with
     * AdFactory and puts it under adKey into the map found for its type; a null from AdFactory is
     * returned as is.
     */
    public AdAdapter getOrCreateAdapter(PrioritizedAd ad) {
        AdAdapter adapter = getAdapter(ad);
        if (adapter == null) {
            adapter = AdFactory.create(ad);
            if (adapter != null) {
                SparseArray<AdAdapter> adapterMap = this.adaptersByType.get(ad.type.hashCode());
                if (adapterMap == null) {
                    adapterMap = new SparseArray<>(7);
                }
                adapterMap.put(adKey(ad), adapter);
            }
        }
        return adapter;
    }

    /**
     * Removes the matching entry from the type's failed list before a load, where a match is the
     * same object or the same type, name and ad id; any exception is logged and swallowed.
     */
    private void onStartCache(AdBase ad) {
        try {
            int failedKey = ad.type.hashCode();
            if (AdMapUtils.hasKey(failedAds, failedKey)) {
                CopyOnWriteArrayList<AdBase> failedList = failedAds.get(failedKey);
                AdBase failedAd = findAd(failedList, ad);
                if (failedAd != null) {
                    failedList.remove(failedAd);
                }
            }
        }
        catch (Exception ex) {ex.printStackTrace();LogUtils.e("AdManager startCache Exception: "+ex.getMessage());}
    }

    /**
     * A request made while either gate is closed is logged and dropped, not queued. When both
     * gates are open, the work is posted to the main handler, so it runs on the main thread after
     * this method returns.
     */
    public void cacheAd(String adType,String tag) {
        if(!initDataConfigDone) {
            LogUtils.d("AdManager cache hasInitDataConfig: " + initDataConfigDone + ", wait for inited dataConfig!_type: " + adType + "_tag:" + tag);
            return;
        }
        if(!delayPassed) {
            LogUtils.d("AdManager cache_isDelayLoadAdsTime: " + delayPassed + ", wait for isDelayLoadAdsTime is true_type: " + adType + "_tag:" + tag);
            return;
        }
        BaseAgent.mainHandler.post(new CacheAdTask(AdManager.this,adType,tag));
    }

    /**
     * One cache pass for a type. The self fineadboost adapter is loaded first when it is not
     * ready. Then getAbleAds picks the eligible config entries given this type's failed list, and
     * each entry is either marked as already loaded or sent to load. For example, if getAbleAds
     * returns A (ready) and B (not ready), A is stamped and removed from the failed list, B is
     * removed and loaded, and because A was ready another pass is requested.
     */
    public void fillCache(String adType) {
        if(TextUtils.isEmpty(adType)){
            LogUtils.d("AdManager cacheAd_adType is empty.");
            return;
        }
        int typeCode=adType.hashCode();
        int fineAdKey = "fineadboost".hashCode();
        SparseArray<AdAdapter> typeAdapters = null;
        typeAdapters = adaptersByType.get(typeCode);
        if(AdMapUtils.hasKey(typeAdapters, fineAdKey)) {
            AdAdapter fineAdapter = typeAdapters.get(fineAdKey);
            if (fineAdapter != null) {
                fineAdapter.setListener(adsListener);
                // The self adapter is checked with an empty id, unlike the config ads below, which
                // are checked with their own adId.
                if (!fineAdapter.isReady("")) {
                    fineAdapter.load(fineAdapter.getAd());
                }
            }
        }
        // Called before getAbleAds, so eligibility is computed after this refresh.
        AdConfigService.getInstance().refreshCloseLoadNames(adType);
        // The failed list of this type (made here when the type has none yet) is passed on, so ads
        // that failed or timed out earlier in this cycle are weighed by getAbleAds.
        if(!AdMapUtils.hasKey(failedAds, typeCode)) {
            failedAds.put(typeCode, new CopyOnWriteArrayList<AdBase>());
        }
        List<PrioritizedAd> adsDatas = AdCacheManager.getInstance().getAbleAds(adType, failedAds.get(typeCode));
        if(adsDatas == null || adsDatas.isEmpty()) {
            LogUtils.d( "AdManager cacheAd ads are null! "+adType);
            return;
        }
        int len = adsDatas.size();
        LogUtils.d( "AdManager cacheAd_" + adType + "_adsDatas.size:" + len);
        // Insertion order keeps getAbleAds' order, so loads start in that order; an entry equal to
        // one already kept, or one without an adapter, is dropped.
        LinkedHashMap<AdBase, AdAdapter> map = new LinkedHashMap<>(len);
        PrioritizedAd ad;
        AdAdapter adapter;
        for (int i = 0; i < len; i++) {
            ad = adsDatas.get(i);
            adapter = getOrCreateAdapter(ad);
            if (adapter != null && !map.containsKey(ad)) {
                AdLogger.log("AdManager cacheAd_[getAd]: ", ad);
                map.put(ad, adapter);
            }
        }
        boolean foundReady=false;
        Iterator<Map.Entry<AdBase, AdAdapter>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            AdBase nextAd = iterator.next().getKey();
            AdLogger.log("AdManager cacheAd_[cacheAd]: ", nextAd);
            AdAdapter nextAdapter = map.get(nextAd);
            if (nextAdapter != null) {
                nextAdapter.setListener(adsListener);
                // Ready means the adapter holds an ad and reports this ad id ready; the adapter is
                // then pointed at this config entry and its load time is stamped, with no new
                // load.
                if (nextAdapter.getAd() != null && nextAdapter.isReady(nextAd.adId)) {
                    nextAdapter.setAd(nextAd);
                    nextAd.adLoadedTime = System.currentTimeMillis();
                    onAutoSuccess(nextAd);
                    foundReady = true;
                } else {
                    onStartCache(nextAd);
                    nextAdapter.load(nextAd);
                }
            }
        }
        // When any entry was already ready, another pass is requested, and it still goes through
        // the gates.
        if(foundReady)
            cacheAd(adType, "AutoSuccess");
    }

    public void showBanner(Activity activity){
        showBanner(activity, Gravity.BOTTOM);
    }

    /**
     * Skipped while a native ad shows, unless the banner mutex check with an empty page tag
     * passes.
     */
    public void showBanner(Activity activity, int adPosition){
        if(getInstance().nativeShowing && !AdMutexHelper.getInstance().checkAdMutex("banner","")){
            LogUtils.d("AdManager showBanner failed because banner_native_mutex = 1 and nativeShow = true");
            return;
        }
        BaseAgent.mainHandler.post(new ShowBannerTask(AdManager.this,activity,adPosition));
    }

    /**
     * Same mutex gate as showBanner; yOffset and the gravity are handed to the posted task.
     */
    public void showBannerWithOffset(Activity activity, int adPosition, float yOffset){
        if(getInstance().nativeShowing && !AdMutexHelper.getInstance().checkAdMutex("banner","")){
            LogUtils.d("AdManager showBanner failed because banner_native_mutex = 1 and nativeShow = true");
            return;
        }
        BaseAgent.mainHandler.post(new ShowAdWithScaleTask(AdManager.this,activity,adPosition,yOffset));
    }


    public boolean hasReadySplash(String tag) {
        return hasReadyAd("splash",tag);
    }

    public boolean hasReadyBanner() {
        return hasReadyAd("banner","");
    }

    public boolean hasReadyInterstitial(String tag) {
        return hasReadyAd("interstitial",tag);
    }

    public boolean hasReadyNative(String tag) {
        return hasReadyAd("native",tag);
    }

    public boolean hasReadyRewardedInterstitial(String tag) {
        return hasReadyAd("rewarded_interstitial",tag);
    }

    public boolean hasReadyVideo(String tag) {
        return hasReadyAd("video",tag); }

    /**
     * Ready when either a waterfall adapter or a bidding winner passes its checks. Both lookups
     * run every time, and getReadyAdapter empties the type's failed list first. On a miss, a cache
     * pass is requested and loadBidAfterClose restarts bidding for interstitial or video; other
     * types ignore that call.
     */
    private boolean hasReadyAd(String adType,String tag) {
        AdAdapter adapter = getReadyAdapter(adType,tag);
        AdHandler handler=getBiddingAdapter(adType,tag);
        boolean isReady=false;
        if(adapter==null&&handler==null){
            isReady=false;
        }
        else{
            isReady=true;
        }
        if(!isReady){
            LogUtils.d( "AdManager hasReadyAd has not "+adType+"_[try cache]");
            cacheAd(adType,"hasreadyad");
            loadBidAfterClose(adType);
        }
        return isReady;
    }

    /**
     * Restarts the bidding round for interstitial or video by clearing the round's max bid, then
     * gives every handler of the type onShow unless a stored winner reports expired. When the
     * stored winner is not expired, a pending 3 s bidding timer is also cancelled. With no winner,
     * the handlers are notified but the timer is kept.
     */
    final void loadBidAfterClose(String adType) {
        boolean isRunBidding="interstitial".equals(adType)||"video".equals(adType);
        if(isRunBidding){
            if("interstitial".equals(adType)){
                maxBidInterstitial=null;
            }
            else {
                maxBidVideo=null;
            }
            try{
                AdHandler winHandler=biddingWinners.get(adType);
                if(winHandler!=null){
                    if(!winHandler.isExpired()){
                        notifyBiddingShow(adType);
                        if(biddingTimerTask !=null){
                            biddingTimerTask.cancel();
                            biddingTimerTask =null;
                        }
                        if(biddingTimer!=null){
                            biddingTimer.cancel();
                            biddingTimer =null;
                        }
                    }
                    else {
                        // With an expired stored winner, only this log runs; no handler is
                        // notified.
                        LogUtils.d(" zenratra-bidding,"+adType+" 上一轮胜出的bidding还未展示,本次不去加载新的bidding,展示后再去加载....");
                    }
                }
                else {
                    notifyBiddingShow(adType);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                LogUtils.e("AdManager adCloseLoadBid is Exception: "+e.getMessage());
            }
        }
    }

    /**
     * Releases synchronously, before the posted hide task runs.
     */
    public void hideNativeAd() {
        BaseAgent.mainHandler.post(new HideNativeTask(AdManager.this));
        releaseShowing("native");
    }

    public void releaseInterstitial() {
        releaseShowing("interstitial");
    }

    /**
     * Only the chartboost SDK can refuse the back key; with it unavailable, the answer is true.
     */
    public boolean allowBackPress() {
        if(AdPlatformChecker.isPlatformAvailable("chartboost")) {
            return ChartboostUtils.allowBackPress();
        }
        return true;
    }

    /**
     * The showing adapter of the type gets onFailed and is dropped from showingAdapters; a null
     * type or no showing adapter does nothing.
     */
    final void releaseShowing(String type) {
        if(type==null){
            return;
        }
        int key=type.hashCode();
        if(showingAdapters != null) {
            AdAdapter adapter = showingAdapters.get(key);
            if(adapter != null) {
                adapter.onFailed();
                showingAdapters.remove(key);
            }
        }
    }

    /**
     * Resets every adapter of every type, forgets all showing and failed ads, and asks for new
     * passes of interstitial, native, banner and video. Splash and rewarded interstitial are reset
     * but not cached again here, and the cache requests still pass through cacheAd's gates.
     */
    public void resetAd(){
        int size=adaptersByType.size();
        if(size>0){
            for(int i=0;i<size;i++){
                SparseArray<AdAdapter> adapters=adaptersByType.valueAt(i);
                int adsCount=adapters.size();
                if(adsCount>0){
                    for (int j = 0; j < adsCount; j++) {
                        adapters.valueAt(j).reset();
                    }
                }
            }
        }
        showingAdapters.clear();
        failedAds.clear();
        //重新缓存广告
        LogUtils.d("AdManager resetAd_start cache.");
        cacheAd("interstitial", "reset");
        cacheAd("native", "reset");
        cacheAd("banner", "reset");
        cacheAd("video", "reset");
    }

    /**
     * Empties the type's failed list before each lookup, then lets AdCtrlManager choose the
     * adapter for the page tag; null means none is ready or allowed.
     */
    public AdAdapter getReadyAdapter(String adType,String tag) {
        clearFailedCache(adType);
        AdAdapter adapter= AdCtrlManager.getInstance().getAdAdapter(adType, tag);
        boolean isReady=adapter!=null;
        LogUtils.d("AdManager getReadyAdAdapter_"+adType+"_isReady: "+isReady);
        return isReady?adapter:null;
    }

    /**
     * The checks run in order: the type must be interstitial or video, RuleMatcher must not block
     * the page, the mutex must allow the type, the config must allow showing, the first weight
     * must be at least 1, and AdProviderFilter must allow the winner's platform. For example,
     * weights starting with 0 log that the platform ad is closed and return null even with a
     * winner stored.
     */
    public AdHandler getBiddingAdapter(String adType,String tag){
        if (!adType.equals("interstitial")&&!adType.equals("video")) {
            LogUtils.d(" bidding type not have :"+adType);
            return null;
        }
        if (RuleMatcher.isBlocked(adType, tag, null)) {
            LogUtils.d("AdManager getBiddingAdapter_AdCtrl:"+adType);
            return null;
        }
        if(!"native".equals(adType) && !AdMutexHelper.getInstance().checkAdMutex(adType,tag)){
            LogUtils.d("AdManager getBiddingAdapter_AdMutex:"+adType);
            return null;
        }
        AdHandler winAdapter=null;
        try{
          winAdapter=biddingWinners.get(adType);
        }
        catch (Exception e){
            e.printStackTrace();
            LogUtils.e("AdManager getBiddingAdapter get winadapter is  Exception: "+e.getMessage());
        }
        boolean isShow= AdConfigService.getInstance().isAdShowable(adType, tag);
        if(isShow) {
            int[] weights = AdConfigService.getInstance().getAdWeightArray(adType, tag);
            if (weights != null && weights[0] >= 1) {
                if(winAdapter!=null){
                    boolean canShow = AdProviderFilter.getInstance().isProviderAllowed(adType, tag, winAdapter.getAdType());
                    LogUtils.d("AdManager getBiddingAdapter get winadapter is  canShow: "+canShow);
                    if (canShow) {
                        return  winAdapter;
                    }
                }
            } else {
                LogUtils.d("AdManager getBiddingAdapter_selectPlatformAd_Platform Ad is closed " + adType);
            }
        }
        return null;
    }

    /**
     * Collects the bids of one video round. The first bid seeds the max and a higher score
     * replaces it. An equal or lower bid from another platform stops here as lost, while one from
     * the leading platform goes on with the leader kept. For example, A bids 2.0, B bids 1.5 and
     * returns, then A reports 1.8 and goes on with A's 2.0 still the max.
     */
    public void checkVideoBidding(AdScore bidData){
        try{
            if(bidData == null){
                LogUtils.d(" zenratra-bidding, checkingBidVideo BidData is null!");
                return;
            }
            if(maxBidVideo==null){
                maxBidVideo =bidData;
            }
            LogUtils.d(" zenratra-bidding, 当前拉取到价格的bidding开始内竞, 平台名: " +bidData.getType() + " 广告类型: " + bidData.getName() + " 价格: " + bidData.getScore() );
            // getType is the platform key and getName the ad type, matching the inner and outer
            // keys of biddingAdapters.
            if(bidData.getScore()>maxBidVideo.getScore()){
                maxBidVideo =bidData;
            } else if(!bidData.getType().equals(maxBidVideo.getType())){
                LogUtils.d(" zenratra-bidding, 当前拉取到价格的bidding与其它平台内竞失败, 平台名: " +bidData.getType() + " 广告类型: " + bidData.getName() + " 价格: " + bidData.getScore() );
                return;
            }
            // External bidding starts at once only if every bidding handler of this type reports
            // loaded. Otherwise a new 3 s timer is scheduled in place of a pending one.
            SparseArray<AdHandler> handlers = biddingAdapters.get(bidData.getName().hashCode());
            // Any handler of the type that is not yet loaded turns this false, including handlers
            // of platforms that have not bid at all.
            boolean allLoaded=true;
            for(int i=0;i<handlers.size();i++){
                if(!handlers.valueAt(i).isLoaded()){
                    allLoaded=false;
                }
            }
            // A pending timer of an earlier bid of this round would run the external bidding again;
            // its Timer is cancelled with it, so the timer thread ends.
            if(biddingTimerTask instanceof BiddingVideoTimer){ biddingTimerTask.cancel(); biddingTimer.cancel(); }
            if(allLoaded){
                runVideoExternalBidding(bidData.getName());
            }
            else {
                LogUtils.d(" zenratra-bidding, "+bidData.getName()+" 当前有其他bidding获取价格暂时未得到结果（失败或成功）,此处延迟等待三秒后再执行外部竞价...");
                biddingTimerTask=new BiddingVideoTimer(AdManager.this);
                biddingTimer=new Timer();
                biddingTimer.schedule(biddingTimerTask,3000);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("AdManager checkingBid is Exception: "+e.getMessage());
        }
    }

    /**
     * Same round logic as checkVideoBidding, using maxBidInterstitial and
     * BiddingInterstitialTimer. Its instanceof test cancels only a pending interstitial timer, so
     * a pending video timer stays scheduled even though the shared fields are overwritten if a new
     * wait starts here.
     */
    public void checkInterstitialBid(AdScore bidData){
        try{
            if(bidData == null){
                LogUtils.d("AdManager zenratra-bidding, checkingBidInterstitial BidData is null!");
                return;
            }
            if(maxBidInterstitial==null){
                maxBidInterstitial =bidData;
            }
            LogUtils.d(" zenratra-bidding, 当前拉取到价格的bidding开始内竞, 平台名: " +bidData.getType() + " 广告类型: " + bidData.getName() + " 价格: " + bidData.getScore() );
            if(bidData.getScore()>maxBidInterstitial.getScore()){
                maxBidInterstitial =bidData;
            } else if(!bidData.getType().equals(maxBidInterstitial.getType())){
                LogUtils.d(" zenratra-bidding, 当前拉取到价格的bidding与其它平台内竞失败, 平台名: " +bidData.getType() + " 广告类型: " + bidData.getName() + " 价格: " + bidData.getScore() );
                return;
            }
            SparseArray<AdHandler> handlers = biddingAdapters.get(bidData.getName().hashCode());
            boolean allLoaded=true;
            for(int i=0;i<handlers.size();i++){
                if(!handlers.valueAt(i).isLoaded()){
                    allLoaded=false;
                }
            }
            // A pending timer of an earlier bid of this round would run the external bidding again;
            // its Timer is cancelled with it, so the timer thread ends.
            if(biddingTimerTask instanceof BiddingInterstitialTimer){ biddingTimerTask.cancel(); biddingTimer.cancel(); }
            if(allLoaded){
                runInterstitialExternalBidding(bidData.getName());
            }
            else {
                LogUtils.d(" zenratra-bidding, "+bidData.getName()+" 当前有其他bidding获取价格暂时未得到结果（失败或成功）,此处延迟等待三秒后再执行外部竞价...");
                biddingTimerTask=new BiddingInterstitialTimer(AdManager.this);
                biddingTimer=new Timer();
                biddingTimer.schedule(biddingTimerTask,3000);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("AdManager checkingBid is Exception: "+e.getMessage());
        }
    }

    /**
     * Compares the round's top video bid with the best waterfall entry of the type. Each waterfall
     * score is the config score, plus 10000 times current_priority when fbiddingPriorityEnabled is
     * 1, and waterScore is the largest of them, starting at 0. A tie goes to the bid. For example,
     * entries 1.2 (priority 0) and 0.8 (priority 1) give 1.2 with the flag off, so a 5.0 bid wins,
     * and 10000.8 with the flag on, so it loses.
     */
    public void runVideoExternalBidding(String typeName){
        try {
            LogUtils.d(" zenratra-bidding, "+typeName+" bidding开始与瀑布流外部竞价....");
            if(maxBidVideo==null){
                LogUtils.d(" zenratra-bidding, externalBiddingVideo maxBidVideo is null send loss...");
                return;
            }
            LogUtils.d(" zenratra-bidding, 本轮竞价最高的bidding开始与瀑布流竞价, 平台名: " +maxBidVideo.getType() + " 广告类型: " + maxBidVideo.getName() + " 价格: " + maxBidVideo.getScore() );
            //找到哪个分数高
            double winScore=maxBidVideo.getScore();
            double waterScore=0;
            ArrayList<AdBase> ads=new ArrayList<>(4);
            ArrayList<PrioritizedAd> prioritizedAds=AdConfigService.getInstance().adsByType.get(typeName.hashCode());
            ArrayList<AdBase> runList=new ArrayList<>(4);
            ArrayList<AdBase> cacheList=new ArrayList<>(4);
            // chooseAds fills three lists from the config entries; only its fourth argument, ads,
            // is scored here, and the other two are discarded.
            AdCacheManager.getInstance().chooseAds(typeName,prioritizedAds,runList,ads,cacheList);
            for (AdBase adBase: ads) {
                PrioritizedAd adData=(PrioritizedAd) adBase;
                double bidMaxScore=adData.score;
                if(AdConfigService.fbiddingPriorityEnabled==1){
                    bidMaxScore+=10000*adData.current_priority;
                }
                LogUtils.d(" zenratra-bidding, 瀑布流缓存成功的平台: "+adData.name+ " type: "+typeName+" 价格score: "+adData.score+" 优先级: "+adData.current_priority+" id: "+adData.adId+ " 最终得分: "+bidMaxScore);
                //判断哪个高
                if(bidMaxScore>waterScore){
                    waterScore=bidMaxScore;
                }
            }
            // With no entry in ads, waterScore stays 0, so any non-negative bid wins.
            if(winScore>=waterScore){
                LogUtils.d(" zenratra-bidding, type: " +typeName+ " 本轮: "+maxBidVideo.getType()+" 胜出 is send win.");
                // The winning handler is found by ad type, then by platform. It gets the shared
                // listener, then onClose and onLoad in that order, and it replaces any earlier
                // winner for the type.
                AdHandler adapter=biddingAdapters.get(typeName.hashCode()).get(maxBidVideo.getType().hashCode());
                //打开回调
                adapter.setListener(adsListener);
                adapter.onClose();
                adapter.onLoad();
                biddingWinners.put(typeName, adapter);
            }
            else {
                LogUtils.d(" zenratra-bidding, type: " +typeName+ " 得分没有瀑布流平台高,本轮bidding比价失败.");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("AdManager externalBidding is Exception: "+e.getMessage());
        }
    }

    /**
     * Interstitial version of runVideoExternalBidding, using maxBidInterstitial; the scoring and
     * the tie rule are the same.
     */
    public void runInterstitialExternalBidding(String typeName){
        try {
            LogUtils.d(" zenratra-bidding, "+typeName+" bidding开始与瀑布流外部竞价....");
            if(maxBidInterstitial==null){
                LogUtils.d(" zenratra-bidding, externalBiddingInterstitial maxBidInterstitial is null send loss...");
                return;
            }
            LogUtils.d(" zenratra-bidding, 本轮竞价最高的bidding开始与瀑布流竞价, 平台名: " +maxBidInterstitial.getType() + " 广告类型: " + maxBidInterstitial.getName() + " 价格: " + maxBidInterstitial.getScore() );
            //找到哪个分数高
            double winScore=maxBidInterstitial.getScore();
            double waterScore=0;
            ArrayList<AdBase> ads=new ArrayList<>(4);
            ArrayList<PrioritizedAd> prioritizedAds=AdConfigService.getInstance().adsByType.get(typeName.hashCode());
            ArrayList<AdBase> runList=new ArrayList<>(4);
            ArrayList<AdBase> cacheList=new ArrayList<>(4);
            AdCacheManager.getInstance().chooseAds(typeName,prioritizedAds,runList,ads,cacheList);
            for (AdBase adBase: ads) {
                PrioritizedAd adData=(PrioritizedAd) adBase;
                double bidMaxScore=adData.score;
                if(AdConfigService.fbiddingPriorityEnabled==1){
                    bidMaxScore+=10000*adData.current_priority;
                }
                LogUtils.d(" zenratra-bidding, 瀑布流缓存成功的平台: "+adData.name+ " type: "+typeName+" 价格score: "+adData.score+" 优先级: "+adData.current_priority+" id: "+adData.adId+ " 最终得分: "+bidMaxScore);
                //判断哪个高
                if(bidMaxScore>waterScore){
                    waterScore=bidMaxScore;
                }
            }
            if(winScore>=waterScore){
                LogUtils.d(" zenratra-bidding, type: " +typeName+ " 本轮: "+maxBidInterstitial.getType()+" 胜出 is send win.");
                AdHandler adapter=biddingAdapters.get(typeName.hashCode()).get(maxBidInterstitial.getType().hashCode());
                //打开回调
                adapter.setListener(adsListener);
                adapter.onClose();
                adapter.onLoad();
                biddingWinners.put(typeName, adapter);
            }
            else {
                LogUtils.d(" zenratra-bidding, type: " +typeName+ " 得分没有瀑布流平台高,本轮bidding比价失败.");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("AdManager externalBidding is Exception: "+e.getMessage());
        }
    }

    /**
     * Calls onShow on every bidding handler of the type; loadBidAfterClose is its caller here, and
     * a missing map or type does nothing.
     */
    public void notifyBiddingShow(String typeName) {
        if(biddingAdapters!=null){
            SparseArray<AdHandler> mBidAdapters=biddingAdapters.get(typeName.hashCode());
            if(mBidAdapters!=null&&mBidAdapters.size()>0){
                for(int i=0;i<mBidAdapters.size();i++){
                    mBidAdapters.valueAt(i).onShow();
                }
            }
        }
    }

    /**
     * Same choice between bidding and waterfall as showInterstitial, but without a frequency
     * check: an expired winner gets onFailed and nothing is shown; otherwise the waterfall video
     * runs.
     */
    public void showVideo(String adType,boolean showProgress){
        AdHandler handler=getBiddingAdapter("video", adType);
        if(handler!=null){
            if (handler.isExpired()) {
                handler.onFailed();
            }
            else {
               LogUtils.d("AdManager zenratra-bidding: "+handler.getAdType()+" , ready is false, 展示瀑布流广告... ");
                showWaterfallVideo(adType,showProgress);
            }
        }
        else {
            showWaterfallVideo(adType,showProgress);
        }
    }

    /**
     * showProgress is handed to the posted task; a miss asks for a video cache pass.
     */
    private void showWaterfallVideo(String adType,boolean showProgress){
        AdAdapter adapter = getReadyAdapter("video",adType);
        if(adapter!=null){
            showingAdapters.put("video".hashCode(),adapter);
            BaseAgent.mainHandler.post(new WaterfallVideoShowTask(AdManager.this,adapter,showProgress,adType));
        }
        else {
            LogUtils.d("AdManager showWaterFallVideo_showVideo fail.");
            //缓存广告
            cacheAd("video","video");
        }
    }

    /**
     * All native placement work is posted to the main handler, so it runs after this returns.
     */
    public void showNativeIn(ViewGroup container, int position,String placement){
        BaseAgent.mainHandler.post(new NativeShowTask(AdManager.this,container,position,placement));
    }

    /**
     * Caches the four main types.
     */
    public void loadAds() {
        // Splash and rewarded interstitial are not requested here, and each request passes
        // cacheAd's gates.
        cacheAd("interstitial", "loadAds");
        cacheAd("banner", "loadAds");
        cacheAd("native", "loadAds");
        cacheAd("video", "loadAds");
    }

    /**
     * Tells the callback at once whether an interstitial for the page is ready; when none is,
     * hasReadyInterstitial has started a cache pass.
     */
    public void loadAdWithListener(String page, AdCallback listener) {
        // hasReadyInterstitial also empties the failed list and may restart interstitial bidding,
        // so this is not a pure query.
        if (hasReadyInterstitial(page)) {
            listener.onAdLoaded();
        } else {
            listener.onAdError("AdManager loadAdWithListener no fill: " + page);
        }
    }

    /**
     * 1: interstitial on the current scene, 2: banner on the current activity.
     */
    public void showAdByType(int adType) {
        // Any value other than 1 or 2 does nothing.
        if (adType == 1) {
            showInterstitial(currentScene);
        } else if (adType == 2) {
            showBanner(BaseAgent.currentActivity);
        }
    }

    /**
     * Number of adapters of all types holding a ready ad.
     */
    public int getLoadedCount() {
        // Counts adapters, not types: each fineadboost adapter and each per-id adapter counts
        // once.
        int count = 0;
        for (int i = 0; i < adaptersByType.size(); i++) {
            SparseArray<AdAdapter> adapters = adaptersByType.valueAt(i);
            for (int j = 0; j < adapters.size(); j++) {
                if (adapters.valueAt(j).isAdReady()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Whether the self ad (fineadboost) of this type is ready.
     */
    public boolean isSelfAdReady(String adType) {
        // An unknown type has no map, which gives false.
        SparseArray<AdAdapter> adapters = adaptersByType.get(adType.hashCode());
        AdAdapter adapter = adapters == null ? null : adapters.get("fineadboost".hashCode());
        return adapter != null && adapter.isAdReady();
    }

    /**
     * Index of the ad in its type's config list, -1 when it is not there.
     */
    public int getAdIndex(AdBase ad) {
        ArrayList<PrioritizedAd> ads = AdConfigService.getInstance().adsByType.get(ad.type.hashCode());
        // indexOf relies on the entry's equals; an unknown type also gives -1.
        return ads == null ? -1 : ads.indexOf(ad);
    }

    /**
     * resetAd for one type: resets its adapters, forgets its showing and failed ads, caches again.
     */
    public void resetByType(String adType) {
        // Unlike resetAd, the failed list is emptied but kept, and only this type is cached again,
        // through cacheAd's gates.
        int key = adType.hashCode();
        SparseArray<AdAdapter> adapters = adaptersByType.get(key);
        if (adapters != null) {
            for (int j = 0; j < adapters.size(); j++) {
                adapters.valueAt(j).reset();
            }
        }
        showingAdapters.remove(key);
        clearFailedCache(adType);
        cacheAd(adType, "reset");
    }

    /**
     * A native adapter was put on screen: it becomes the showing native and the mutex rules run.
     */
    public void onNativeShown(AdAdapter adapter) {
        // handleMutexHide with a native ad sets nativeShowing and may hide the banner.
        showingAdapters.put(AdType.TYPE_NATIVE_HASH, adapter);
        handleMutexHide(adapter.getAd());
    }

    /**
     * initDataConfig reads and clamps this to 0..60; a change after that run does not move the
     * timer already scheduled.
     */
    public void setAdDelaySeconds(int seconds) {
        adDelaySeconds=seconds;
    }

    /**
     * Sends the default time zone id as a query parameter; the answer reaches the callback through
     * TimeResponseCallback.
     */
    public void fetchServerTime(final ResultCallback callback) {
        TimeZone tz = TimeZone.getDefault();
        LogUtils.d("AdManager getTime: "+ tz.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + tz.getID());
        HttpUtils.get("http://time.example/getTime?tz="+tz.getID(),new TimeResponseCallback(this,callback));
    }

    public void refreshBanner() {
        BaseAgent.mainHandler.post(new RefreshBannerTask(AdManager.this));
    }

    /**
     * Key shared by getAdapter and getOrCreateAdapter: the hash of name + "_" + adId, so name "n"
     * with id "7" hashes "n_7", and a null ad gives 0. Two pairs whose strings share a hash land
     * on one entry.
     */
    public int adKey(AdBase ad) {
        return ad != null ? (ad.name + "_" + ad.adId).hashCode() : 0;
    }

    /**
     * Builds and shows the age dialog on the activity. The privacy link comes from the
     * PRIVACY_POLICY_URL meta-data, and a value that does not start with "http" gets a fixed site
     * prefix. Failures while inflating or showing are logged and swallowed.
     */
    public void showAgePolicy(Activity act) {
        try {
            final Dialog ageAlert= new Dialog(act,R.style.zenratra_MyDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(act);
            View v = inflater.inflate(R.layout.ralvodex_dialog_age, null);
            birthdayView = (TextView) v.findViewById(R.id.ralvodex_birthday);
            yesButton=(ImageButton)v.findViewById(R.id.ralvodex_yes);
            closeButton=(ImageButton)v.findViewById(R.id.ralvodex_close);
            urlView=(TextView)v.findViewById(R.id.ralvodex_url);

            String mPPUrl = getMetaData(act, "PRIVACY_POLICY_URL");
            String privacy_link_Text = "Privacy Policy";
            if (null != mPPUrl) {
                if (!mPPUrl.startsWith("http"))
                    mPPUrl = "https://sites.google.com/site/"+mPPUrl;
                String content = "For a better experience,please enter your \ndate of birth?" + "《" + privacy_link_Text + "》";
                SpannableString sspan = new SpannableString(content);
                // The link span runs from just after 《 to just before 》, covering exactly "Privacy
                // Policy"; the color span below starts one character earlier and ends one later,
                // so the brackets are colored too.
                sspan.setSpan(new LinkClickSpan(AdManager.this,mPPUrl,act), content.indexOf("《") + 1, content.lastIndexOf("》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sspan.setSpan(new ForegroundColorSpan(Color.parseColor("#0AC3BC")), content.indexOf("《"), content.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                urlView.setText(sspan);
                urlView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without the meta-data, plain text with no link is shown.
                String content = "For a better experience,please enter your \ndate of birth? Error:404";
                urlView.setText(content);
            }
            urlView.setMovementMethod(LinkMovementMethod.getInstance());
            birthdayView.setOnClickListener(new DialogOpenClickListener(AdManager.this, act));
            yesButton.setOnClickListener(new AgePolicyConfirmListener(AdManager.this, ageAlert));
            closeButton.setOnClickListener(new DateResetClickListener(AdManager.this));
            ageAlert.setContentView(v);
            ageAlert.setCanceledOnTouchOutside(true);
            // setCancelable(false) runs after setCanceledOnTouchOutside(true), so neither the back
            // key nor a touch outside cancels the dialog.
            ageAlert.setCancelable(false);
            ageAlert.show();
        }catch (Exception ex){
            ex.printStackTrace();
            LogUtils.e("AdManager showAgePolicy Exception"+ex.getMessage());
        }
    }

    /**
     * Parses "yyyy-MM-dd" in the default zone and locale; an unparsable string prints the error
     * and returns null, which getAgeFromDate maps to 0.
     */
    public static Date parseDate(String dateString){

        DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        Date d=null;
        try{
            d=df.parse(dateString);
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        return d;
    }

    /**
     * The displayed arrays must hold max - min + 1 labels: 202 years for values 1..202 and 13
     * months for values 1..13. Value v shows index v - 1, so setValue(6) below selects the month
     * "---" placed at index 5, between 5 and 6.
     */
    public void showDateDialog(final Activity activity){
        try {
            if (pickersUninitialized) {
                for (int i = 1900; i <= 2100; i++) {
                    yearItems.add("" + i);
                }
                // The list holds the years 1900..2100, which is 201 entries. "---" is inserted at
                // index 95, between 1994 and 1995, for 202 entries in total. yearPicker.setValue(96)
                // relies on this index, because picker values here are 1-based.
                yearItems.add(95, "---");

                for (int i = 1; i <= 12; i++) {
                    monthItems.add("" + i);
                }
                monthItems.add(5, "---");

                pickersUninitialized = false;
            }
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.ralvodex_dialog_agechoose, null);
            final NumberPicker yearPicker = view.findViewById(R.id.ralvodex_numberPickerView);
            final NumberPicker monthPicker = view.findViewById(R.id.ralvodex_numberPickerView2);
            final Button ok = view.findViewById(R.id.ralvodex_confim);
            final Dialog dialog = new Dialog(activity, R.style.zenratra_MyDialogStyle);
            yearPicker.setDisplayedValues(yearItems.toArray(new String[yearItems.size()]));
            monthPicker.setDisplayedValues(monthItems.toArray(new String[monthItems.size()]));

            yearPicker.setMinValue(1);
            yearPicker.setMaxValue(yearItems.size());
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(monthItems.size());
            yearPicker.setValue(96);
            monthPicker.setValue(6);
            //不可编辑
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // An empty BitmapDrawable replaces the window background.
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            dialog.show();
            // The size is chosen in dp and scaled by density: on a normal screen requested in
            // portrait at density 2.0, this gives 600 x 700 px. Only the exact LANDSCAPE and
            // PORTRAIT requests match; any other requested orientation takes the last branch.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int orientation = activity.getRequestedOrientation();
            int width,height;
            if (isLargeScreen(activity)) {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    width=(int) (metrics.density * 350);
                    height=(int) (metrics.density * 400);
                }
                else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    width=(int) (metrics.density * 350);
                    height=(int) (metrics.density * 430);
                } else {
                    width=(int) (metrics.density * 400);
                    height=(int) (metrics.density * 500);
                }
            }
            else {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    width=(int) (metrics.density * 400);
                    height=(int) (metrics.density * 300);
                }
                else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    width=(int) (metrics.density * 300);
                    height=(int) (metrics.density * 350);
                } else {
                    width=(int) (metrics.density * 300);
                    height=(int) (metrics.density * 350);
                }
            }
            dialog.getWindow().setLayout(width, height);
            yearPicker.setOnValueChangedListener(new EmptyValueChangeListener(AdManager.this));
            monthPicker.setOnValueChangedListener(new NoopValueChangeListener(AdManager.this));
            ok.setOnClickListener(new DatePickerConfirmListener(AdManager.this, yearPicker, monthPicker, activity, ok,dialog));
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("AdManager showDateDialog Exception"+e.getMessage());
        }
    }

    /**
     * Both LARGE and XLARGE layouts count as large.
     */
    public static boolean isLargeScreen(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Whole years between the date and today in the default calendar. For example, with a birth
     * day on the 20th of the current month and today the 10th, monthAge is 0 and dayAge is -10, so
     * one year is subtracted.
     */
    public static int getAgeFromDate(Date date){
        if (date == null) {
            return 0;
        }
        Calendar cal=Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH)+1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(date);
        int yearBirth = cal.get(Calendar.YEAR);
        yearBirth=yearNow-yearBirth;
        int monthBirth=cal.get(Calendar.MONTH)+1;
        int dayOfMonthBirth=cal.get(Calendar.DAY_OF_MONTH);
        int age = yearBirth;
        int monthAge=monthNow-monthBirth;
        int dayAge=dayOfMonthNow-dayOfMonthBirth;
        // A birthday later in the current year subtracts one year, then the age is clamped to 0.
        // For example, a birth year 30 years back with its month still ahead gives 29.
        if(monthAge<0){
            age=age-1;
        }
        else if(monthAge==0){
            if(dayAge<0){
                age=age-1;
            }
        }
        if (age<=0) {
            age = 0;
        }
        return age;
    }

    /**
     * month is 1-based and is shifted to Calendar's 0-based field; the output pattern is
     * "MM/yyyy", so month 3 prints as "03/" followed by the year.
     */
    public static String formatMonthYear(int year, int month) {
        Calendar cal=Calendar.getInstance();
        cal.set(Calendar.YEAR,year);
        cal.set(Calendar.MONTH,month-1);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        return sdf.format(cal.getTime());
    }

    /**
     * A missing list stays missing; an existing one is emptied in place, so every holder of that
     * list sees the change.
     */
    public void clearFailedCache(String adType) {
        int typeHash = adType.hashCode();
        CopyOnWriteArrayList<AdBase> list = failedAds.get(typeHash);
        if (list != null)
            list.clear();
    }

    /**
     * onAdClosed calls this with the closed ad. For an interstitial, a showing native is released
     * and nativeShowing is set when native:interstitial is mutex-free. A showing banner then gets
     * ReleaseAdsTask when a native shows and banner:native is not mutex-free, or DestroyAdsTask
     * when no native shows. For a native, a showing banner gets ResetAdsTask when banner:native is
     * mutex-free.
     */
    public void handleMutexShow(AdBase ad) {
        if (ad == null) {
            return;
        }
        if ("interstitial".equals(ad.type)) {
            //[native:interstitial] interstitial和native去重互斥
            if (AdCtrlManager.getInstance().isMutexFree("native:interstitial","native",ad.page) &&AdMapUtils.hasKey(showingAdapters,AdType.TYPE_NATIVE_HASH)) {
                BaseAgent.mainHandler.post(new ReleaseNativeTask(AdManager.this));
                nativeShowing=true;
                LogUtils.d("AdManager mutexShow_native:interstitial.");
            }
            //[banner:interstitial] banner和interstitial互斥，则关闭banner
            if (AdCtrlManager.getInstance().isMutexFree("banner:interstitial","banner",ad.page) && AdMapUtils.hasKey( showingAdapters,AdType.TYPE_BANNER_HASH)) {
                if (nativeShowing) {
                    if (!AdCtrlManager.getInstance().isMutexFree("banner:native","banner",ad.page)) {
                        BaseAgent.mainHandler.post(new ReleaseAdsTask(AdManager.this));
                        LogUtils.d("AdManager _mutexShow_banner:interstitial");
                    }
                } else {
                    BaseAgent.mainHandler.post(new DestroyAdsTask(AdManager.this));
                    LogUtils.d("AdManager mutexShow_banner:interstitial.");
                }
            }

        } else if ("native".equals(ad.type)) {
            // [native:banner] banner和native互斥，则关闭banner
            if (AdCtrlManager.getInstance().isMutexFree("banner:native","banner",ad.page) && AdMapUtils.hasKey(showingAdapters,AdType.TYPE_BANNER_HASH)) {
                BaseAgent.mainHandler.post(new ResetAdsTask(AdManager.this));
                LogUtils.d("AdManager mutexShow_banner:native");
            }
        }
    }

    /**
     * onNativeShown calls this. For an interstitial, the banner is hidden when banner:interstitial
     * is mutex-free, and the native is hidden, clearing nativeShowing, when native:interstitial
     * is. For a native, nativeShowing is set first and the banner is hidden when banner:native is
     * mutex-free.
     */
    public void handleMutexHide(AdBase base) {
        if (base == null) {
            return;
        }
        LogUtils.d(" mutexHide_name: "+base.name+"_type: "+base.type+"_page: "+base.page);
        if ("interstitial".equals(base.type)) {
            // [banner:interstitial] banner和interstitial互斥，则还原banner
            if (AdCtrlManager.getInstance().isMutexFree("banner:interstitial","banner",base.page)) {
                BannerManager.getInstance().hideBanner();
                LogUtils.d( "AdManager mutexHide_banner:interstitial");
            }
            //[native:interstitial] interstitial和native去重互斥
            if (AdCtrlManager.getInstance().isMutexFree("native:interstitial","native",base.page)) {
                NativeAdManager.getInstance().hideNative();
                nativeShowing = false;
                LogUtils.d("AdManager mutexHide_native:interstitial");
            }
        } else if ("native".equals(base.type)) {
            nativeShowing=true;
            // [native:banner] banner和native互斥，则还原banner
            if (AdCtrlManager.getInstance().isMutexFree("banner:native","banner",base.page)) {
                BannerManager.getInstance().hideBanner();
                LogUtils.d("AdManager mutexHide_banner:native");
            }
        }
    }

    //banner广告的高度
    public int getAdBannerHeight() {
        // Height of the size reported by the AdmobBanner singleton, in that size object's units.
        return AdmobBanner.getInstance().getAdBannerSize().getHeight();
    }

    /**
     * Position, size and placement are handed unchanged to the posted BannerShowTask.
     */
    public void showBannerAt(Activity act,int x,int y,int width,int height,String placement) {
        BaseAgent.mainHandler.post(new BannerShowTask(AdManager.this,act,x,y,width,height,placement));
    }

    /**
     * Either value can be missing from the manifest; reportAdRevenue checks only the token.
     */
    public void readAdjustMeta(Activity activity) {
        adjustAppToken = AppUtils.getMetaDataInApp(activity, "ADJUST_APPTOKEN");
        adjustEnvironment = AppUtils.getMetaDataInApp(activity, "ADJUST_ENVIRONMENT");
    }

    /**
     * Loads the class by name and calls one of its public static methods; a missing class or
     * method throws to the caller.
     */
    private Object invokeStaticMethod(String className, String methodName, Class[] parameterTypes, Object... params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clazz = Class.forName(className);
        return invokeMethod(clazz, methodName, null, parameterTypes, params);
    }

    /**
     * getMethod throws NoSuchMethodException when the method is absent, invoke wraps exceptions of
     * the target in InvocationTargetException, and a null obj means a static call.
     */
    private Object invokeMethod(Class clazz, String methodName, Object obj, Class[] parameterTypes, Object... params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method invokeMtd = clazz.getMethod(methodName, parameterTypes);
        if (invokeMtd == null) {
            return null;
        }
        return invokeMtd.invoke(obj, params);
    }

    /**
     * Matches by identity first, then by equal type, name and adId; the three fields of ad must be
     * non-null or equals throws, which the callers catch. It returns the stored object, so remove
     * drops that exact entry.
     */
    private AdBase findAd(CopyOnWriteArrayList<AdBase> ads, AdBase ad) {
        if (ads == null || ad == null) {
            return null;
        }
        int cacheListLength = ads.size();
        for (int i=0; i<cacheListLength; i++) {
            AdBase target = ads.get(i);
            if (target == ad) {
                return target;
            }
            if (target != null && ad.type.equals(target.type) && ad.name.equals(target.name) && ad.adId.equals(target.adId)) {
                return target;
            }
        }
        return null;
    }

    /**
     * For a closed ad, forgets it as showing, applies the mutex rules, empties the type's failed
     * list and asks for a new pass. ad must be non-null with a type; any exception is logged.
     */
    void onAdClosed(AdBase ad) {
        try {
            int showingKey = ad.type.hashCode();
            if (AdMapUtils.hasKey(showingAdapters, showingKey)) {
                showingAdapters.remove(showingKey);
            }

            handleMutexShow(ad);
            if (AdMapUtils.hasKey(failedAds, showingKey)) {
                failedAds.get(showingKey).clear();
            }

            LogUtils.d("AdManager adClosed_[cache]_name: "+ad.name+"_type: "+ad.type);
            cacheAd(ad.type, "adclosed");
        }
        catch (Exception ex){
            ex.printStackTrace();
            LogUtils.e("AdManager adClosed Exception: "+ex.getMessage());
        }
    }

    /**
     * fillCache calls this for an ad that was already ready; it removes the ad from the failed
     * list like cacheSuccessAd, but does not ask for another pass.
     */
    private void onAutoSuccess(AdBase ad) {
        AdLogger.log("AdManager autoSuccess ", ad);
        try {
            // 失败缓存列表中删除成功
            int failedKey = ad.type.hashCode();
            if (AdMapUtils.hasKey(failedAds, failedKey)) {
                CopyOnWriteArrayList<AdBase> failedList = failedAds.get(failedKey);
                AdBase failedAd = findAd(failedList, ad);
                if (failedAd != null) {
                    failedList.remove(failedAd);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("AdManager autoSuccess Exception: "+ex.getMessage());
        }
    }

    //adjust广告收益上报
    void reportAdRevenue(AdBase ad) {
        // The cast needs a PrioritizedAd; any other AdBase throws ClassCastException here, before
        // the try.
        PrioritizedAd prioritizedAd = (PrioritizedAd) ad;
        LogUtils.d("name: "+prioritizedAd.name+" ,type: "+prioritizedAd.type+" ,score: "+prioritizedAd.score);
        //adjust秘钥丢失return
        if (TextUtils.isEmpty(adjustAppToken)) {
            LogUtils.d("adjust_apptoken is null -> return. ");
            return;
        }
        // Clamps the score before reporting and writes it back into the config entry itself, so
        // the change persists. Scores in (0, 0.1) become 0.1, scores above 100 become 100, and
        // scores above 1 are rounded: 3.6 rounds to 4, and (4 - 1 + 4 + 1) / 2 gives 4. Zero,
        // negative scores and scores from 0.1 to 1 are kept.
        try{
            //对于小于0.1美元的ECPM使用0.1计算
            if(prioritizedAd.score>0&&prioritizedAd.score<0.1){
                prioritizedAd.score=0.1;
            }
            else if(prioritizedAd.score>100){
                prioritizedAd.score=100.0;
            }
            else if(prioritizedAd.score>1){
                //对数据进行平滑处理
                int roundedScore=(int)Math.round(prioritizedAd.score);
                prioritizedAd.score=(roundedScore-1+roundedScore+1)/2;
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }

        // A null or empty id becomes "", so the text "null" never enters the signature or the
        // query.
        String adid = getAdjustId();
        if (TextUtils.isEmpty(adid))
            adid = "";
        String gpsAdid = CommonUtils.getGpAdId(AppStarter.app);
        if (TextUtils.isEmpty(gpsAdid))
            gpsAdid = "";
        // Seconds since the epoch; the same value goes into the signature and into ad_date.
        long time = System.currentTimeMillis() / 1000;
        String sign_src = adjustAppToken + ad.adId + adid + String.valueOf(time);
        // check_code is the MD5 of token, ad id, id and time concatenated in that order with no
        // separator.
        String check_code = EncryptUtils.encryptMD5(sign_src);
        // none_id is a new random UUID for each report, and revenue carries the clamped score in
        // USD.
        String url = AdsGlobalConfig.adjustRevenueUrl + "?app_token=" + adjustAppToken +
                "&ad_pid=" + ad.adId + "&ad_adtype=" + ad.type + "&ad_adnet=" + ad.name + "&ad_date=" + time +
                "&gps_adid=" + gpsAdid + "&adid=" + adid + "&revenue=" + prioritizedAd.score + "&currency=USD" +
                "&environment=" + adjustEnvironment +
                "&none_id=" + UUID.randomUUID().toString() +
                "&ad_action=1&check_code=" + check_code + "&geo=" + AppConfig.agentId;
        LogUtils.d("url: " + url);
        HttpUtils.get(url, new RevenueCallback(AdManager.this));
    }

    // Adjust id is cached; otherwise read from the Adjust SDK via reflection
    private String getAdjustId() {
        // Tries the cached value first, then the SDK's static getAdid through reflection, and
        // caches that result for later calls. A missing cache helper gives "" and a reflection
        // failure gives null; reportAdRevenue treats both as empty.
        CacheUtils cacheUtils = AppStarter.cacheUtils;
        if (cacheUtils == null) {
            return "";
        }
        String cachedId = cacheUtils.getString("_adjust_id");
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        try {
            // new Class[0] becomes the varargs array itself, so no arguments are passed, and null
            // parameter types select the no-argument method.
            String adid = (String) invokeStaticMethod("com.adjust.sdk.Adjust", "getAdid", null, new Class[0]);
            AppStarter.cacheUtils.putString("_adjust_id", adid);
            return adid;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null context, an empty name, a missing package, an absent meta-data
     * bundle or a missing key; a value that is not a string also reads as null through
     * Bundle.getString.
     */
    public static String getMetaData(Context context, String name){
        String value=null;
        if (null == context || TextUtils.isEmpty(name)) {
            return value;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if (null != ai) {
                    Bundle bundle = ai.metaData;
                    if (null != bundle) {
                        value = bundle.getString(name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return value;
    }

    /**
     * Exact string comparison: a null version counts as a mismatch, and expectedVersion must be
     * non-null. A mismatch posts a toast task and logs the expected version.
     */
    public static void checkSdkVersion(String version, String expectedVersion, String sdkName) {
        if (!expectedVersion.equals(version)) {
            BaseAgent.mainHandler.post(new SdkVersionErrorToastTask(sdkName, expectedVersion));
            LogUtils.e(sdkName + " Ad SDK Version=[" + version + "] is Error Version, You should use " + expectedVersion);
        }
    }

    public static void checkSdkVersion(String className, String fieldName, String expectedVersion, String sdkName) {
        // Reads the version from the named class field through MiscUtils, then compares it as the
        // overload above does.
        String version = MiscUtils.getStringFieldValue(className, fieldName);
        LogUtils.d("平台：" + sdkName + " 版本检测：版本是否一致...Version:" + version + " ---> " + expectedVersion);
        checkSdkVersion(version, expectedVersion, sdkName);
    }

    /**
     * Records a failed ad once per type, with containsAd deciding duplicates, and creates the list
     * when it is missing. It then asks for a new pass, whose getAbleAds receives this list.
     */
    void cacheFailedAd(AdBase ad) {
        try {
            int cacheKey = ad.type.hashCode();
            CopyOnWriteArrayList<AdBase> cacheList;
            if (AdMapUtils.hasKey(failedAds, cacheKey)) {
                cacheList = failedAds.get(cacheKey);
            } else {
                cacheList = new CopyOnWriteArrayList<>();
                failedAds.put(cacheKey, cacheList);
            }
            if (!AdCacheManager.getInstance().containsAd(cacheList, ad)) {
                cacheList.add(ad);
            }
            LogUtils.d("AdManager failCache_[cache]_name: " +ad.name + "_type: " + ad.type);
            cacheAd(ad.type, "fail");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("AdManager failCache Exception: " + ex.getMessage());
        }
    }

    /**
     * Drops the ad from the failed list, matched by findAd, and asks for another pass of its type.
     */
    void cacheSuccessAd(AdBase ad) {
        try {
            int failedKey = ad.type.hashCode();
            if (AdMapUtils.hasKey(failedAds, failedKey)) {
                CopyOnWriteArrayList<AdBase> failedList = failedAds.get(failedKey);
                AdBase failedAd = findAd(failedList, ad);
                if (failedAd != null) {
                    failedList.remove(failedAd);
                }
            }
            LogUtils.d("AdManager successCache_name: " +ad.name+"_type: "+ad.type);
            cacheAd(ad.type, "success");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("AdManager successCache Exception: " + ex.getMessage());
        }
    }

    /**
     * Fixed string returned as is.
     */
    public String getVersion(){
        return "5067";
    }
}
