package com.ralvodex.adboost;

/**
 * Banner size of BannerAdView: a = 320x50 dp, b = the full width, 50 dp high.
 */
public enum BannerAdSize {
    a(AdStyle.BANNER),
    b(AdStyle.BANNER_FULL);

    final AdStyle style;

    BannerAdSize(AdStyle style) {
        this.style = style;
    }
}
