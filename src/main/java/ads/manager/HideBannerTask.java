/*
 * Main-thread task posted by BannerManager.hideBanner that makes the shared banner invisible while
 * it keeps its parent and layout space; exceptions are logged, not thrown.
 */
package ads.manager;

import android.view.View;

import com.zenratra.utils.LogUtils;

class HideBannerTask implements Runnable {
    final BannerManager manager;

    HideBannerTask(BannerManager bannerManager) {
        this.manager = bannerManager;
    }

    @Override
    public void run() {
        try {
            this.manager.bannerView.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" BannerManager hideBanner Exception: " + e.getMessage());
        }

    }
}
