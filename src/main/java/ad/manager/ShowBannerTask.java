package ad.manager;

import ads.manager.BannerManager;

class ShowBannerTask implements Runnable {
    final AdManager manager;

    ShowBannerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The current banner is removed first, then the manager resets its "banner" type state.
        BannerManager.getInstance().removeBanner();
        manager.resetByType("banner");
    }
}
