package com.ralvodex.ads.common;

/**
 * Overlay placement: when underContent is true the banner and native overlays go under
 * android.R.id.content, otherwise straight onto the decor view.
 */
public class OverlayPlacement {
    public static boolean underContent = false;
}
