package com.ralvodex.adboost.model;

import com.zenratra.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The self-ad styles: the "config" part of the self-ad data file, read by AdDataManager.
 * <pre>
 * "config": {"button_color": "4CBE99", "layout_mode": 0,
 *            "native": {"layout": "n1"}, "interstitial_l": {"items": ["l_i_1"], "delay": 3000, "style": 0}, ...}
 * </pre>
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    private final HashMap<String, AdConfigItem> configs = new HashMap<>();
    /** Colour of the native action button, hex without '#'. */
    public String buttonColor;
    /** Home interstitial layouts: 0 or 1 either image layout at random, 2 the second, 3 the first. */
    public int layoutMode;

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * @param key "native", "banner", "interstitial_l", "interstitial_p" or "more"
     * @return the style, null when the data has none
     */
    public AdConfigItem getConfig(String key) {
        AdDataManager.load();
        return configs.get(key);
    }

    /**
     * Replaces the styles with the given "config" object (null clears them).
     */
    void parse(JSONObject config) {
        configs.clear();
        buttonColor = null;
        layoutMode = 0;
        if (config == null) {
            return;
        }
        try {
            buttonColor = config.optString("button_color", null);
            layoutMode = config.optInt("layout_mode", 0);
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject jo = config.optJSONObject(key);
                if (jo == null) {
                    continue;
                }
                AdConfigItem item = new AdConfigItem();
                item.layout = jo.optString("layout", "");
                item.delay = jo.optInt("delay", 0);
                item.style = jo.optInt("style", 0);
                item.title = jo.optString("title", null);
                JSONArray items = jo.optJSONArray("items");
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        AdConfigItem.ConfigItem ci = new AdConfigItem.ConfigItem();
                        ci.name = items.getString(i);
                        item.items.add(ci);
                    }
                }
                configs.put(key, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdConfigManager parse Exception: " + e.getMessage());
        }
    }
}
