package ad.manager;

import android.app.Activity;

import ads.manager.BannerManager;

class ShowBannerTask implements Runnable {
    final Activity activity;
    final int position;
    final AdManager manager;

    ShowBannerTask(AdManager manager, Activity activity1, int i) {
        this.manager = manager;
        activity = activity1;
        position = i;
    }

    @Override
    public void run() {
        // The position is passed unchanged to BannerManager.showBanner.
        BannerManager.getInstance().showBanner(activity, position);
    }
}
