/*
 * Reads the activity's display metrics and configuration once in init into static fields, and
 * picks the banner unit from the screen width in dp, which other ad code reads through density and
 * adSize. Until init runs, density is 1, the unit is 320, and the sizes and orientation are 0.
 */
package com.ralvodex.ads.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of the game activity, read once by init.
 */
public class AdSize {

    /**
     * Banner unit the screen width allows (dp): 728 wide, 468 wide, else 320.
     */
    public enum Unit {
        ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728
    }

    public static float density = 1.0f;
    public static Unit adSize = Unit.ADSIZE_UNIT_320;
    private static int widthPixels = 0;
    private static int heightPixels = 0;
    private static int orientation = 0;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        orientation = activity.getResources().getConfiguration().orientation;
        // Example: 1080 px at density 3.0 is 360 dp, which is below 468, so the 320 unit is
        // chosen.
        float widthDp = widthPixels / density;
        if (widthDp >= 728) {
            adSize = Unit.ADSIZE_UNIT_728;
        } else if (widthDp >= 468) {
            adSize = Unit.ADSIZE_UNIT_468;
        } else {
            adSize = Unit.ADSIZE_UNIT_320;
        }
    }

    public static int getWidthPixels() {
        return widthPixels;
    }

    public static int getHeightPixels() {
        return heightPixels;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public static int getOrientation() {
        return orientation;
    }
}
