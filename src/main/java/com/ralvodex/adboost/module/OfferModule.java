package com.ralvodex.adboost.module;

import com.ralvodex.adboost.interstitial.OfferWallPage;

import org.json.JSONObject;

/**
 * What offerwall.htm and taskdetail.htm call, under the protocol "OfferBridge", on the offer wall
 * page (OfferWallPage), e.g. OfferBridge.call('OfferModule', 'selectOffer', {index: 0}).
 * taskdetail.htm calls getTaskData, startTask and back the same way on DetailModule.
 */
public class OfferModule {

    public static JSONObject getOfferData(OfferWallPage page) {
        return page.getOfferData();
    }

    public static JSONObject getTaskData(OfferWallPage page) {
        return page.getTaskData();
    }

    /** taskdetail.htm's start button. */
    public static void startTask(OfferWallPage page) {
        page.openCurrentOffer();
    }

    /** taskdetail.htm's back button: back to the wall. */
    public static void back(OfferWallPage page) {
        page.showOfferWall();
    }

    /** @param args {index} */
    public static void selectOffer(OfferWallPage page, JSONObject args) {
        page.selectOffer(args.optInt("index"));
    }

    /** @param args {index} */
    public static void openTaskDetail(OfferWallPage page, JSONObject args) {
        page.openTaskDetail(args.optInt("index"));
    }

    public static void close(OfferWallPage page) {
        page.close();
    }
}
