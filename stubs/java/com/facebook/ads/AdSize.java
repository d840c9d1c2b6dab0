/*
 * Stand-in for Facebook Audience Network: the banner sizes (the project sizes the view itself).
 */
package com.facebook.ads;

public class AdSize {

    /** Spans the parent's width, 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    /** Spans the parent's width, 90 dp high. */
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
