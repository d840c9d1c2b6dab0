package com.taltanor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G1/G2: the launcher activity starts with its GL view and the splash image, which JS hides. */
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
    }
}
