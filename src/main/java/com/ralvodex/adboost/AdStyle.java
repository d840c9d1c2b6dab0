package com.ralvodex.adboost;

import android.content.Context;

import com.zenratra.utils.DeviceUtils;

/**
 * Layout style of SelfAdView: native, or a banner 50 dp high (320 dp wide or the full width).
 */
public enum AdStyle {
    NATIVE(-1, 250),
    BANNER(320, 50),
    BANNER_FULL(-1, 50);

    /** Width in dp, -1 for the full width. */
    final int width;
    /** Height in dp. */
    final int height;

    AdStyle(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return the height in px
     */
    public int getHeight(Context context) {
        return DeviceUtils.dip2px(context, height);
    }

    /**
     * @return the width in px, -1 (MATCH_PARENT) for the full width
     */
    public int getWidth(Context context) {
        return width == -1 ? -1 : DeviceUtils.dip2px(context, width);
    }
}
