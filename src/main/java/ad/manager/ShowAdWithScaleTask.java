/*
 * Runnable that passes the captured activity, position and scale to
 * BannerManager.showBannerWithOffset. The banner call therefore happens on whichever thread runs
 * the task.
 */
package ad.manager;

import android.app.Activity;

import ads.manager.BannerManager;

class ShowAdWithScaleTask implements Runnable {
    final Activity activity;
    final int position;
    final float scale;
    final AdManager manager;

    ShowAdWithScaleTask(AdManager manager, Activity activity, int position, float scale) {
        this.manager = manager;
        this.activity = activity;
        this.position = position;
        this.scale = scale;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBannerWithOffset(activity, position, scale);
    }
}
