package com.ralvodex.adboost.model;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.Constant;
import com.ralvodex.adboost.tracking.TaskStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The self-ad data, read from the file at AdConstants.adDataPath:
 * <pre>
 * {"coins_name": "Coins", "coins_enabled": true, "exchange": 10, "home": "&lt;pkgname of the home ad&gt;",
 *  "config": {...AdConfigManager...},
 *  "ads": [{SelfAdData fields, "types": ["interstitial", "banner", "native", "icon", "more"],
 *           "imgs": [{"imgurl", "imgtype"}], "videos": [{"videourl"}], "market": {"main", "other": []}}],
 *  "offers": [{SelfAdData fields with tasktype "install" or "follow", coins, duration}]}
 * </pre>
 * Each call hands out fresh SelfAdData objects, with adtype set to the type asked for. Offer task
 * types: 0 every task, 1 install tasks, 2 follow tasks.
 */
public class AdDataManager {
    private static boolean loaded = false;
    private static JSONArray ads = new JSONArray();
    private static JSONArray offers = new JSONArray();
    private static String home;

    /**
     * Reads the data file once; a missing or broken file gives no ads.
     */
    static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ads = new JSONArray();
        offers = new JSONArray();
        home = null;
        JSONObject root = null;
        try {
            File file = new File(AdConstants.adDataPath);
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                root = new JSONObject(out.toString("UTF-8"));
                JSONArray adArray = root.optJSONArray("ads");
                if (adArray != null) ads = adArray;
                JSONArray offerArray = root.optJSONArray("offers");
                if (offerArray != null) offers = offerArray;
                home = root.optString("home", null);
                AdConstants.coinsName = root.optString("coins_name", AdConstants.coinsName);
                AdConstants.coinsEnabled = root.optBoolean("coins_enabled", AdConstants.coinsEnabled);
                AdConstants.exchangeRate = root.optInt("exchange", AdConstants.exchangeRate);
                Constant.exchange = AdConstants.exchangeRate;
                LogUtils.d("AdDataManager load ads=" + ads.length() + " offers=" + offers.length());
            } else {
                LogUtils.d("AdDataManager no data file " + AdConstants.adDataPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdDataManager load Exception: " + e.getMessage());
        }
        AdConfigManager.getInstance().parse(root == null ? null : root.optJSONObject("config"));
    }

    /**
     * Reads the data file again on the next use (after SelfAgent has copied it).
     */
    public static synchronized void reload() {
        loaded = false;
        load();
    }

    /**
     * @param type "icon", "banner", "native", "interstitial" or "more"
     * @return the ads of the type, in the file's order
     */
    public static List<SelfAdData> getAdList(String type) {
        load();
        ArrayList<SelfAdData> list = new ArrayList<>();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject jo = ads.optJSONObject(i);
            if (jo == null) continue;
            JSONArray types = jo.optJSONArray("types");
            boolean match = false;
            if (types != null) {
                for (int j = 0; j < types.length(); j++) {
                    if (types.optString(j).equals(type)) {
                        match = true;
                    }
                }
            }
            if (match) {
                SelfAdData data = parse(jo);
                data.adtype = type;
                list.add(data);
            }
        }
        return list;
    }

    /** Same as getAdList. */
    public static List<SelfAdData> getAds(String type) {
        return getAdList(type);
    }

    /**
     * @return a random ad of the type, null when there is none
     */
    public static SelfAdData getAd(String type) {
        List<SelfAdData> list = getAdList(type);
        if (list.isEmpty()) {
            return null;
        }
        return list.get(new Random().nextInt(list.size()));
    }

    /** Same as getAd. */
    public static SelfAdData getAdData(String type) {
        return getAd(type);
    }

    /**
     * @return the ad named by "home" as an interstitial, null when there is none
     */
    public static SelfAdData getHomeAd() {
        load();
        if (TextUtils.isEmpty(home)) {
            return null;
        }
        for (int i = 0; i < ads.length(); i++) {
            JSONObject jo = ads.optJSONObject(i);
            if (jo != null && home.equals(jo.optString("pkgname"))) {
                SelfAdData data = parse(jo);
                data.adtype = "interstitial";
                return data;
            }
        }
        return null;
    }

    /**
     * Offers of the task type still to do: paid tasks and install tasks of installed apps are
     * left out.
     * @param taskType 0 every task, 1 install, 2 follow
     */
    public static List<SelfAdData> getOfferList(int taskType) {
        load();
        ArrayList<SelfAdData> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject jo = offers.optJSONObject(i);
            if (jo == null) continue;
            SelfAdData data = parse(jo);
            data.adtype = "offer";
            if (taskType == 1 && !"install".equals(data.tasktype)) continue;
            if (taskType == 2 && !"follow".equals(data.tasktype)) continue;
            if ("install".equals(data.tasktype) && AppUtils.isInstallPackage(AppStarter.app, data.pkgname)) continue;
            if (TaskStore.isTaskCompleted(data)) continue;
            list.add(data);
        }
        return list;
    }

    /** Same as getOfferList. */
    public static List<SelfAdData> getOffers(int taskType) {
        return getOfferList(taskType);
    }

    /**
     * @return the first offer of the task type still to do, null when there is none
     */
    public static SelfAdData getTaskAd(int taskType) {
        List<SelfAdData> list = getOfferList(taskType);
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean hasAd(String type) {
        return !getAdList(type).isEmpty();
    }

    /**
     * @param page the page to show on; every page may show an ad the data has
     */
    public static boolean isAdAvailable(String type, String page) {
        return hasAd(type);
    }

    private static SelfAdData parse(JSONObject jo) {
        SelfAdData data = new SelfAdData();
        data.pkgname = jo.optString("pkgname", null);
        data.tasktype = jo.optString("tasktype", "install");
        data.action = jo.optString("action", "market");
        data.weburl = jo.optString("weburl", null);
        data.feature = jo.optString("feature", null);
        data.socialid = jo.optString("socialid", null);
        data.pageid = jo.optString("pageid", null);
        data.ad_pubid = jo.optString("ad_pubid", null);
        data.icon = jo.optString("icon", null);
        data.iconurl = jo.optString("iconurl", null);
        data.title = jo.optString("title", null);
        data.sdesc = jo.optString("sdesc", null);
        data.ldesc = jo.optString("ldesc", null);
        data.offer_title = jo.optString("offer_title", null);
        data.offer_sdesc = jo.optString("offer_sdesc", null);
        data.offer_ldesc = jo.optString("offer_ldesc", null);
        data.coins = jo.optInt("coins", 0);
        data.duration = jo.optInt("duration", 0);
        JSONObject market = jo.optJSONObject("market");
        if (market != null) {
            data.market = new SelfAdData.Market();
            data.market.main = market.optString("main", null);
            JSONArray other = market.optJSONArray("other");
            if (other != null) {
                for (int i = 0; i < other.length(); i++) {
                    data.market.other.add(other.optString(i));
                }
            }
        }
        JSONArray imgs = jo.optJSONArray("imgs");
        if (imgs != null) {
            for (int i = 0; i < imgs.length(); i++) {
                JSONObject img = imgs.optJSONObject(i);
                if (img == null) continue;
                SelfImageInfo info = new SelfImageInfo();
                info.imgurl = img.optString("imgurl", null);
                info.imgtype = img.optString("imgtype", null);
                data.imgs.add(info);
            }
        }
        JSONArray videos = jo.optJSONArray("videos");
        if (videos != null) {
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.optJSONObject(i);
                if (video == null) continue;
                VideoInfo info = new VideoInfo();
                info.videourl = video.optString("videourl", null);
                data.videos.add(info);
            }
        }
        return data;
    }
}
