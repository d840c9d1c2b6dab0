/*
 * Stand-in for Google Mobile Ads (AdMob): a loaded native ad. Its content is a placeholder naming AdMob (the
 * headline), the ad unit (the body) and an AdMob-blue icon; its media has no video. A click on a view that
 * NativeAdView registered reports opened and clicked to the loader's AdListener.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    private final String adUnitId;
    private final MediaContent mediaContent = new MediaContent();
    private final Image icon = new Image(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)), null);
    private AdListener adListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "AdMob";
    }

    public String getBody() {
        return "Native ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** After destroy the ad reports no more clicks. */
    public void destroy() {
        adListener = null;
    }

    void reportClick() {
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClicked();
        }
    }

    /** An image asset: its drawable and the URI it came from (none for the stand-in's colour icon). */
    public static class Image {

        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
