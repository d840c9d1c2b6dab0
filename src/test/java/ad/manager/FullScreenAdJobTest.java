/*
 * Robolectric tests of each full-screen format through the game's calls: rewarded video, launch
 * splash, rewarded interstitial, and the switch-in ads after a return from the background. Each
 * test starts the game, waits for its ad to be ready, and notes the length of the printed log. It
 * then advances time and checks two things: the format extra of the ad page that was started, and
 * the JS listener lines printed after that mark. startedAdFormat drains Robolectric's
 * started-activity queue, so each call sees only pages started since the previous one.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.taltanor.activity.GameActivity;
import com.taltanor.sdk.TaltanorJSProxy;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** A3 (with its G9 events and isVideoReady), A6, A7, A12: the full-screen ads, each on the admob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdJobTest {

    /**
     * Prefix of the JS listener calls in the printed log; each event appends
     * "<event>,<type>,call\");".
     */
    private static final String JS = "JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,";

    /** A3: JS plays a ready video: shown, reward reported, closed, reloaded; isVideoReady follows. */
    @Test
    public void videoShownRewardedClosedReloaded() throws Exception {
        AdsTestSupport.startGame();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OpenGame.hasVideo("main");
            }
        });
        assertTrue(TaltanorJSProxy.isVideoReady());
        // Later checks read only the log after this offset, so events from loading are ignored.
        int mark = AdsTestSupport.printed().length();
        OpenGame.playVideo("main");
        AdsTestSupport.pass(300);
        assertEquals("rewarded", startedAdFormat());
        assertTrue(AdsTestSupport.printed().substring(mark).contains(JS + "onAdShow,Video,call\");"));
        // After the show, JS readiness must match the manager's answer, whatever that is.
        assertEquals(AdManager.getInstance().hasReadyVideo("main"), TaltanorJSProxy.isVideoReady());

        AdsTestSupport.pass(3200);
        String js = AdsTestSupport.printed().substring(mark);
        // closed is an absolute offset. If the close line is missing, indexOf gives -1 and closed
        // becomes mark-1, which fails the closed > mark check below.
        final int closed = mark + js.indexOf(JS + "onAdClose,Video,call\");");
        // The reward must come before the close. For example, with mark 500 and the close at
        // offset 40 (closed 540), the reward must sit at an offset under 40.
        assertTrue(js, js.contains(JS + "onAdReward,Video,call\");") && closed > mark
                && js.indexOf(JS + "onAdReward,Video,call\");") < closed - mark);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches from the close onward, so only a load after the ad closed counts as the
                // reload.
                return AdsTestSupport.printed().indexOf(JS + "onAdLoaded,Video,call\");", closed) > 0;
            }
        });
        assertTrue(TaltanorJSProxy.isVideoReady());
        assertTrue(OpenGame.hasVideo("main"));
    }

    /** A6: JS shows the launch splash: an app-open ad after the splash delay (3 s in the app config). */
    @Test
    public void launchSplashShowsAppOpenAd() throws Exception {
        AdsTestSupport.startGame();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().hasReadySplash("launch");
            }
        });
        int mark = AdsTestSupport.printed().length();
        // The result is ignored; the check is called before the show, as the game does.
        OpenGame.hasSplash("launch");
        OpenGame.showSplash("launch");
        // After 1 s no ad page has started; after 4 s in total the app-open page has. This
        // brackets the 3 s splash delay.
        AdsTestSupport.pass(1000);
        assertEquals(null, startedAdFormat());
        AdsTestSupport.pass(3000);
        assertEquals("app open", startedAdFormat());
        assertTrue(AdsTestSupport.printed().substring(mark).contains(JS + "onAdShow,Interstitial,call\");"));
        AdsTestSupport.pass(3200);
        assertTrue(AdsTestSupport.printed().substring(mark).contains(JS + "onAdClose,Interstitial,call\");"));
    }

    /** A7: admob's rewarded interstitial: shown, rewarded, closed. */
    @Test
    public void rewardedInterstitialShownAndRewarded() throws Exception {
        AdsTestSupport.startGame();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().hasReadyRewardedInterstitial("main");
            }
        });
        int mark = AdsTestSupport.printed().length();
        // True when the rewarded interstitial was shown.
        assertTrue(AdManager.getInstance().showRewardedInterstitial("main"));
        AdsTestSupport.pass(300);
        assertEquals("rewarded interstitial", startedAdFormat());
        AdsTestSupport.pass(3200);
        String js = AdsTestSupport.printed().substring(mark);
        assertTrue(js, js.contains(JS + "onAdReward,Interstitial,call\");"));
        assertTrue(js, js.contains(JS + "onAdClose,Interstitial,call\");"));
    }

    /**
     * A12: back from the background the switch-in interstitial shows (switch on); JS's switch-in splash puts the
     * welcome-back cover over the game with an app-open ad, and the cover goes.
     */
    @Test
    public void switchInAdsWhenBackFromBackground() throws Exception {
        ActivityController<GameActivity> game = AdsTestSupport.startGame();
        // The switch stays on for this test only; the finally block turns it off even when an
        // assertion fails.
        AdFacade.setSwitchEnabled(true);
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return OpenGame.hasInterstitial("switchin") && AdManager.getInstance().hasReadySplash("switchin");
                }
            });
            // Pausing and stopping, then restarting and resuming, models leaving the app and
            // coming back.
            game.pause().stop();
            game.restart().resume();
            AdsTestSupport.pass(300);
            assertEquals("interstitial", startedAdFormat());
            AdsTestSupport.pass(3200);

            View screen = game.get().getWindow().getDecorView();
            OpenGame.showSplash("switchin");
            AdsTestSupport.pass(300);
            // Exactly one "Welcome back" text is on screen while the app-open ad is up; after the
            // close there is none.
            assertEquals(1, ScreenViews.shownTexts(screen, "Welcome back").size());
            assertEquals("app open", startedAdFormat());
            AdsTestSupport.pass(3200);
            assertEquals(0, ScreenViews.shownTexts(screen, "Welcome back").size());
        } finally {
            AdFacade.setSwitchEnabled(false);
        }
    }

    /** The format of the last ad page the stand-in started since the last call, or null. */
    private static String startedAdFormat() {
        String format = null;
        Intent intent;
        // Each getNextStartedActivity call removes the intent, so the loop keeps the last format
        // and leaves the queue empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            format = intent.getStringExtra("format");
        }
        return format;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Fails the test if the condition is not met within 15 s.
        assertTrue(AdsTestSupport.waitFor(condition, 15000));
    }
}
