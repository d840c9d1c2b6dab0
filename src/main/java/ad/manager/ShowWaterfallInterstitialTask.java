package ad.manager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.InterstitialAdapter;

import com.zenratra.utils.LogUtils;

class ShowWaterfallInterstitialTask implements Runnable {
    final AdAdapter adapter;
    final String page;
    final AdManager manager;

    ShowWaterfallInterstitialTask(AdManager manager, AdAdapter adapter, String page) {
        this.manager = manager;
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void run() {
        // The page is set on the ad before handleMutexHide and on the adapter after it. The adapter
        // must be an InterstitialAdapter. Any failure, including a cast, is only logged.
        try {
            adapter.getAd().page = page;
            manager.handleMutexHide(adapter.getAd());
            ((InterstitialAdapter) adapter).setPage(page);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.e("AdManager showWaterFallInterstitial Exception: " + exception.getMessage());
        }
    }
}
