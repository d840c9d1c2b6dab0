package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenratra.core.plugin.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ad.manager.AdsTestSupport;

/** S1 and S8: the self interstitial screen (AdActivity view_type 1) and its hidden debug dialog; which layout a config picks. */
@RunWith(RobolectricTestRunner.class)
public class SelfInterstitialTest {

    /** The bundled data with only its first ad (the puzzle game: images, a video, "more" too), opened in the browser. */
    private static JSONObject oneAd() throws Exception {
        JSONObject data = SelfAdsTestSupport.bundledData();
        JSONObject ad = data.getJSONArray("ads").getJSONObject(0);
        ad.put("action", "browse");
        data.put("ads", new JSONArray().put(ad));
        return data;
    }

    /**
     * SelfAgent.showInterstitial (what the mediation's "fineadboost" interstitial calls) opens the screen in the
     * config's layout with the ad's video; close and replay come after the delay; the video's close stops it and replay
     * plays it again; "more" opens the more-apps wall, a click on the ad its link; show, click and close reach JS.
     */
    @Test
    public void interstitialShowsByConfigClosesAfterDelayAndActs() throws Exception {
        AdsTestSupport.startGame();
        JSONObject data = oneAd();
        data.getJSONObject("config").put("interstitial_p", new JSONObject("{\"items\":[\"p_i_2\"],\"delay\":2000,\"style\":1}"));
        SelfAdsTestSupport.useData(data);

        SelfAgent.showInterstitial("level_end");
        ActivityController<AdActivity> controller = SelfAdsTestSupport.startedAdActivity(1);
        AdActivity screen = controller.get();
        assertEquals("Jewel Puzzle Quest", ((TextView) screen.findViewById(R.id.ralvodex_adTitleTextView)).getText().toString());
        assertNotNull(screen.findViewById(R.id.ralvodex_adImageViewP));
        View decor = screen.getWindow().getDecorView();
        assertNotNull(decor.findViewById(R.id.ralvodex_youtubePlayerView));

        // close (left, style 1) and replay (right) come after delay/2..delay
        FrameLayout adLayout = screen.findViewById(R.id.ralvodex_adLayout);
        int children = adLayout.getChildCount();
        AdsTestSupport.pass(900);
        assertEquals(children, adLayout.getChildCount());
        AdsTestSupport.pass(1200);
        assertEquals(children + 2, adLayout.getChildCount());
        View close = adLayout.getChildAt(children);
        View replay = adLayout.getChildAt(children + 1);
        assertEquals(Gravity.LEFT, ((FrameLayout.LayoutParams) close.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) replay.getLayoutParams()).gravity);

        // the video's close stops it, replay plays it again
        decor.findViewById(R.id.ralvodex_closeBtn).performClick();
        assertNull(decor.findViewById(R.id.ralvodex_youtubePlayerView));
        replay.performClick();
        AdsTestSupport.pass(100);
        assertNotNull(decor.findViewById(R.id.ralvodex_youtubePlayerView));

        screen.findViewById(R.id.ralvodex_moreBtn).performClick();
        SelfAdsTestSupport.startedAdActivity(4);

        adLayout.performClick();
        Intent web = SelfAdsTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=com.ralvodex.puzzle&referrer=utm_source%3Dcom.taltanor.game%26utm_content%3Dinterstitial%26"));

        close.performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        AdsTestSupport.pass(100);
        String js = AdsTestSupport.printed();
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdShow,Interstitial,call\");"));
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdClick,Interstitial,call\");"));
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdClose,Interstitial,call\");"));
    }

    /** The interstitial screen of the page as SelfInterstitialAd starts it. */
    private static AdActivity screen(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class);
        intent.putExtra("unique_id", "test");
        intent.putExtra("view_type", 1);
        intent.putExtra("page", page);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    /** The first item of the config's list whose image the ad has gives the layout; with no image, the text-only one. */
    @Test
    public void configPicksTheFirstLayoutWithItsImage() throws Exception {
        JSONObject data = oneAd();
        JSONObject ad = data.getJSONArray("ads").getJSONObject(0);
        ad.put("imgs", new JSONArray().put(new JSONObject("{\"imgurl\":\"adboost/puzzle_l.png\",\"imgtype\":\"l\"}")));
        ad.remove("videos");
        JSONObject config = data.getJSONObject("config");

        config.put("interstitial_p", new JSONObject("{\"items\":[\"p_i_1\",\"p_i_3\",\"p_i_4\"]}"));
        SelfAdsTestSupport.useData(data);
        AdActivity screen = screen("level_end");
        assertNotNull(screen.findViewById(R.id.ralvodex_adImageViewL));
        assertNotNull(screen.findViewById(R.id.ralvodex_noBtn)); // p_i_3

        config.put("interstitial_p", new JSONObject("{\"items\":[\"p_i_4\",\"p_i_3\"]}"));
        SelfAdsTestSupport.useData(data);
        screen = screen("level_end");
        assertNotNull(screen.findViewById(R.id.ralvodex_adImageViewL));
        assertNull(screen.findViewById(R.id.ralvodex_noBtn)); // p_i_4

        ad.put("imgs", new JSONArray());
        SelfAdsTestSupport.useData(data);
        screen = screen("level_end");
        assertNull(screen.findViewById(R.id.ralvodex_adImageViewL));
        assertNull(screen.findViewById(R.id.ralvodex_adImageViewP));
        assertEquals("Jewel Puzzle Quest", ((TextView) screen.findViewById(R.id.ralvodex_adTitleTextView)).getText().toString());
    }

    /** S8: ten quick taps in the screen's corner show the debug info; nine do not. */
    @Test
    public void tenQuickTapsInTheCornerShowDebugInfo() throws Exception {
        SelfAdsTestSupport.useData(oneAd());
        AdActivity screen = screen("main");
        View corner = screen.getWindow().getDecorView().findViewById(R.id.ralvodex_debugView);
        for (int i = 0; i < 9; i++) {
            corner.performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        corner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String info = shadowOf(dialog).getMessage().toString();
        assertTrue(info, info.startsWith("appkey:" + AppConfig.appKey + "\ntestid:"));
        assertTrue(info, info.contains("\nscode:9999\nbuild:"));
        assertFalse(screen.isFinishing());
    }
}
