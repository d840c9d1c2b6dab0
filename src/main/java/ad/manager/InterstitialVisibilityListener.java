package ad.manager;

import com.ralvodex.ads.common.AdType;
import com.ralvodex.nads.view.VisibilityWatcher;

/** 插屏广告可见性监听器 */
final class InterstitialVisibilityListener implements VisibilityWatcher.Listener {

    @Override
    public void onVisibilityChanged() {
        // True when showingAdapters is null, empty or has no interstitial entry. AdFacade.onResume reads
        // and clears this flag.
        AdFacade.interstitialMissing = AdManager.getInstance().showingAdapters == null || AdManager.getInstance().showingAdapters.size() == 0 || AdManager.getInstance().showingAdapters.indexOfKey(AdType.TYPE_INTERSTITIAL_HASH) < 0;
    }
}
