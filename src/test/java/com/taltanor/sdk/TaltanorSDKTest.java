package com.taltanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.taltanor.activity.GameActivity;
import com.taltanor.sdk.ad.TaltanorAdMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G10: after the program's start, the helpers JS calls and TaltanorGT's banner area work. */
@RunWith(RobolectricTestRunner.class)
public class TaltanorSDKTest {

    @Test
    public void helpersWorkAfterTheStart() {
        TaltanorAdMgr.parentLayout = null; // the root layout of an earlier test's activity
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertEquals("com.taltanor.game", TaltanorSDK.getPackageName());
        assertEquals("1", TaltanorSDK.getAppVersionCode());
        assertEquals("1.0.0", TaltanorSDK.getAppVersionName());
        assertFalse(TaltanorSDK.isDebug());
        TaltanorSDK.showToast("hello from JS");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello from JS", ShadowToast.getTextOfLatestToast());

        View banner = new View(activity);
        TaltanorGT.addBanner(banner);
        assertSame(TaltanorGT.rootContainer, banner.getParent());
        assertTrue(banner.isShown());
        final boolean[] ran = {false};
        TaltanorGT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        assertTrue(ran[0]);
    }
}
