/*
 * Tests the offer wall and the single offer page by answering bridge calls through
 * SelfAdsTestSupport.prompt, as the HTML page would make them, and captures rewards with
 * takeCoins. The first test follows a wall task from the listing through its start to its payment,
 * which comes on a game resume only once the task's app is installed. The second shows that a
 * follow task is paid on SelfAgent.onResume only after its duration has passed. Both replace
 * SelfAgent.activeListener, so takeCoins has to run before anything can pay.
 */
package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ralvodex.adboost.adview.OfferAd;
import com.ralvodex.adboost.tracking.TaskStore;
import com.taltanor.activity.GameActivity;
import com.zenratra.core.plugin.RewardListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.manager.AdsTestSupport;

/** S4: the offer wall (view_type 3) and the single offer page (view_type 2), "OfferBridge"; tasks paid in coins. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    /** Coins paid to SelfAgent.activeListener: {total, payments}. */
    private static int[] takeCoins() {
        // Index 0 sums the amounts paid and index 1 counts the payments; an array lets the
        // anonymous listener update both.
        final int[] coins = {0, 0};
        // This replaces whatever listener was set before, so only payments made after this call
        // are counted.
        SelfAgent.activeListener = new RewardListener() {
            @Override
            public void onReward(Context context, int amount) {
                coins[0] += amount;
                coins[1]++;
            }
        };
        return coins;
    }

    /**
     * SelfAgent.showOffer(0) opens the wall; the page's calls list the offers, open one's task and start it. The task
     * is stored, and when its app is installed the game's next resume pays coins × exchange once.
     */
    @Test
    public void wallTaskIsStoredCheckedAndPaidOnce() throws Exception {
        ActivityController<GameActivity> game = AdsTestSupport.startGame();
        SelfAdsTestSupport.useData(SelfAdsTestSupport.bundledData());
        int[] coins = takeCoins();
        SelfAgent.showOffer(0);
        AdActivity wall = SelfAdsTestSupport.startedAdActivity(3).get();
        assertEquals("file:///android_asset/adboost/offerwall.htm", SelfAdsTestSupport.loadedUrl(wall));

        // The first offer here is the racing app, worth 50 coins at an exchange rate of 10.
        JSONObject offers = new JSONObject(SelfAdsTestSupport.prompt(wall, "OfferBridge://OfferModule.getOfferData?{}"));
        assertEquals("Coins", offers.getString("offerCoins"));
        JSONArray list = offers.getJSONArray("list");
        int offered = list.length();
        assertEquals("com.ralvodex.racing", list.getJSONObject(0).getString("pkgname"));
        assertEquals(50, list.getJSONObject(0).getInt("coins"));
        assertEquals(10, list.getJSONObject(0).getInt("exchange"));

        // openTaskDetail loads the task page into the same web view, so the following prompts are
        // answered for that page.
        SelfAdsTestSupport.prompt(wall, "OfferBridge://OfferModule.openTaskDetail?{\"index\":0}");
        assertEquals("file:///android_asset/adboost/taskdetail.htm", SelfAdsTestSupport.loadedUrl(wall));
        JSONObject task = new JSONObject(SelfAdsTestSupport.prompt(wall, "OfferBridge://OfferModule.getTaskData?{}"));
        assertEquals("Install Turbo Street Racing", task.getString("title"));
        // The earn tip shows coins × exchange, 50 × 10 = 500.
        assertEquals(wall.getString(R.string.ralvodex_offer_tip_earn) + " 500", task.getString("offerTipEarn"));
        SelfAdsTestSupport.prompt(wall, "OfferBridge://OfferModule.startTask?{}");
        Intent store = SelfAdsTestSupport.nextStarted();
        assertTrue(store.getDataString(), store.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=com.ralvodex.racing&referrer=utm_source%3Dcom.taltanor.game%26utm_content%3Doffer%26"));

        // Reloads the stored tasks, so the task just started is read back the way a fresh start
        // would read it.
        TaskStore.loadTasks(); // as the next start reads them
        game.pause().resume();
        // The app is not installed yet, so the resume before this check paid nothing.
        assertEquals(0, coins[0]);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ralvodex.racing";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // With the package installed, this resume pays 500 in a single payment; the next resume
        // leaves the payment count at 1, which shows the task is paid only once.
        game.pause().resume();
        assertEquals(500, coins[0]);
        game.pause().resume();
        assertEquals(1, coins[1]);
        list = new JSONObject(SelfAdsTestSupport.prompt(wall, "OfferBridge://OfferModule.getOfferData?{}")).getJSONArray("list");
        // The paid offer drops out of the list, which leaves one entry fewer than before.
        assertEquals(offered - 1, list.length());
    }

    /**
     * OfferAd.showOffer opens the single offer page with the first task of the type; its start opens the social page,
     * and the follow task is paid once its duration has passed, not before.
     */
    @Test
    public void singleFollowOfferIsPaidAfterItsDuration() throws Exception {
        // No game activity is started here, so SelfAgent is initialised with the application
        // instead.
        SelfAgent.init(RuntimeEnvironment.getApplication());
        JSONObject data = SelfAdsTestSupport.bundledData();
        // Takes the third bundled offer, gives it a duration of 2 and makes it the only offer, so
        // the single page can show nothing else.
        JSONObject follow = data.getJSONArray("offers").getJSONObject(2);
        follow.put("duration", 2);
        data.put("offers", new JSONArray().put(follow));
        SelfAdsTestSupport.useData(data);
        int[] coins = takeCoins();

        OfferAd offer = new OfferAd();
        offer.load(RuntimeEnvironment.getApplication());
        offer.showOffer(2);
        AdActivity page = SelfAdsTestSupport.startedAdActivity(2).get();
        assertEquals("file:///android_asset/adboost/taskdetail.htm", SelfAdsTestSupport.loadedUrl(page));
        // The single offer page's bridge calls go to DetailModule, while the wall's go to
        // OfferModule.
        JSONObject task = new JSONObject(SelfAdsTestSupport.prompt(page, "OfferBridge://DetailModule.getTaskData?{}"));
        assertEquals(1, task.getInt("showTaskTitle"));
        assertEquals("Follow Ralvodex Games on Facebook", task.getString("title"));
        SelfAdsTestSupport.prompt(page, "OfferBridge://DetailModule.startTask?{}");
        assertEquals("https://www.facebook.com/ralvodexgames", SelfAdsTestSupport.nextStarted().getDataString());

        // Right after the start the duration has not yet passed, so this resume pays nothing.
        SelfAgent.onResume(page);
        assertEquals(0, coins[0]);
        // Waiting 2.1 s outlasts the duration of 2 set above, so the next resume pays the 200
        // coins.
        Thread.sleep(2100);
        SelfAgent.onResume(page);
        assertEquals(200, coins[0]);
    }
}
