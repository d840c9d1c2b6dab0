/*
 * Stand-in for Vungle's Banners: loadBanner answers on the main looper with onAdLoad when the
 * placement id is not empty, and the banner of that placement and size can then be taken once.
 * getBanner hands out a placeholder VungleBanner and reports start and viewed.
 */
package com.vungle.warren;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Banners {

    private static final Set<String> loadedBanners = new HashSet<>();

    public static void loadBanner(final String placementId, final AdConfig.AdSize adSize, final LoadAdCallback callback) {
        Vungle.handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    System.out.println("Vungle(stand-in) no banner: placement id is empty");
                    return;
                }
                loadedBanners.add(placementId + "/" + adSize);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return loadedBanners.contains(placementId + "/" + adSize);
    }

    /**
     * Returns null when no banner is loaded for the placement and size.
     */
    public static VungleBanner getBanner(final String placementId, AdConfig.AdSize adSize, final PlayAdCallback callback) {
        if (!loadedBanners.remove(placementId + "/" + adSize)) {
            System.out.println("Vungle(stand-in) getBanner " + placementId + ": no banner loaded");
            return null;
        }
        VungleBanner banner = new VungleBanner(Vungle.appContext, placementId + " " + adSize);
        Vungle.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdStart(placementId);
                callback.onAdViewed(placementId);
            }
        });
        return banner;
    }
}
