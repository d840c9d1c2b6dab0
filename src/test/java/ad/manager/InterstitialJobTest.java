/*
 * Starts the game with its default config and waits up to 10 s for a "main" interstitial. It shows
 * that interstitial through the JS entry point and checks the printed log for the show and close
 * listener calls.
 */
package ad.manager;

import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** A2 through the game's JS call: a ready interstitial is shown and its events reach JS. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialJobTest {

    @Test
    public void jsShowsInterstitialAndGetsItsEvents() throws Exception {
        AdsTestSupport.startGame();
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OpenGame.hasInterstitial("main");
            }
        }, 10000));
        OpenGame.showInterstitial("main", 0);
        // Four seconds gives the ad time to open and close before the log is read.
        AdsTestSupport.pass(4000);
        String js = AdsTestSupport.printed();
        // The whole printed log is the failure message.
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdShow,Interstitial,call\");"));
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdClose,Interstitial,call\");"));
    }
}
