/*
 * Runnable that, when run, removes the banner through the BannerManager singleton, then calls the
 * held AdManager's resetByType with "banner".
 */
package ad.manager;

import ads.manager.BannerManager;

class RefreshBannerTask implements Runnable {
    final AdManager manager;

    RefreshBannerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BannerManager.getInstance().removeBanner();
        manager.resetByType("banner");
    }
}
