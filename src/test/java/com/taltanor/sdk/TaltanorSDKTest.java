/*
 * Starts GameActivity and then calls the static TaltanorSDK helpers that JS uses: package name,
 * version code and name, the debug flag and a toast.
 */
package com.taltanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltanor.activity.GameActivity;
import com.taltanor.sdk.ad.TaltanorAdMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G10: after the program's start, the helpers JS calls work. */
@RunWith(RobolectricTestRunner.class)
public class TaltanorSDKTest {

    @Test
    public void helpersWorkAfterTheStart() {
        // The static field is still set after an earlier test's activity has gone, so it is
        // cleared before this activity starts.
        TaltanorAdMgr.parentLayout = null; // the root layout of an earlier test's activity
        Robolectric.buildActivity(GameActivity.class).setup().get();

        assertEquals("com.taltanor.game", TaltanorSDK.getPackageName());
        assertEquals("1", TaltanorSDK.getAppVersionCode());
        assertEquals("1.0.0", TaltanorSDK.getAppVersionName());
        assertFalse(TaltanorSDK.isDebug());
        TaltanorSDK.showToast("hello from JS");
        // The toast is read only after the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello from JS", ShadowToast.getTextOfLatestToast());
    }
}
