package ad.manager;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvodex.ads.common.AdType;
import com.ralvodex.nads.view.AdView;
import com.taltanor.console.StubServer;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import ads.config.AdConfigService;
import app.ads.adapter.AdAdapter;
import app.ads.adapter.BannerViewAdapter;
import app.ads.adapter.InterstitialAdapter;
import app.ads.adapter.PageAdapterAutoShow;

/**
 * A9: each network family works through its stand-in. For one family after another the ad config server hands out a
 * config naming that network for every type AdFactory gives it; the mediation fetches it, caches each type, shows it
 * the way the game does, and the network's events reach the SDK listener and JS.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworksJobTest {

    /** Each family and the types AdFactory makes adapters for. */
    static final String[][] FAMILIES = {
            {"admob", "banner,interstitial,native,video,splash,rewarded_interstitial"},
            {"adnative", "banner,interstitial,native"},
            {"a4g", "banner,interstitial,native,video"},
            {"facebook", "banner,interstitial,video"},
            {"chartboost", "banner,interstitial,video"},
            {"inmobi", "banner,interstitial,native,video"},
            {"helium", "interstitial,video"},
            {"ironsrc", "interstitial,video"},
            {"mobvista", "banner,interstitial,video"},
            {"smaato", "banner,interstitial"},
            {"toutiao", "interstitial,video"},
            {"vungle", "banner,interstitial,native,video"},
            {"unityads", "interstitial,video"},
            {"applovin", "banner,interstitial,video"},
    };

    @Rule
    public ErrorCollector errors = new ErrorCollector();

    private AdEvents events;

    @Test
    public void eachNetworkLoadsAndShowsEveryTypeThroughTheMediation() throws Exception {
        // The first config names every network once, so the start initialises each SDK as it does in the field.
        StringBuilder all = new StringBuilder();
        for (String[] family : FAMILIES) {
            all.append(all.length() == 0 ? "" : ",").append(entry(family[0], "interstitial", 0));
        }
        AdsTestSupport.startGame(config("'interstitial':{'adnet':[" + all + "]}"));
        events = AdEvents.install();

        for (String[] family : FAMILIES) {
            String name = family[0];
            String[] types = family[1].split(",");
            StringBuilder adopt = new StringBuilder();
            for (int i = 0; i < types.length; i++) {
                adopt.append(i == 0 ? "" : ",").append("'").append(types[i]).append("':{'adnet':[")
                        .append(entry(name, types[i], i + 1)).append("]}");
            }
            // The server now hands out this family's config; the SDK fetches it again.
            StubServer.config = config(adopt.toString()).replace('\'', '"');
            AdConfigService.getInstance().loadRemoteData();
            errors.checkThat(name + " config parsed", until(parsed(name, types), 10000), equalTo(true));
            for (String type : types) {
                errors.checkThat(name + " " + type, cacheAndShow(name, type), equalTo(""));
            }
        }
    }

    /** A Pangle ad that was shown is used up: its slot is not ready again before a new load. */
    @Test
    public void touTiaoAdsNotReadyOnceShown() throws Exception {
        String[] types = {"interstitial", "video"};
        AdsTestSupport.startGame(config("'interstitial':{'adnet':[" + entry("toutiao", "interstitial", 1) + "]},"
                + "'video':{'adnet':[" + entry("toutiao", "video", 2) + "]}"));
        // After another test the SDK still holds that test's config: it fetches the served one again.
        AdConfigService.getInstance().loadRemoteData();
        errors.checkThat(until(parsed("toutiao", types), 10000), equalTo(true));
        OpenGame.hasInterstitial("main");
        OpenGame.hasVideo("main");
        errors.checkThat(AdEvents.waitReady("interstitial", "toutiao") && AdEvents.waitReady("video", "toutiao"), equalTo(true));
        for (String type : types) {
            AdAdapter adapter = AdEvents.adapter("toutiao", type);
            // As the mediation's show task does: setting the page shows the ad (the stand-in reports it shown later).
            if (adapter instanceof InterstitialAdapter) ((InterstitialAdapter) adapter).setPage("main");
            else ((PageAdapterAutoShow) adapter).setPage("main");
            errors.checkThat(type, adapter.isAdReady(), equalTo(false));
        }
    }

    /** Caches one type of the network through the mediation and shows it as the game does; "" or what failed. */
    private String cacheAndShow(final String name, final String type) throws Exception {
        String page = "main";
        final AdManager manager = AdManager.getInstance();
        if ("banner".equals(type)) manager.hasReadyBanner();
        else if ("interstitial".equals(type)) OpenGame.hasInterstitial(page);
        else if ("video".equals(type)) OpenGame.hasVideo(page);
        else if ("native".equals(type)) manager.hasReadyNative(page);
        else if ("splash".equals(type)) OpenGame.hasSplash(page);
        else manager.hasReadyRewardedInterstitial(page);
        boolean ready = until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdAdapter adapter = AdEvents.adapter(name, type);
                return adapter != null && ads.config.AdCtrlManager.getInstance().isAdEffective(AdEvents.entry(name, type), adapter, type);
            }
        }, 10000);
        if (!ready) return "not loaded";
        if (events.count("onAdLoadSucceeded " + name + " " + type) == 0) return "no load event";
        final AdAdapter adapter = AdEvents.adapter(name, type);

        if ("banner".equals(type)) {
            // The banner area takes the ready banner when it is put on screen.
            OpenGame.showBanner();
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return manager.showingAdapters.get(AdType.TYPE_BANNER_HASH) == adapter;
                }
            }, 3000);
            if (manager.showingAdapters.get(AdType.TYPE_BANNER_HASH) != adapter) return "banner not shown";
            AdView area = find(OpenGame.mActive.getWindow().getDecorView());
            if (area == null || area.getChildCount() == 0) return "banner area empty";
            OpenGame.hideBanner();
            until(never(), 200);
            return "";
        }
        if ("native".equals(type)) {
            OpenGame.showNative(0, 0, 600, 500, page);
            until(never(), 500);
            if (manager.showingAdapters.get(AdType.TYPE_NATIVE_HASH) != adapter) return "native not shown";
            View view = ((BannerViewAdapter) adapter).bannerLayout;
            if (view == null || view.getParent() == null) return "native view not on screen";
            manager.hideNativeAd();
            until(never(), 200);
            return "";
        }

        final int closed = events.count("onAdClosed " + name + " " + type);
        int shows = events.count("onAdShow " + name + " " + type);
        int rewards = events.count("onRewarded " + name + " " + type);
        String js = "interstitial".equals(type) ? "Interstitial" : "video".equals(type) ? "Video" : null;
        int jsShows = js == null ? 0 : count(AdsTestSupport.printed(), "onAdShow," + js + ",");
        if ("interstitial".equals(type)) OpenGame.showInterstitial(page, 0);
        else if ("video".equals(type)) OpenGame.playVideo(page);
        else if ("splash".equals(type)) OpenGame.showSplash(page);
        else manager.showRewardedInterstitial(page);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The player closes what the project draws itself (the native interstitial dialog).
                Dialog dialog = ShadowDialog.getLatestDialog();
                View close = dialog == null || !dialog.isShowing() ? null
                        : dialog.findViewById(com.ralvodex.ads.R.id.ralvodex_closeBtn);
                if (close != null && close.isShown()) close.performClick();
                return events.count("onAdClosed " + name + " " + type) > closed;
            }
        }, 10000);
        if (events.count("onAdShow " + name + " " + type) == shows) return "not shown";
        if (events.count("onAdClosed " + name + " " + type) == closed) return "no close";
        if (("video".equals(type) || "rewarded_interstitial".equals(type))
                && events.count("onRewarded " + name + " " + type) == rewards) {
            return "no reward";
        }
        if (js != null && count(AdsTestSupport.printed(), "onAdShow," + js + ",") == jsShows) return "show not in JS";
        return "";
    }

    private static String entry(String name, String type, int n) {
        String id = "admob".equals(name) || "adnative".equals(name) || "a4g".equals(name)
                ? "ca-app-pub-3940256099942544/100000000" + n
                : "1001_" + (1600000000000L + n) + "_" + (1700000000000L + n);
        return "{'name':'" + name + "','placement_id':'" + id + "','score':1}";
    }

    private static String config(String adopt) {
        return "{'id':'55','extids':'3','adopt':{" + adopt + "},"
                + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}";
    }

    private static Callable<Boolean> parsed(final String name, final String[] types) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String type : types) {
                    if (AdEvents.entry(name, type) == null) return false;
                }
                return true;
            }
        };
    }

    private static Callable<Boolean> never() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        };
    }

    /** The banner area on screen. */
    private static AdView find(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) n++;
        return n;
    }

    /** Lets looper time pass (100 ms a step, a little real time too) until the condition holds. */
    private static boolean until(Callable<Boolean> condition, long looperMillis) throws Exception {
        for (long left = looperMillis; left > 0; left -= 100) {
            if (condition.call()) return true;
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.call();
    }
}
