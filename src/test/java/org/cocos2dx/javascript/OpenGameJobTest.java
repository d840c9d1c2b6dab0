package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.adjust.sdk.Adjust;
import com.taltanor.activity.GameActivity;
import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.ad.able.AdListenerJSAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zenratra.core.plugin.AppStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.manager.AdsTestSupport;

/** G1, G4-G8: the game's JS calls to OpenGame, with GameActivity started against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OpenGameJobTest {

    /** G1: the start creates the SDK's classes and boots it; the activity's lifecycle reaches the SDK. */
    @Test
    public void startBootsSdkAndLifecycleReachesIt() throws Exception {
        ActivityController<GameActivity> game = AdsTestSupport.startGame();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppStarter);
        assertSame(game.get(), OpenGame.mActive);
        assertTrue(TaltanorGT.adListener instanceof AdListenerJSAdapter);
        // The SDK's start called back: the shell's ad-plugin framework got the activity.
        assertSame(game.get(), TaltanorGT.activity);

        int mark = MobclickAgent.events.size();
        game.pause();
        game.resume();
        game.pause().stop().destroy();
        List<String> events = new ArrayList<>(MobclickAgent.events.subList(mark, MobclickAgent.events.size()));
        assertEquals(Arrays.asList("onPause GameActivity", "onResume GameActivity", "onPause GameActivity",
                "onKillProcess"), events);
    }

    /** G4: the JS key/value store and the version check. */
    @Test
    public void keyValueStoreAndVersionCheck() throws Exception {
        AdsTestSupport.startGame();
        OpenGame.setStringForKey("best", "120");
        assertEquals("120", OpenGame.getStringForKey("best", "0"));
        assertEquals("0", OpenGame.getStringForKey("absent", "0"));

        assertEquals("1.0.0", OpenGame.getAppVersion());
        assertFalse(OpenGame.isSameVersion());
        OpenGame.saveVersion();
        assertTrue(OpenGame.isSameVersion());
    }

    /** G5: short and long vibration. */
    @Test
    public void vibratesShortAndLong() throws Exception {
        AdsTestSupport.startGame();
        Vibrator vibrator = (Vibrator) OpenGame.mActive.getSystemService(Context.VIBRATOR_SERVICE);
        OpenGame.vibrateShort();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        OpenGame.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    /** G6: online parameters come from the app config; an absent one is "". */
    @Test
    public void onlineParamFromAppConfig() throws Exception {
        AdsTestSupport.startGame();
        assertEquals("60", OpenGame.getOnlineParam("_zenratra_refresh_time"));
        assertEquals("", OpenGame.getOnlineParam("no_such_param"));
    }

    /** G7: the level is stored by the SDK. */
    @Test
    public void levelIsStored() throws Exception {
        AdsTestSupport.startGame();
        OpenGame.setLevel(12);
        assertEquals("12", AppStarter.cacheUtils.getString("level"));
    }

    /** G8: one Adjust event a call, with the token. */
    @Test
    public void adjustTracksOneEvent() throws Exception {
        AdsTestSupport.startGame();
        int before = Adjust.trackedEvents.size();
        OpenGame.adjust("lvl_up");
        assertEquals(before + 1, Adjust.trackedEvents.size());
        assertEquals("lvl_up", Adjust.trackedEvents.get(before));
    }
}
