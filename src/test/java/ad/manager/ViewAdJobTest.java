/*
 * Each test starts the game, waits for the needed ad to be ready, drives it through OpenGame or
 * AdFacade, and then checks the views on the game's window with ScreenViews and the JS calls in
 * the printed console text. Before an action, a test records the length of the printed text and
 * searches only what comes after it, so events from earlier steps are not counted.
 * AdsTestSupport.pass lets time pass after each show or hide so that views can settle. The native
 * test changes the orientation and restores it to 0 in a finally block.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvodex.adboost.listener.AdCallback;
import com.ralvodex.ads.R;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import ads.inmobi.NativeAdapter;
import ads.model.PrioritizedAd;

/** A4, A5 (with their G9 events to JS) and A14: the ads shown in views over the game. */
@RunWith(RobolectricTestRunner.class)
public class ViewAdJobTest {

    /**
     * Start of the console line printed when the SDK calls the JS ad listener; the event, the ad
     * type and "call" follow it.
     */
    private static final String JS = "JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,";

    /** A4: the chosen network's banner (admob: highest priority) at the bottom; hidden; back again, a new one. */
    @Test
    public void bannerAtBottomHidesAndComesBack() throws Exception {
        AdsTestSupport.startGame();
        final View screen = OpenGame.mActive.getWindow().getDecorView();
        // Shows nothing until a banner is ready, or the view checks below would find no banner.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().hasReadyBanner();
            }
        });
        // Earlier JS events are ignored by searching only the printed text after this mark.
        int mark = AdsTestSupport.printed().length();
        OpenGame.showBanner();
        AdsTestSupport.pass(300);
        List<TextView> banner = ScreenViews.shownTexts(screen, "AdMob");
        assertEquals(1, banner.size());
        // Kept so that after the banner comes back the test can check that the old banner's
        // container was emptied.
        ViewGroup first = (ViewGroup) banner.get(0).getParent();
        RectF at = ScreenViews.onScreen(banner.get(0));
        // The banner sits flush with the bottom and spans the full width, within 1 pixel.
        assertEquals(screen.getHeight(), at.bottom, 1);
        assertEquals(screen.getWidth(), at.width(), 1);
        assertTrue(AdsTestSupport.printed().substring(mark).contains(JS + "onAdLoaded,Banner,call\");"));

        OpenGame.hideBanner();
        AdsTestSupport.pass(300);
        assertEquals(0, ScreenViews.shownTexts(screen, "AdMob").size());

        OpenGame.showBanner();
        AdsTestSupport.pass(300);
        assertEquals(1, ScreenViews.shownTexts(screen, "AdMob").size());
        // Back on screen comes the banner loaded since; the one it took the place of is destroyed.
        assertEquals(0, first.getChildCount());
        OpenGame.hideBanner();
        AdsTestSupport.pass(300);
    }

    /** A5: the native ad fills the area JS gives (x, y from the bottom left, w, h); hideNative hides it. */
    @Test
    public void nativeInAreaThenHidden() throws Exception {
        AdsTestSupport.startGame();
        final View screen = OpenGame.mActive.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().hasReadyNative("main");
            }
        });
        int mark = AdsTestSupport.printed().length();
        OpenGame.hasNative("main");
        OpenGame.showNative(10, 50, 300, 250, "main");
        AdsTestSupport.pass(300);
        List<TextView> shown = ScreenViews.shownTexts(screen, "AdMob");
        assertEquals(1, shown.size());
        RectF at = ScreenViews.onScreen(shown.get(0));
        // y counts up from the bottom, so the area's top is height − 50 − 250; on a 1000-pixel
        // screen this is 700, and the area spans 700 to 950.
        float top = screen.getHeight() - 50 - 250;
        assertTrue(at.toString(), at.left >= 10 - 1 && at.right <= 310 + 1 && at.top >= top - 1 && at.bottom <= top + 250 + 1);
        // Besides lying inside the area, the ad must fill most of it: at least 250 by 200 of the
        // 300 by 250.
        assertTrue(at.toString(), at.width() >= 250 && at.height() >= 200);
        assertTrue(AdsTestSupport.printed().substring(mark).contains(JS + "onAdShow,Native,call\");"));

        OpenGame.hideNative();
        AdsTestSupport.pass(300);
        assertEquals(0, ScreenViews.shownTexts(screen, "AdMob").size());
        assertTrue(AdsTestSupport.printed().substring(mark).contains(JS + "onAdClose,Native,call\");"));

        // In a game turned by -90 degrees (orientation 5) x runs up from the bottom, y leftwards from the right.
        AdFacade.setOrientation(5);
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AdManager.getInstance().hasReadyNative("main");
                }
            });
            // Rotated, x = 50 and y = 20 put the centre at width − 20 − 125 across and height − 50
            // − 150 down, half of w and h being added back.
            OpenGame.showNative(50, 20, 300, 250, "main");
            AdsTestSupport.pass(300);
            at = ScreenViews.onScreen(ScreenViews.shownTexts(screen, "AdMob").get(0));
            assertEquals(screen.getWidth() - 20 - 250 / 2f, at.centerX(), 1);
            assertEquals(screen.getHeight() - 50 - 300 / 2f, at.centerY(), 1);
        } finally {
            // Restored even when an assertion fails, so that later tests run with the default
            // orientation and no native ad shown.
            AdFacade.setOrientation(0);
            OpenGame.hideNative();
            AdsTestSupport.pass(300);
        }
    }

    /** A5 with InMobi's native ad: a tap on its media reports one click, also when the page is set again before another ad loaded. */
    @Test
    public void inMobiNativeTapReportsOneClick() throws Exception {
        AdsTestSupport.startGame();
        AdEvents events = AdEvents.install();
        PrioritizedAd entry = AdEvents.entry("inmobi", "native");
        // The adapter is built and loaded by hand with AdManager's own listener, so its clicks
        // still reach the installed AdEvents.
        final NativeAdapter adapter = (NativeAdapter) AdManager.getInstance().getOrCreateAdapter(entry);
        // As the mediation's cache pass loads it.
        adapter.setListener(AdManager.getInstance().adsListener);
        adapter.load(entry);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.isAdReady();
            }
        });
        adapter.setPage("main");
        adapter.bannerLayout.findViewById(R.id.ralvodex_view).performClick();
        assertEquals(1, events.count("onAdClicked inmobi native"));
        // Setting the page again without a new load must leave the click handler working and
        // counting only once per tap, giving 2 in total.
        adapter.setPage("level");
        adapter.bannerLayout.findViewById(R.id.ralvodex_view).performClick();
        assertEquals(2, events.count("onAdClicked inmobi native"));
    }

    /** A14: the library's AdFacade reaches the AdManager behaviour its methods name. */
    @Test
    public void adFacadeReachesAdManager() throws Exception {
        AdsTestSupport.startGame();
        final View screen = OpenGame.mActive.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdFacade.isAdReady("main") && AdFacade.isVideoReady("main") && AdFacade.isBannerReady("main");
            }
        });
        final boolean[] loaded = new boolean[1];
        AdFacade.loadAdWithListener("main", new AdCallback() {
            @Override
            public void onExit() {
            }

            @Override
            public void onNo() {
            }

            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        });
        // The callback must already have run when loadAdWithListener returns, because all three ad
        // types were ready beforehand.
        assertTrue(loaded[0]);

        // Type 2 is expected to put exactly one AdMob-labelled view on screen.
        AdFacade.showAdByType(2);
        AdsTestSupport.pass(300);
        assertEquals(1, ScreenViews.shownTexts(screen, "AdMob").size());

        // clearCache drops the count to 0 at once; the wait below then shows that the mediation
        // loads ads again.
        AdFacade.clearCache();
        assertEquals(0, AdFacade.getLoadedCount());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdFacade.getLoadedCount() > 0;
            }
        });
    }

    /**
     * Fails the test if the condition does not hold within 15 s.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(AdsTestSupport.waitFor(condition, 15000));
    }
}
