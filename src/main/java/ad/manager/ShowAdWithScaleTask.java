package ad.manager;

import android.app.Activity;

import ads.manager.BannerManager;

class ShowAdWithScaleTask implements Runnable {
    final Activity activity;
    final int position;
    final float scale;
    final AdManager manager;

    ShowAdWithScaleTask(AdManager manager, Activity activity1, int i, float f) {
        this.manager = manager;
        activity = activity1;
        position = i;
        scale = f;
    }

    @Override
    public void run() {
        // Activity, position and scale are captured at construction and passed unchanged to
        // showBannerWithOffset.
        BannerManager.getInstance().showBannerWithOffset(activity, position, scale);
    }
}
