/*
 * Timer task that, when fired, looks up a ready splash adapter for the page. If one is found,
 * ShowSplashTask is posted to the main handler to show it with the callback. If none is found, a
 * splash cache load starts instead.
 */
package ad.manager;

import app.ads.adapter.AdAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.listener.AdCallback;

import java.util.TimerTask;

/** 闪屏定时任务 */
class SplashTimerTask extends TimerTask {
    final AdCallback callback;
    final AdManager manager;
    final String page;

    SplashTimerTask(AdManager manager, String page, AdCallback callback) {
        this.manager = manager;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdAdapter adapter = manager.getReadyAdapter("splash", page);
        if (adapter != null) {
            // Recorded on the timer thread under the hash of "splash" before the post, so
            // showingAdapters already lists the splash when ShowSplashTask runs.
            manager.showingAdapters.put("splash".hashCode(), adapter);
            BaseAgent.mainHandler.post(new ShowSplashTask(this, adapter));
        } else {
            LogUtils.d("AdManager showSplash_show splash no fill, start cache.");
            manager.cacheAd("splash", "show splash");
        }
    }
}
