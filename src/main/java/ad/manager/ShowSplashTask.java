package ad.manager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.PageAdapterWithListener;

import com.zenratra.utils.LogUtils;

class ShowSplashTask implements Runnable {
    final AdAdapter adapter;
    final SplashTimerTask task;

    ShowSplashTask(SplashTimerTask task, AdAdapter adapter) {
        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The ad's page is set before showing. The callback and page go on the adapter only after
        // handleMutexHide returns, so an exception there leaves them unset. The adapter must be a
        // PageAdapterWithListener.
        try {
            adapter.getAd().page = task.page;
            task.manager.handleMutexHide(adapter.getAd());
            ((PageAdapterWithListener) adapter).setCallback(task.callback);
            ((PageAdapterWithListener) adapter).setPage(task.page);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.e("AdManager showSplash Exception: " + exception.getMessage());
        }
    }
}
