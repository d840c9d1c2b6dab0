package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.utils.EncryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.manager.AdsTestSupport;

/** S3: the more-apps wall (AdActivity view_type 4, morewall.htm under "MoreBridge"). */
@RunWith(RobolectricTestRunner.class)
public class MoreWallTest {

    /** SelfAgent.showMore() opens the wall; the page's calls get the "more" ads and open the one clicked. */
    @Test
    public void wallAnswersThePageAndOpensTheClickedApp() throws Exception {
        AdsTestSupport.startGame();
        SelfAgent.showMore();
        AdActivity wall = SelfAdsTestSupport.startedAdActivity(4).get();
        assertEquals("file:///android_asset/adboost/morewall.htm", SelfAdsTestSupport.loadedUrl(wall));

        JSONObject more = new JSONObject(SelfAdsTestSupport.prompt(wall, "MoreBridge://MoreModule.getMoreData?{}"));
        assertEquals("More Classic Apps", more.getString("moreTitle"));
        JSONArray list = more.getJSONArray("list");
        assertEquals(5, list.length());
        JSONObject racing = list.getJSONObject(1);
        assertEquals("Turbo Street Racing", racing.getString("title"));
        // the bundled icons are in the image cache, so the page gets the cached file
        assertEquals("file://" + AppConfig.iconCacheDir + EncryptUtils.encryptMD5("icon_racing.png"), racing.getString("icon"));

        SelfAdsTestSupport.prompt(wall, "MoreBridge://MoreModule.clickItem?{\"index\":1}");
        Intent open = SelfAdsTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=com.ralvodex.racing&referrer=utm_source%3Dcom.taltanor.game%26utm_content%3Dmore%26"));

        // calls the bridge cannot run answer empty: an unknown method, another protocol, arguments that are no JSON
        assertEquals("", SelfAdsTestSupport.prompt(wall, "MoreBridge://MoreModule.nothing?{}"));
        assertEquals("", SelfAdsTestSupport.prompt(wall, "OfferBridge://MoreModule.getMoreData?{}"));
        assertEquals("", SelfAdsTestSupport.prompt(wall, "MoreBridge://MoreModule.getMoreData?not json"));

        SelfAdsTestSupport.prompt(wall, "MoreBridge://MoreModule.close?{}");
        assertTrue(wall.isFinishing());
    }
}
