package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvodex.adboost.listener.AdCallback;
import com.ralvodex.sdk.SDKAgent;
import com.taltanor.activity.GameActivity;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.manager.AdsTestSupport;

/** S2/G3: the exit page (AdActivity view_type 1, page "exit"). */
@RunWith(RobolectricTestRunner.class)
public class ExitPageTest {

    /**
     * JS OpenGame.exitApp() shows the exit page with an ad, once at a time; "no" closes it and the game stays. Shown
     * again, "more" opens the more-apps wall and "yes" reaches the callback's onExit (the game's ExitDialogListener
     * would end the JVM there, so this show is SDKAgent.showExit with the test's callback).
     */
    @Test
    public void noStaysAndYesReachesOnExit() throws Exception {
        ActivityController<GameActivity> game = AdsTestSupport.startGame();
        OpenGame.exitApp();
        ActivityController<AdActivity> exit = SelfAdsTestSupport.startedAdActivity(1);
        assertEquals("exit", exit.getIntent().getStringExtra("page"));
        AdActivity page = exit.get();
        assertNotNull(page.findViewById(R.id.ralvodex_adImageView));
        OpenGame.exitApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        page.findViewById(R.id.ralvodex_noBtn).performClick();
        assertTrue(page.isFinishing());
        exit.pause().stop().destroy();
        AdsTestSupport.pass(100);
        assertFalse(game.get().isFinishing());

        final boolean[] exited = {false};
        final boolean[] stayed = {false};
        SDKAgent.showExit(game.get(), new AdCallback() {
            @Override
            public void onExit() {
                exited[0] = true;
            }

            @Override
            public void onNo() {
                stayed[0] = true;
            }
        });
        page = SelfAdsTestSupport.startedAdActivity(1).get();
        page.findViewById(R.id.ralvodex_moreBtn).performClick();
        SelfAdsTestSupport.startedAdActivity(4);
        page.findViewById(R.id.ralvodex_yesBtn).performClick();
        AdsTestSupport.pass(100);
        assertTrue(exited[0]);
        assertFalse(stayed[0]);
        assertTrue(page.isFinishing());
    }
}
