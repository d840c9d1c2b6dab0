package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A13: in debug mode, starting the ads toasts each SDK whose version is not the one expected. */
@RunWith(RobolectricTestRunner.class)
public class SdkVersionCheckTest {

    @Test
    public void debugModeToastsTheMismatchedSdkOnly() throws Exception {
        AdsTestSupport.startGame();
        // Without debug mode the start checked nothing; the stand-ins' versions all match.
        assertEquals(0, ShadowToast.shownToastCount());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("com.google.android.gms.version", 11000000);
        AdFacade.setDebugMode(true);
        AdFacade.initAds(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("admob Ad SDK Version Error! You should use!12451000", ShadowToast.getTextOfLatestToast());
    }
}
