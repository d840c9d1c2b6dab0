/*
 * Hosts a network's ad inside a fixed-size RelativeLayout, then scales and moves that layout to
 * fill a target screen area. load sizes the box once from display density, as 320x250 dp in
 * pixels, and stores it in static fields shared by every subclass. On first load it also creates
 * the layout. placeView must run after load, because it reads bannerLayout's params. It fits the
 * box into the area while keeping its aspect ratio, centres it, and rotates it for orientation 3
 * or 5.
 */
package app.ads.adapter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.ViewUtils;
import com.ralvodex.ads.common.AdSize;
import com.ralvodex.ads.common.AdsGlobalConfig;
import com.ralvodex.ads.model.AdBase;

abstract public class BannerViewAdapter extends AdAdapter {

    /**
     * Pixel size of the ad box, shared by all instances; both zero means it has not been measured
     * yet.
     */
    protected static int bannerWidth = 0;
    protected static int bannerHeight = 0;

    abstract public void setPage(String page);
    public RelativeLayout bannerLayout;


    @Override
    public void load(AdBase ad){
            // Runs first, so the base loading state and timestamps are set even when the window
            // service is unavailable and the method returns early.
            super.load(ad);
        if (bannerWidth==0&& bannerHeight==0){

            WindowManager wm = (WindowManager)AppStarter.app.getSystemService(Context.WINDOW_SERVICE);
            if(wm==null){
                return;
            }

            Display display = wm.getDefaultDisplay();

            DisplayMetrics metric = new DisplayMetrics();
            // getRealMetrics exists from API 17 on, and older devices fall back to getMetrics;
            // only density is read afterwards.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                display.getRealMetrics(metric);
            }else{
                display.getMetrics(metric);
            }
            // Example: density 2.0 gives a 640x500 pixel box.
            bannerWidth =(int)(320*metric.density);
            bannerHeight =(int)(250*metric.density);
        }

        // Created once per adapter instance and reused by later loads.
        if (bannerLayout==null) {
            bannerLayout= new RelativeLayout(AppStarter.app);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(bannerWidth,bannerHeight);
            bannerLayout.setLayoutParams(param);
            bannerLayout.setBackgroundColor(AdsGlobalConfig.backgroundColor);
        }

    }

    public View getView(){
        return bannerLayout;
    }

    // Scales the view to fit the given area and positions it; orientation 3 and 5 rotate it by 90 and -90 degrees.
    public void placeView(int areaWidthPixels ,int areaHeightPixels ,int marginX, int marginY,String page) {

        setPage(page);

        // A -1 area dimension means the full screen. For any orientation other than 0, the
        // screen's width and height are swapped, so the area is measured in the rotated frame.
        if (AdsGlobalConfig.orientation == 0) {
            if (areaWidthPixels == -1) {
                areaWidthPixels = AdSize.getWidthPixels();
            }
            if (areaHeightPixels == -1) {
                areaHeightPixels = AdSize.getHeightPixels();
            }
        } else {
            if (areaWidthPixels == -1) {
                areaWidthPixels = AdSize.getHeightPixels();
            }
            if (areaHeightPixels == -1) {
                areaHeightPixels = AdSize.getWidthPixels();
            }

        }
        ViewGroup.LayoutParams bannerParams = bannerLayout.getLayoutParams();
        bannerParams.width = bannerWidth;
        bannerParams.height = bannerHeight;

        float scale = 1.0f;
        // Keeps the box's aspect ratio: if the box is relatively narrower than the area, height
        // limits the scale, otherwise width does. Example: a 640x500 box in a 1080x600 area gives
        // 1.28 < 1.8, so scale = 600/500 = 1.2 and the box becomes 768x600.
        if (bannerWidth * 1.0f / (bannerHeight * 1.0f) < areaWidthPixels * 1.0f / (areaHeightPixels * 1.0f)) {
            scale = (areaHeightPixels * 1.0f / (bannerHeight * 1.0f));
        } else {
            scale = (areaWidthPixels * 1.0f / (bannerWidth * 1.0f));
        }

        ViewUtils.setScaleX(bannerLayout, scale);
        ViewUtils.setScaleY(bannerLayout, scale);
        float widthAfterScale = bannerWidth * scale;
        float heightAfterScale = bannerHeight * scale;
        // Half the leftover space on each axis centres the scaled box in the area; in the example,
        // defaultXMargin = (1080-768)/2 = 156 and defaultYMargin = 0.
        float defaultXMargin = (areaWidthPixels - widthAfterScale) / 2.0f;
        float defaultYMargin = (areaHeightPixels - heightAfterScale) / 2.0f;

        // Offset between the scaled and unscaled edges when scaling about the view's centre; in
        // the example, (768-640)/2 = 64 and (600-500)/2 = 50.
        float centerXMargin = (widthAfterScale - bannerWidth) / 2.0f;
        float centerYMargin = (heightAfterScale - bannerHeight) / 2.0f;


        switch (AdsGlobalConfig.orientation) {
            case 3:
                // A 90-degree turn about the centre swaps the visible width and height, so half
                // their difference shifts both axes. A -1 margin centres the area on the rotated
                // screen, and a given marginX is mirrored from the opposite edge.
                float marginDiff1 = (bannerWidth - bannerHeight) / 2.0f;
                marginX = marginX == -1 ? (AdSize.getHeightPixels() - areaWidthPixels) / 2 : AdSize.getHeightPixels() - areaWidthPixels - marginX;
                marginY = marginY == -1 ? (AdSize.getWidthPixels() - areaHeightPixels) / 2 : marginY;

                ViewUtils.setTranslationX(bannerLayout, marginY + defaultYMargin + centerYMargin - marginDiff1);
                // Margins are fed to translationY negated, so larger margins move the view upward.
                ViewUtils.setTranslationY(bannerLayout, -(marginX + defaultXMargin + centerXMargin + marginDiff1));
                ViewUtils.setRotation(bannerLayout, 90f);
                break;
            // Same geometry as case 3 turned the other way; here marginY is mirrored instead of
            // marginX.
            case 5:
                float marginDiff2 = (bannerWidth - bannerHeight) / 2.0f;
                marginX = marginX == -1 ? (AdSize.getHeightPixels() - areaWidthPixels) / 2 : marginX;
                marginY = marginY == -1 ? (AdSize.getWidthPixels() - areaHeightPixels) / 2 : AdSize.getWidthPixels() - areaHeightPixels - marginY;

                ViewUtils.setTranslationX(bannerLayout, marginY + defaultYMargin + centerYMargin - marginDiff2);
                ViewUtils.setTranslationY(bannerLayout, -(marginX + defaultXMargin + centerXMargin + marginDiff2));
                ViewUtils.setRotation(bannerLayout, -90f);
                break;
            // No rotation, and -1 margins centre the area on the screen; any other orientation
            // value leaves translation and rotation as they were.
            case 0:
                marginX = marginX == -1 ? (AdSize.getWidthPixels() - areaWidthPixels) / 2 : marginX;
                marginY = marginY == -1 ? (AdSize.getHeightPixels() - areaHeightPixels) / 2 : marginY;
                ViewUtils.setTranslationX(bannerLayout, marginX + defaultXMargin + centerXMargin);
                ViewUtils.setTranslationY(bannerLayout, -(marginY + defaultYMargin + centerYMargin));
                break;
        }

    }


}
