package com.ralvodex.adboost.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * One app of the self-ad data file: an ad (install, follow) with its texts, icon, images and
 * videos. Its public fields are also sent as JSON to the HTML pages.
 */
public class SelfAdData implements Serializable {
    public String pkgname;
    /** The ad type it was handed out for ("interstitial", "more", "offer"...). */
    public String adtype;
    /** "install" or "follow". */
    public String tasktype;
    /** How an install ad opens: "market", "browse", "webview", "more" or "offer". */
    public String action;
    public String weburl;
    /** Follow: the social app (a key of AppConfig.configCache). */
    public String feature;
    public String socialid;
    public String pageid;
    /** The page the ad was shown on. */
    public String page;
    /** The resource shown (icon or image). */
    public String res;
    public String ad_pubid;
    public String icon;
    public String iconurl;
    public String title;
    public String sdesc;
    public String ldesc;
    public String offer_title;
    public String offer_sdesc;
    public String offer_ldesc;
    /** Coins a finished task earns. */
    public int coins;
    /** Follow: seconds the user must stay on the page. */
    public int duration;
    /** When the task was started (seconds). */
    public long taskStartTime;
    /** Store apps that may open the ad. */
    public Market market;
    public ArrayList<SelfImageInfo> imgs = new ArrayList<>();
    public ArrayList<VideoInfo> videos = new ArrayList<>();

    /**
     * Store apps by AppConfig.configCache key: main first, then other in order.
     */
    public static class Market implements Serializable {
        public String main;
        public ArrayList<String> other = new ArrayList<>();
    }

    /**
     * @param type "l", "s" or "p"
     * @return a random image of the type, null when there is none
     */
    public SelfImageInfo getRandomImageByType(String type) {
        ArrayList<SelfImageInfo> list = new ArrayList<>();
        for (SelfImageInfo info : imgs) {
            if (type.equals(info.imgtype)) {
                list.add(info);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        return list.get(new Random().nextInt(list.size()));
    }

    /**
     * @return a random image of any type, null when there is none
     */
    public SelfImageInfo getRandomImage() {
        if (imgs.isEmpty()) {
            return null;
        }
        return imgs.get(new Random().nextInt(imgs.size()));
    }

    public boolean hasVideo() {
        return !videos.isEmpty();
    }

    /**
     * @return a random video, null when there is none
     */
    public VideoInfo getRandomVideo() {
        if (videos.isEmpty()) {
            return null;
        }
        return videos.get(new Random().nextInt(videos.size()));
    }
}
