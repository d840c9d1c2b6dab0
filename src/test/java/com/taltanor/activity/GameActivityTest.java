package com.taltanor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G1/G2/G3: the launcher activity starts with its GL view and the splash image, which JS hides; back asks twice. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startsWithSplashUntilJsHidesIt() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(activity.getGLSurfaceView().isShown());
        assertNotNull(GameActivity.sSplashBgImageView.getDrawable());
        assertTrue(GameActivity.sSplashBgImageView.isShown());

        GameActivity.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, GameActivity.sSplashBgImageView.getVisibility());

        // G3: the first back asks for a second one before quitting.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
