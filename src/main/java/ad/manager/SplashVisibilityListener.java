package ad.manager;

import com.ralvodex.ads.common.AdType;
import com.ralvodex.nads.view.VisibilityWatcher;

/** Splash 页面可见性监听器 */
class SplashVisibilityListener implements VisibilityWatcher.Listener {
    final AdManager manager;

    SplashVisibilityListener(AdManager adManager) {
        manager = adManager;
    }

    @Override
    public void onVisibilityChanged() {
        // Writes splashPending on the stored manager but reads showingAdapters from the singleton.
        // The result is true when showingAdapters is null, empty or has no splash entry.
        manager.splashPending = AdManager.getInstance().showingAdapters == null || AdManager.getInstance().showingAdapters.size() == 0 || AdManager.getInstance().showingAdapters.indexOfKey(AdType.TYPE_SPLASH_HASH) < 0;
    }
}
