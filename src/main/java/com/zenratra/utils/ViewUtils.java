/*
 * Static helpers that pass each scale, translation or rotation value straight to the matching
 * setter of the given View; a null view throws NullPointerException.
 */
package com.zenratra.utils;

import android.view.View;

/**
 * View transform helpers used by the banner and native overlays.
 */
public class ViewUtils {

    /**
     * The value is applied as given, so 1 is the view's normal size.
     */
    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }
}
