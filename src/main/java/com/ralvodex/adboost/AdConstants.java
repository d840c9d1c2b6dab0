package com.ralvodex.adboost;

/**
 * Settings of the self-ad system. SelfAgent fills the paths when it starts; the coin settings
 * come from the self-ad data file (AdDataManager).
 */
public class AdConstants {
    /**
     * The self-ad data file (JSON), copied by SelfAgent from assets "adboost/adboost_data.json".
     */
    public static String adDataPath = "";
    /**
     * Folder of offerwall.htm, taskdetail.htm and morewall.htm, without the leading "/": pages are
     * loaded as "file:///" + htmlDir + "/" + name.
     */
    public static String htmlDir = "android_asset/adboost";
    /**
     * 金币名称
     */
    public static String coinsName = "Coins";
    /**
     * Whether the offer pages show coins (else "free" texts).
     */
    public static boolean coinsEnabled = true;
    /**
     * Coins per task coin, shown as (int)(coins * exchangeRate). Same value as Constant.exchange.
     */
    public static int exchangeRate = 1;
    /**
     * Whether showing a native ad records its image again as the shown resource.
     */
    public static boolean recordResOnShow = false;
    /**
     * The first "home" interstitial of a start shows the home ad; set by SelfAgent, cleared by
     * that show.
     */
    public static boolean homeAdPending = false;
}
