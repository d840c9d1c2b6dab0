package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvodex.adboost.AdActivity;
import com.ralvodex.nads.view.AdView;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * A2: the page rules applied when the game shows an interstitial while its banner is up: a `close_show` network
 * is passed over for the next one, a `close_mutex` rule leaves the banner visible where otherwise the
 * interstitial hides it until it closes, and an `ad_weight` of 0:100 puts the self ad in place of platform ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowRulesTest {

    static final String CONFIG = "{'id':'1','adopt':{"
            + " 'interstitial':{'max_filled':2,'adnet':["
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':1,'priority':[{'value':2,'condition':''}]},"
            + "  {'name':'facebook','placement_id':'FB_INT_1','score':1}]},"
            + " 'banner':{'adnet':[{'name':'facebook','placement_id':'FB_BAN_1','score':1}]}},"
            + "'adctrl':{"
            + " 'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1},"
            + "  {'adtype':'interstitial','weight':'0:100','condition':'page_in:shop','priority':2}],"
            + " 'close_show':[{'condition':'page_in:bonus','value':'admob'}],"
            + " 'close_mutex':[{'condition':'page_in:bonus','value':'banner:interstitial'}]}}";

    @Test
    public void pageRulesChooseTheAdAndTheBannerMutex() throws Exception {
        AdsTestSupport.startGame(CONFIG);
        AdEvents events = AdEvents.install();
        assertTrue(AdEvents.waitReady("banner", "facebook"));
        OpenGame.showBanner();
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdView banner = banner();
                return banner != null && banner.getChildCount() > 0;
            }
        }, 5000));

        // close_show admob and close_mutex banner:interstitial on "bonus": facebook, the banner stays.
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertTrue(events.show("bonus"));
        assertEquals(Arrays.asList("facebook"), events.shown("interstitial"));
        assertEquals(View.VISIBLE, banner().getVisibility());
        events.waitClosed();

        // Elsewhere: admob, the higher priority, and the banner is hidden while it shows.
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertTrue(events.show("level"));
        assertEquals(Arrays.asList("facebook", "admob"), events.shown("interstitial"));
        assertEquals(View.INVISIBLE, banner().getVisibility());
        events.waitClosed();
        AdsTestSupport.pass(500);
        assertEquals(View.VISIBLE, banner().getVisibility());

        // ad_weight 0:100 on "shop": no platform ad although both are ready; the self ad's page opens.
        assertTrue(AdEvents.waitReady("interstitial", "admob", "facebook"));
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().isSelfAdReady("interstitial");
            }
        }, 5000));
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Forgets the pages opened so far (the stand-ins' ad screens).
        }
        events.show("shop");
        assertEquals(Arrays.asList("facebook", "admob"), events.shown("interstitial"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("shop", page.getStringExtra("page"));
    }

    /** The banner area in the game's window. */
    static AdView banner() {
        return find(OpenGame.mActive.getWindow().getDecorView());
    }

    private static AdView find(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
