package com.ralvodex.ads.common;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Sizes a native banner for the screen: the container spans the width at the banner unit's
 * height, the icon is square within it, and the texts scale with the height.
 */
public class BannerLayoutHelper {
    public ViewGroup.LayoutParams iconParams;
    public ViewGroup.LayoutParams containerParams;
    public TextView titleView;
    public TextView descView;

    public static void apply(BannerLayoutHelper helper) {
        // 50 dp high banners, 90 dp on screens wide enough for the 728 unit.
        int heightDp = AdSize.adSize == AdSize.Unit.ADSIZE_UNIT_728 ? 90 : 50;
        int height = (int) (heightDp * AdSize.density);
        helper.containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (helper.iconParams != null) {
            helper.iconParams.width = (int) (height * 0.8f);
            helper.iconParams.height = (int) (height * 0.8f);
        }
        if (helper.titleView != null) {
            helper.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, heightDp * 0.3f);
        }
        if (helper.descView != null) {
            helper.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, heightDp * 0.24f);
        }
    }
}
