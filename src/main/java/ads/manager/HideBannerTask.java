package ads.manager;

import com.zenratra.utils.LogUtils;

/**
 * Acts on whatever bannerView the manager holds when run. If that view is null, the exception is
 * only logged.
 */
class HideBannerTask implements Runnable {
    final BannerManager manager;

    HideBannerTask(BannerManager bannerManager) {
        this.manager = bannerManager;
    }

    @Override
    public void run() {
        try {
            this.manager.bannerView.setVisibility(4);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" BannerManager hideBanner Exception: " + e.getMessage());
        }

    }
}
