/*
 * Calls AdIntentFactory.openAd with self-ad records built by ad() and reads back what was started,
 * either the next Intent or an AdActivity, through SelfAdsTestSupport. Each test varies the action
 * or the task type. Where the outcome depends on an installed app, the test first checks the web
 * fallback, then installs the package in the shadow package manager and clicks again. Installs
 * persist for the rest of a test, so the fallback has to be checked before the install.
 */
package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.tracking.AdIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S6: what a click on a self ad opens (AdIntentFactory.openAd, which every self-ad click calls), by action. */
@RunWith(RobolectricTestRunner.class)
public class ClickThroughTest {

    /**
     * The tests compare prefixes against this store page because openAd appends a referrer query
     * to it.
     */
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.ralvodex.racing";

    /**
     * Builds a banner self ad for the racing package; callers set the remaining fields, such as
     * market, feature or pageid.
     */
    private static SelfAdData ad(String tasktype, String action) {
        SelfAdData ad = new SelfAdData();
        ad.pkgname = "com.ralvodex.racing";
        ad.adtype = "banner";
        ad.tasktype = tasktype;
        ad.action = action;
        ad.weburl = WEB;
        return ad;
    }

    /**
     * openAd starts an activity instead of returning one, so the click's result is read back as
     * the next started Intent, and nextStarted fails when nothing was started.
     */
    private static Intent click(SelfAdData ad) {
        AdIntentFactory.openAd(RuntimeEnvironment.getApplication(), ad, "banner");
        return SelfAdsTestSupport.nextStarted();
    }

    /**
     * Registers the package with the shadow package manager, so code that checks whether an app is
     * installed now finds it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** market: the store app of the app config when it is installed, else the store's web page with the referrer. */
    @Test
    public void marketOpensTheStoreAppElseItsWebPage() {
        SelfAdData ad = ad("install", "market");
        ad.market = new SelfAdData.Market();
        ad.market.main = "googleplay";
        Intent web = click(ad);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // With no package set, any handler may take the web Intent; the URL-encoded referrer
        // carries the host game's package and the "banner" source passed to openAd.
        assertNull(web.getPackage());
        assertTrue(web.getDataString(), web.getDataString().startsWith(
                WEB + "&referrer=utm_source%3Dcom.taltanor.game%26utm_content%3Dbanner%26utm_campaign%3D"));

        install("com.android.vending");
        Intent store = click(ad);
        assertEquals("market://details?id=com.ralvodex.racing", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    /** browse: the web link; webview: the self-ad web page (view_type 5) showing the link, its placeholders filled. */
    @Test
    public void browseOpensTheLinkAndWebviewTheAdPage() {
        Intent web = click(ad("install", "browse"));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith(WEB + "&referrer="));

        SelfAdData page = ad("install", "webview");
        // The asserted result shows $HostPKGNAME replaced by the host game's package and $PKGNAME
        // by the ad's pkgname.
        page.weburl = "https://www.ralvodex.example/games/farm?from=$HostPKGNAME&ad=$PKGNAME";
        AdIntentFactory.openAd(RuntimeEnvironment.getApplication(), page, "banner");
        AdActivity activity = SelfAdsTestSupport.startedAdActivity(5).get();
        assertEquals("https://www.ralvodex.example/games/farm?from=com.taltanor.game&ad=com.ralvodex.racing",
                SelfAdsTestSupport.loadedUrl(activity));
    }

    /** more and offer open the self-ad walls. */
    @Test
    public void moreAndOfferOpenTheirWalls() throws Exception {
        // The walls read the self-ad data, so the bundled data is loaded first; startedAdActivity
        // fails unless the view types are 4 and then 3.
        SelfAdsTestSupport.useData(SelfAdsTestSupport.bundledData());
        Application app = RuntimeEnvironment.getApplication();
        AdIntentFactory.openAd(app, ad("install", "more"), "banner");
        SelfAdsTestSupport.startedAdActivity(4);
        AdIntentFactory.openAd(app, ad("install", "offer"), "banner");
        SelfAdsTestSupport.startedAdActivity(3);
    }

    /** follow: the social app's page when it is installed, else the web page. */
    @Test
    public void followOpensTheSocialAppElseItsWebPage() {
        // A follow ad has no action; its feature and pageid choose the social app and the page to
        // open.
        SelfAdData ad = ad("follow", null);
        ad.feature = "facebook";
        ad.pageid = "ralvodexgames";
        assertEquals("https://www.facebook.com/ralvodexgames", click(ad).getDataString());

        // After the social app's package is installed, the click opens the app's own page link
        // instead of the web URL.
        install("com.facebook.katana");
        assertEquals("fb://page/ralvodexgames", click(ad).getDataString());
    }
}
