/*
 * Runnable that defers BannerManager.showBanner for the captured activity and position to
 * whichever thread runs the task.
 */
package ad.manager;

import android.app.Activity;

import ads.manager.BannerManager;

class ShowBannerTask implements Runnable {
    final Activity activity;
    final int position;
    final AdManager manager;

    ShowBannerTask(AdManager manager, Activity activity, int position) {
        this.manager = manager;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is passed unchanged to BannerManager.showBanner.
        BannerManager.getInstance().showBanner(activity, position);
    }
}
