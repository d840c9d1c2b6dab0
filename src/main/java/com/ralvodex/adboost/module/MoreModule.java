package com.ralvodex.adboost.module;

import com.ralvodex.adboost.interstitial.MoreWallPage;

import org.json.JSONObject;

/**
 * What morewall.htm calls, under the protocol "MoreBridge", on the more-apps wall (MoreWallPage),
 * e.g. MoreBridge.call('MoreModule', 'clickItem', {index: 0}).
 */
public class MoreModule {

    public static JSONObject getMoreData(MoreWallPage page) {
        return page.getMoreData();
    }

    /** @param args {index} */
    public static void clickItem(MoreWallPage page, JSONObject args) {
        page.clickItem(args.optInt("index"));
    }

    public static void close(MoreWallPage page) {
        page.close();
    }
}
