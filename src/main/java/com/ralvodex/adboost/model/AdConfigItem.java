package com.ralvodex.adboost.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Style of one ad type ("native", "banner", "interstitial_l", "interstitial_p", "more") from the
 * "config" part of the self-ad data file.
 */
public class AdConfigItem {
    /** Layout name, e.g. "n1", "b1". */
    String layout = "";
    /** Layouts to try in order ("l_i_1".."l_i_3", "p_i_1".."p_i_4"). */
    final List<ConfigItem> items = new ArrayList<>();
    /** Interstitial: the close button shows after delay/2 to delay ms. */
    public int delay;
    /** Interstitial close button: 0 random side, 1 left, 2 right. */
    public int style;
    /** Title of the page (more wall). */
    public String title;

    public String getStyle() {
        return layout;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    /**
     * One layout of the items list.
     */
    public static class ConfigItem {
        public String name;
    }
}
