package ad.manager;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.inmobi.ads.InMobiInterstitial;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.pubmatic.sdk.openwrap.core.POBBid;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import ads.config.AdConfigService;
import app.ads.adapter.AdHandler;

/**
 * A8: header bidding. Every bidding family and an AdMob waterfall ad take part in each round for interstitial and
 * video; the prices of the stand-ins decide. The round's highest bid must win over the others and the waterfall,
 * load, and be the ad the game's show call puts on screen, with its events. A close starts the next round. The
 * config, parsed more than once at the start (cached, served, at init), keeps each bidding entry once.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingJobTest {

    /** Each round: the family whose handler must win, the config name of the ad it shows, the bidder set high. */
    static final String[][] ROUNDS = {
            {"mobvistabidding", "mobvistabidding", "mintegral"},
            {"fbidding", "fbidding", "FACEBOOK_BIDDER"},
            {"fbidding", "applovinbidding", "APPLOVIN_BIDDER"},
            {"fbidding", "tapjoybidding", "TAPJOY_BIDDER"},
            {"inmobibidding", "inmobibidding", "inmobi"},
            {"pubmatic", "pubmatic", "pubmatic"},
            // HyBid's price is its configured score (3.0): it wins when every other bid is lower.
            {"hybid", "hybid", ""},
    };

    @Rule
    public ErrorCollector errors = new ErrorCollector();

    private AdEvents events;

    @Test
    public void theHighestBidWinsLoadsAndShows() throws Exception {
        prices(ROUNDS[0][2]);
        AdsTestSupport.startGame("{'id':'55','extids':'3','adopt':{" + type("interstitial", 1) + ","
                + type("video", 2) + "},"
                + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}");
        events = AdEvents.install();
        for (String type : new String[]{"interstitial", "video"}) {
            errors.checkThat(type, AdConfigService.getInstance().biddingByType.get(type.hashCode()).size(), equalTo(4));
        }

        // One type after the other: a close of the other type would cancel the bid timer of a round (shared).
        for (String type : new String[]{"interstitial", "video"}) {
            for (int i = 0; i < ROUNDS.length; i++) {
                String[] round = ROUNDS[i];
                String result = winnerReady(type, round[0]);
                // The next round starts when this ad closes: its prices are set before.
                prices(ROUNDS[(i + 1) % ROUNDS.length][2]);
                String closedEvent = "onAdClosed " + round[1] + " " + type;
                int closes = events.count(closedEvent);
                if (result.isEmpty()) result = show(type, round[1]);
                closed(closedEvent, closes);
                // When nothing was shown nothing closed: the next round starts as a close would start it.
                if (!result.isEmpty()) AdManager.getInstance().loadBidAfterClose(type);
                errors.checkThat(round[1] + " " + type, result, equalTo(""));
            }
        }
    }

    /** Waits until the bidding winner of this type is the family's handler with its ad loaded; "" or what failed. */
    static String winnerReady(final String type, final String family) throws Exception {
        boolean ready = until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdHandler winner = AdManager.getInstance().biddingWinners.get(type);
                return winner != null && family.equals(winner.getAdType()) && winner.isExpired();
            }
        }, 20000);
        if (ready) return "";
        AdHandler winner = AdManager.getInstance().biddingWinners.get(type);
        return winner == null ? "no winner" : "winner " + winner.getAdType() + " ready " + winner.isExpired();
    }

    /**
     * Shows the type as the game does and checks the winner's ad, and only it, was shown (a video by its reward: the
     * AppLovin video reports no show); "" or what failed.
     */
    private String show(final String type, final String name) throws Exception {
        final String event = "interstitial".equals(type) ? "onAdShow" : "onRewarded";
        final List<String> before = events.reported(event, type);
        if ("interstitial".equals(type)) OpenGame.showInterstitial("main", 0);
        else OpenGame.playVideo("main");
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.reported(event, type).size() > before.size();
            }
        }, 300);
        List<String> after = events.reported(event, type);
        if (after.size() != before.size() + 1) return "shown " + after.subList(before.size(), after.size());
        if (!name.equals(after.get(after.size() - 1))) return "shown " + after.get(after.size() - 1);
        return "";
    }

    /** Lets the shown ad close (which starts the next round). */
    private void closed(final String closedEvent, final int closes) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.count(closedEvent) > closes;
            }
        }, 1000);
    }

    /** The stand-ins' prices: the named bidder 5.0, every other 1.0 (HyBid keeps its configured 3.0). */
    static void prices(String high) {
        BidManager.bidPrice = "mintegral".equals(high) ? "5.0" : "1.0";
        InMobiInterstitial.bidPrice = "inmobi".equals(high) ? 5.0 : 1.0;
        POBBid.bidPrice = "pubmatic".equals(high) ? 5.0 : 1.0;
        for (String bidder : new String[]{"FACEBOOK_BIDDER", "APPLOVIN_BIDDER", "TAPJOY_BIDDER"}) {
            System.setProperty("biddingkit.price." + bidder, bidder.equals(high) ? "500" : "100");
        }
    }

    static String type(String type, int n) {
        return "'" + type + "':{'adnet':["
                + "{'name':'admob','placement_id':'ca-app-pub-3940256099942544/100000000" + n + "','score':0.5},"
                + "{'name':'mobvistabidding','placement_id':'mv_" + (1600000000000L + n) + "_" + (1700000000000L + n) + "','score':1},"
                + "{'name':'fbidding','placement_id':'123456_" + (7890 + n) + "','score':1},"
                + "{'name':'applovinbidding','placement_id':'applovin_" + type + "','score':1},"
                + "{'name':'tapjoybidding','placement_id':'tapjoy_" + type + "','score':1},"
                + "{'name':'inmobibidding','placement_id':'1001_" + (1600000000000L + n) + "','score':1},"
                + "{'name':'pubmatic','placement_id':'156276_1165_slot" + n + "','score':1},"
                + "{'name':'hybid','placement_id':'hybid_" + (123 + n) + "','score':3}]}";
    }

    /** Lets real time (bid rounds wait on timers of 3 s) and ten times as much looper time pass. */
    private static boolean until(Callable<Boolean> condition, long realMillis) throws Exception {
        for (long left = realMillis; left > 0; left -= 10) {
            if (condition.call()) return true;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.call();
    }
}
