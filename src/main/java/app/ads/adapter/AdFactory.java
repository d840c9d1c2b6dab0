/*
 * Maps an AdBase record to a new, unloaded adapter using two string keys: ad.type picks the
 * adapter family and ad.name picks the network. create first runs isValid, then dispatches to one
 * of six type-specific builders. Each builder constructs a fresh object on every call, and the
 * factory never loads it. An unknown type, or a network not listed for that type, yields null, as
 * does a record that fails isValid.
 */
package app.ads.adapter;

import android.text.TextUtils;

import ad.manager.AdPlatformChecker;
import app.ads.provider.BannerAd;
import app.ads.provider.InterstitialAdProvider;
import app.ads.provider.NativeAdProvider;
import app.ads.provider.RewardedAdProvider;
import ads.admob.AdMobNative;
import ads.admob.AdMobNativeBanner;
import ads.admob.AdMobSplash;
import ads.admob.AdMobVideo;
import ads.admob.AdmobBanner;
import ads.admob.AdmobInterstitial;
import ads.admob.AdmobNativeAd;
import ads.admob.AdmobRewardedInterstitial;
import ads.admob.NativeInterstitialAd;
import app.ads.applovin.ApplovinBannerAd;
import app.ads.applovin.ApplovinInterstitialAd;
import app.ads.applovin.ApplovinVideoAd;
import ads.chartboost.ChartboostBannerAd;
import ads.chartboost.ChartboostInterstitialAd;
import ads.chartboost.ChartboostVideoAd;
import ads.facebook.FacebookBannerAd;
import ads.facebook.FacebookInterstitialAd;
import ads.facebook.FacebookRewardedVideoAd;
import ad.fyber.FyberInterstitialAd;
import ad.fyber.FyberVideoAd;
import ad.helium.HeliumInterstitial;
import ad.helium.HeliumVideoAd;
import ads.inmobi.NativeAdapter;
import ads.inmobi.VideoAdapter;
import ads.ironsource.demand.IronSourceInterstitialAd;
import ads.ironsource.demand.IronSourceVideoAd;
import ads.mobvista.RewardVideoAdapter;
import ads.smaato.SmaatoBannerAd;
import ads.smaato.SmaatoInterstitialAd;
import ads.toutiao.TouTiaoInterstitialAd;
import ads.toutiao.TouTiaoRewardVideoAd;
import app.ads.unity.UnityInterstitialAd;
import app.ads.unity.UnityVideoAd;
import ads.vungle.VungleBannerAd;
import ads.vungle.VungleInterstitial;
import ads.vungle.VungleNative;
import ads.vungle.VungleVideoAd;

import com.ralvodex.ads.model.AdBase;

public class AdFactory {

    /**
     * Type strings are matched exactly and case-sensitively, with equals called on the literal.
     * Example: type "video" with name "unityads" reaches createVideo and returns a UnityVideoAd,
     * while type "Video" falls through every branch and returns null.
     */
    public static AdAdapter create(AdBase ad) {
        if (!isValid(ad)) {
            return null;
        }
        if ("banner".equals(ad.type)) {
            return createBanner(ad);
        } else if ("interstitial".equals(ad.type)) {
            return createInterstitial(ad);
        } else if ("native".equals(ad.type)) {
            return createNative(ad);
        } else if ("video".equals(ad.type)) {
            return createVideo(ad);
        } else if ("splash".equals(ad.type)) {
            return createSplash(ad);
        } else if ("rewarded_interstitial".equals(ad.type)) {
            return createRewardedInterstitial(ad);
        }
        return null;
    }

    /**
     * Only the admob network has a rewarded-interstitial adapter; every other name returns null.
     * setPage on the returned PageAdapter writes into ad, so it needs load or setAd to have run
     * first.
     */
    public static PageAdapter createRewardedInterstitial(AdBase ad) {
        if ("admob".equals(ad.name)) {
            return new AdmobRewardedInterstitial();
        }
        return null;
    }

    /**
     * Splash is also admob-only and returns the PageAdapterWithListener family, which adds
     * setCallback on top of setPage.
     */
    public static PageAdapterWithListener createSplash(AdBase ad) {
        if ("admob".equals(ad.name)) {
            return new AdMobSplash();
        }
        return null;
    }

    /**
     * Ten networks are mapped. "adnative" yields a native-rendered banner class. The inmobi and
     * mobvista branches name their classes by full package because the simple name BannerAdapter
     * is already this package's base type.
     */
    public static BannerAdapter createBanner(AdBase ad) {
        if ("admob".equals(ad.name)) {
            return new AdmobBanner();
        } else if ("adnative".equals(ad.name)) {
            return new AdMobNativeBanner();
        } else if ("facebook".equals(ad.name)) {
            return new FacebookBannerAd();
        } else if ("inmobi".equals(ad.name)) {
            return new ads.inmobi.BannerAdapter();
        } else if ("smaato".equals(ad.name)) {
            return new SmaatoBannerAd();
        } else if ("vungle".equals(ad.name)) {
            return new VungleBannerAd();
        } else if ("applovin".equals(ad.name)) {
            return new ApplovinBannerAd();
        } else if ("chartboost".equals(ad.name)) {
            return new ChartboostBannerAd();
        } else if ("a4g".equals(ad.name)) {
            return new BannerAd();
        } else if ("mobvista".equals(ad.name)) {
            return new ads.mobvista.BannerAdapter();
        }
        return null;
    }

    /**
     * Fifteen networks are mapped. inmobi and mobvista again use fully qualified names, because
     * their class shares the simple name InterstitialAdapter with this package's base type.
     */
    public static InterstitialAdapter createInterstitial(AdBase ad) {
        if ("admob".equals(ad.name)) {
            return new AdmobInterstitial();
        } else if ("adnative".equals(ad.name)) {
            return new NativeInterstitialAd();
        } else if ("facebook".equals(ad.name)) {
            return new FacebookInterstitialAd();
        } else if ("ironsrc".equals(ad.name)) {
            return new IronSourceInterstitialAd();
        } else if ("unityads".equals(ad.name)) {
            return new UnityInterstitialAd();
        } else if ("vungle".equals(ad.name)) {
            return new VungleInterstitial();
        } else if ("inmobi".equals(ad.name)) {
            return new ads.inmobi.InterstitialAdapter();
        } else if ("chartboost".equals(ad.name)) {
            return new ChartboostInterstitialAd();
        } else if ("smaato".equals(ad.name)) {
            return new SmaatoInterstitialAd();
        } else if ("applovin".equals(ad.name)) {
            return new ApplovinInterstitialAd();
        } else if ("toutiao".equals(ad.name)) {
            return new TouTiaoInterstitialAd();
        } else if ("helium".equals(ad.name)) {
            return new HeliumInterstitial();
        } else if ("a4g".equals(ad.name)) {
            return new InterstitialAdProvider();
        } else if ("mobvista".equals(ad.name)) {
            return new ads.mobvista.InterstitialAdapter();
        } else if ("fyber".equals(ad.name)) {
            return new FyberInterstitialAd();
        }
        return null;
    }

    /**
     * Five networks are mapped. The result is a BannerViewAdapter, so callers size and position it
     * with placeView after load.
     */
    public static BannerViewAdapter createNative(AdBase ad) {
        if ("admob".equals(ad.name)) {
            return new AdmobNativeAd();
        } else if ("adnative".equals(ad.name)) {
            return new AdMobNative();
        } else if ("vungle".equals(ad.name)) {
            return new VungleNative();
        } else if ("inmobi".equals(ad.name)) {
            return new NativeAdapter();
        } else if ("a4g".equals(ad.name)) {
            return new NativeAdProvider();
        }
        return null;
    }

    /**
     * Thirteen networks are mapped. The result is the PageAdapterAutoShow family, whose autoShow
     * flag starts true.
     */
    public static PageAdapterAutoShow createVideo(AdBase ad) {
        if ("admob".equals(ad.name)) {
            return new AdMobVideo();
        } else if ("facebook".equals(ad.name)) {
            return new FacebookRewardedVideoAd();
        } else if ("ironsrc".equals(ad.name)) {
            return new IronSourceVideoAd();
        } else if ("unityads".equals(ad.name)) {
            return new UnityVideoAd();
        } else if ("vungle".equals(ad.name)) {
            return new VungleVideoAd();
        } else if ("inmobi".equals(ad.name)) {
            return new VideoAdapter();
        } else if ("chartboost".equals(ad.name)) {
            return new ChartboostVideoAd();
        } else if ("applovin".equals(ad.name)) {
            return new ApplovinVideoAd();
        } else if ("toutiao".equals(ad.name)) {
            return new TouTiaoRewardVideoAd();
        } else if ("helium".equals(ad.name)) {
            return new HeliumVideoAd();
        } else if ("a4g".equals(ad.name)) {
            return new RewardedAdProvider();
        } else if ("mobvista".equals(ad.name)) {
            return new RewardVideoAdapter();
        } else if ("fyber".equals(ad.name)) {
            return new FyberVideoAd();
        }
        return null;
    }

    /**
     * Rejects a null record, a null or empty name or type, and any name for which
     * AdPlatformChecker.isPlatformAvailable returns false; create returns null for all of these
     * before it looks at type.
     */
    public static boolean isValid(AdBase ad) {
        return ad != null && !TextUtils.isEmpty(ad.name) && !TextUtils.isEmpty(ad.type) && AdPlatformChecker.isPlatformAvailable(ad.name);
    }
}
