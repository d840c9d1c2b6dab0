/*
 * Base for interstitial adapters. Its static helper sizes a native ad layout before display.
 * setPage writes into the ad record, so load or setAd must have run first.
 */
package app.ads.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.ralvodex.ads.R;
import com.ralvodex.ads.common.AdSize;

abstract public class InterstitialAdapter extends AdAdapter {

    // On tablets, fits the root layout to a 480x800 box and limits the media width to a 1024x500 picture inside it.
    public static void adaptNativeLayout(ViewGroup nativeAdContainer) {
        // The media view may be absent or not an ImageView; each use checks instanceof, so only an
        // ImageView gets a width limit.
        View imageView = nativeAdContainer.findViewById(R.id.ralvodex_nativeAdMedia);

        if (DeviceUtils.isPad(AppStarter.app)) {
            float width = AdSize.getWidthPixels() * 0.9f;
            float height = AdSize.getHeightPixels() * 0.9f;

            float relW = 480f;
            float relH = 800f;

            // Fits a 480:800 box inside 90% of the screen. Example: a 1600x2560 screen gives
            // 1440x2304, and ratio 0.625 > 0.6, so height stays 2304 and width becomes 1382.4.
            float ratio = width / height;
            float targetRatio = relW / relH;

            if (ratio > targetRatio) {
                height = AdSize.getHeightPixels() * 0.9f;
                width = height * targetRatio;
            } else {
                width = AdSize.getWidthPixels() * 0.9f;
                height = width / targetRatio;
            }

            float picW = 1024f;
            float picH = 500f;

            float boxRatio = width / height;
            float picRatio = picW / picH;
            float picViewW;
            // Fits a 1024:500 picture (ratio 2.048) into that box; for the 1382x2304 box above,
            // the picture is width-limited, so picViewW equals the box width.
            if (boxRatio > picRatio) {
                picViewW = height * picRatio;
            } else {
                picViewW = width;
            }


            View rootLayout = nativeAdContainer.findViewById(R.id.ralvodex_rootLayout);
            // Only RelativeLayout and FrameLayout roots are resized, and only the RelativeLayout
            // is also centred in its parent; other root types keep their params.
            if (rootLayout instanceof RelativeLayout) {
                RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams((int) (width), (int) (height));
                rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootLayout.setLayoutParams(rootLayoutParams);
            } else if (rootLayout instanceof FrameLayout) {
                ViewGroup.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams((int) (width), (int) (height));
                rootLayout.setLayoutParams(rootLayoutParams);
            }

            if (imageView instanceof ImageView) {
                ((ImageView) imageView).setMaxWidth((int) (picViewW));
            }
            return;
        }

        // On phones, the media is only capped at the full screen width.
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setMaxWidth(AdSize.getWidthPixels());
        }

    }


    public void setPage(String page) {
        ad.page=page;
    }
}
