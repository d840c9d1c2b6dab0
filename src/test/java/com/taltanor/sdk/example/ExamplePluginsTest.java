/*
 * Starts GameActivity and runs ExamplePlugins.register, then calls the TaltanorSDKMgr and
 * TaltanorAdMgr singletons in the same order a game would. It creates, shows and hides the banner,
 * loads and shows the interstitial, loads and plays the video, and finally destroys all ads. Each
 * ad's ready state is checked through the manager, and the banner is checked in
 * TaltanorGT.rootContainer. After the run, the plug-ins' log lines are read back from ShadowLog
 * under DLog.FLAG, and the JS listener calls are read from the captured System.out.
 */
package com.taltanor.sdk.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltanor.activity.GameActivity;
import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.TaltanorJSProxy;
import com.taltanor.sdk.TaltanorSDKMgr;
import com.taltanor.sdk.ad.TaltanorAdMgr;
import com.taltanor.sdk.utils.DLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** G12: the ad-plugin framework drives the example plug-ins; their events reach JS. */
@RunWith(RobolectricTestRunner.class)
public class ExamplePluginsTest {

    @Test
    public void frameworkDrivesTheExamplePlugins() {
        TaltanorAdMgr.parentLayout = null; // the root layout of an earlier test's activity
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Debug and System.out are both restored in the finally block, so later tests run with
        // their defaults.
        DLog.setDebug(true);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            ExamplePlugins.register(activity);
            // Pause is sent before resume; the log check at the end relies on this order.
            TaltanorSDKMgr.getInstance().onPause();
            TaltanorSDKMgr.getInstance().onResume();
            TaltanorAdMgr ads = TaltanorAdMgr.getInstance();

            ads.createBanner();
            ads.showBanner();
            idle();
            TextView banner = findBanner(TaltanorGT.rootContainer);
            assertNotNull(banner);
            assertTrue(banner.isShown());
            ads.hideBanner();
            idle();
            assertFalse(banner.isShown());

            ads.createInterstitial();
            // The example's createInterstital does nothing and hasInterstital only returns
            // isLoaded, so nothing is ready until a load.
            assertFalse(ads.hasInterstitial());
            ads.loadInterstitial();
            assertTrue(ads.hasInterstitial());
            // A show clears isLoaded and reports shown and closed straight away, so the ad needs a
            // new load before another show.
            ads.showInterstital();
            assertFalse(ads.hasInterstitial());

            ads.createVideo();
            ads.loadVideo();
            assertTrue(ads.hasVideo());
            // loadVideo sets TaltanorJSProxy's ready flag along with its own, and playVideo clears
            // both of them.
            assertTrue(TaltanorJSProxy.isVideoReady());
            ads.playVideo("main");
            assertFalse(ads.hasVideo());

            ads.destroyAds();
            idle();
            // destroyBanner removes the view from its parent.
            assertNull(banner.getParent());
        } finally {
            System.setOut(old);
            DLog.setDebug(false);
        }
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DLog.FLAG)) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.indexOf("ExamplePlugins-> initSDK com.taltanor.game") >= 0);
        // indexOf returns -1 for a missing line, so the first test also makes sure onPause was
        // logged before the order is compared.
        assertTrue(log.indexOf("ExamplePlugins-> onPause") >= 0 && log.indexOf("ExamplePlugins-> onPause") < log.indexOf("ExamplePlugins-> onResume"));
        String js = out.toString();
        // These lines come from report() calling TaltanorGT.adListener, which is only non-null
        // once the game has started.
        assertTrue(js, js.contains("onAdLoaded,Banner,call\");"));
        assertTrue(js, js.contains("onAdShow,Interstitial,call\");"));
        assertTrue(js, js.contains("onAdClose,Interstitial,call\");"));
        assertTrue(js, js.contains("onAdReward,Video,call\");"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only direct children are searched, matching the banner by its text; returns null if none
     * matches.
     */
    private static TextView findBanner(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && "Example banner".contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }
}
