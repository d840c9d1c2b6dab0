package com.ralvodex.ads.common;

/**
 * Overlay placement: when a is true the banner and native overlays go under android.R.id.content,
 * otherwise straight onto the decor view.
 */
public class d {
    public static boolean a = false;
}
