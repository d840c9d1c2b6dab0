package ad.manager;

import com.ralvodex.ads.AdEventListener;
import com.ralvodex.ads.model.AdBase;
import com.ralvodex.sdk.SDKAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ads.config.AdConfigService;
import ads.model.PrioritizedAd;
import app.ads.adapter.AdAdapter;

/**
 * What the mediation tests watch: the SDK's ad events, recorded as "event name type page" and handed on to the
 * game's own listener, and the adapters the waterfall made for the config's entries.
 */
final class AdEvents extends AdEventListener {

    private final AdEventListener game;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private int closedBefore;

    private AdEvents(AdEventListener game) {
        this.game = game;
    }

    /** Puts a recorder between the SDK and the game's listener, as SDKAgent.setAdListener does. */
    static AdEvents install() {
        AdEvents events = new AdEvents(AdManager.getInstance().listener);
        SDKAgent.setAdListener(events);
        return events;
    }

    /** The networks shown for this type, in order. */
    List<String> shown(String type) {
        return reported("onAdShow", type);
    }

    /** The networks that reported this event for this type, in order. */
    List<String> reported(String name, String type) {
        List<String> names = new ArrayList<>();
        synchronized (events) {
            for (String event : events) {
                String[] parts = event.split(" ");
                if (name.equals(parts[0]) && type.equals(parts[2])) names.add(parts[1]);
            }
        }
        return names;
    }

    /** How many events start with this text, e.g. "onAdError admob interstitial". */
    int count(String prefix) {
        int n = 0;
        synchronized (events) {
            for (String event : events) {
                if (event.startsWith(prefix)) n++;
            }
        }
        return n;
    }

    /** Shows an interstitial as the game's JS does and waits until it closed; false when nothing was shown. */
    boolean showInterstitial(String page) throws Exception {
        if (!show(page)) return false;
        waitClosed();
        return true;
    }

    /** Asks for an interstitial as the game's JS does and lets a second pass: whether one was shown. */
    boolean show(String page) throws Exception {
        closedBefore = count("onAdClosed");
        int shows = count("onAdShow");
        org.cocos2dx.javascript.OpenGame.showInterstitial(page, 0);
        AdsTestSupport.pass(1000);
        return count("onAdShow") > shows;
    }

    /** Waits until the ad shown last closed. */
    void waitClosed() throws Exception {
        AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count("onAdClosed") > closedBefore;
            }
        }, 10000);
    }

    /** The config entry of this network and type, as parsed. */
    static PrioritizedAd entry(String name, String type) {
        ArrayList<PrioritizedAd> ads = AdConfigService.getInstance().adsByType.get(type.hashCode());
        if (ads == null) return null;
        for (PrioritizedAd ad : ads) {
            if (ad.name.equals(name)) return ad;
        }
        return null;
    }

    /** The adapter the waterfall made for this network and type, or null when none was made. */
    static AdAdapter adapter(String name, String type) {
        PrioritizedAd ad = entry(name, type);
        return ad == null ? null : AdManager.getInstance().getAdapter(ad);
    }

    /** Waits until the adapters of these networks for this type hold a ready ad. */
    static boolean waitReady(final String type, final String... names) throws Exception {
        return AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String name : names) {
                    AdAdapter adapter = adapter(name, type);
                    if (adapter == null || !adapter.isAdReady()) return false;
                }
                return true;
            }
        }, 10000);
    }

    private void record(String event, AdBase ad) {
        events.add(event + " " + ad.name + " " + ad.type + " " + ad.page);
    }

    @Override
    public void onAdError(AdBase ad, String msg, Exception e) {
        record("onAdError", ad);
        if (game != null) game.onAdError(ad, msg, e);
    }

    @Override
    public void onAdInit(AdBase ad, String adId) {
        record("onAdInit", ad);
        if (game != null) game.onAdInit(ad, adId);
    }

    @Override
    public void onAdClicked(AdBase ad) {
        record("onAdClicked", ad);
        if (game != null) game.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(AdBase ad) {
        record("onAdClosed", ad);
        if (game != null) game.onAdClosed(ad);
    }

    @Override
    public void onAdLoadSucceeded(AdBase ad) {
        record("onAdLoadSucceeded", ad);
        if (game != null) game.onAdLoadSucceeded(ad);
    }

    @Override
    public void onAdNoFound(AdBase ad) {
        record("onAdNoFound", ad);
        if (game != null) game.onAdNoFound(ad);
    }

    @Override
    public void onAdShow(AdBase ad) {
        record("onAdShow", ad);
        if (game != null) game.onAdShow(ad);
    }

    @Override
    public void onAdStartLoad(AdBase ad) {
        record("onAdStartLoad", ad);
        if (game != null) game.onAdStartLoad(ad);
    }

    @Override
    public void onAdView(AdBase ad) {
        record("onAdView", ad);
        if (game != null) game.onAdView(ad);
    }

    @Override
    public void onAdViewEnd(AdBase ad) {
        record("onAdViewEnd", ad);
        if (game != null) game.onAdViewEnd(ad);
    }

    @Override
    public void onRewarded(AdBase ad) {
        record("onRewarded", ad);
        if (game != null) game.onRewarded(ad);
    }
}
