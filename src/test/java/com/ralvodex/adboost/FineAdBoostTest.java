package com.ralvodex.adboost;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.SelfAdView;
import com.taltanor.activity.GameActivity;

import org.cocos2dx.javascript.OpenGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import ad.manager.AdsTestSupport;

/** S7: the self banner and native views the mediation shows as the network "fineadboost". */
@RunWith(RobolectricTestRunner.class)
public class FineAdBoostTest {

    /** The first view of the class in the tree, null when there is none. */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * With a config whose ad weights give banners and natives to the self ads only, JS showBanner shows the self
     * banner and showNative the self native ad (whose show reaches JS); a click on the banner opens its ad and
     * reaches JS. (No banner adapter reports its show.)
     */
    @Test
    public void jsBannerAndNativeAreTheSelfAdsWhenTheConfigSaysSo() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/console/ad_config.json")), StandardCharsets.UTF_8)
                .replace("{\"adtype\":\"banner,native\",\"weight\":\"100:0\"", "{\"adtype\":\"banner,native\",\"weight\":\"0:100\"");
        final ActivityController<GameActivity> game = AdsTestSupport.startGame(config);
        final View decor = game.get().getWindow().getDecorView();

        OpenGame.showBanner();
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BannerAdView banner = find(decor, BannerAdView.class);
                return banner != null && banner.isShown() && banner.getChildCount() > 0;
            }
        }, 10000));
        BannerAdView banner = find(decor, BannerAdView.class);
        String title = ((TextView) banner.findViewById(R.id.ralvodex_adTitle)).getText().toString();
        assertTrue(title, title.equals("Jewel Puzzle Quest") || title.equals("Turbo Street Racing"));
        banner.getChildAt(0).performClick();
        assertNotNull(SelfAdsTestSupport.nextStarted());

        OpenGame.showNative(0, 100, 320, 250, "main");
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                NativeAdView ad = find(decor, NativeAdView.class);
                return ad != null && ad.isShown() && ad.findViewById(R.id.ralvodex_adTitle) != null;
            }
        }, 10000));
        String js = AdsTestSupport.printed();
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdClick,Banner,call\");"));
        assertTrue(js, js.contains("JS> taltanorSDK.vokeMethod(\"FunctionName_AdListener,onAdShow,Native,call\");"));
    }

    /** A SelfAdView loaded with no style set takes the banner path: its view shows the ad's title and opens it on a click. */
    @Test
    public void selfAdViewWithoutStyleIsABanner() throws Exception {
        ActivityController<GameActivity> game = AdsTestSupport.startGame();
        SelfAdsTestSupport.useData(SelfAdsTestSupport.bundledData());
        final View[] attached = new View[1];
        SelfAdView ad = new SelfAdView();
        ad.setListener(new SelfAdListener() {
            @Override
            public void onAdFailed(AdInstance adInstance, AdError error) {
            }

            @Override
            public void onAdClicked(AdInstance adInstance) {
            }

            @Override
            public void onAdViewAttached(AdInstance adInstance, View view) {
                attached[0] = view;
            }
        });
        ad.load(game.get());
        shadowOf(Looper.getMainLooper()).idle();

        String title = ((TextView) attached[0].findViewById(R.id.ralvodex_adTitle)).getText().toString();
        assertTrue(title, title.equals("Jewel Puzzle Quest") || title.equals("Turbo Street Racing"));
        attached[0].performClick();
        assertNotNull(SelfAdsTestSupport.nextStarted());
    }
}
