package com.ralvodex.ads.model;

import java.util.HashMap;

/**
 * One configured ad: its network, type, placement id and the page it shows on, plus the load
 * timestamps (ms, 0 means unset). Equality is identity, so each config entry stays one ad.
 */
public class AdBase {
    public String name;
    public String type;
    public String adId;
    public String page;
    public long adLoadedTime = 0;
    public long lastLoadFailedTime = 0;
    public long adStartLoadTime = 0;
    private final HashMap<String, String> ext = new HashMap<>(1);

    public AdBase(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public void putExt(String key, String value) {
        ext.put(key, value);
    }
}
