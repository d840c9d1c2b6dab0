/*
 * Runnable that fills the AdManager cache for the given ad type. Any exception is printed and
 * logged, so it never escapes to the thread that runs the task.
 */
package ad.manager;

import com.zenratra.utils.LogUtils;

/** 缓存Splash */
class CacheSplashTask implements Runnable {
    final String adType;
    final AdManager manager;

    CacheSplashTask(AdManager manager, String adType) {
        this.manager = manager;
        this.adType = adType;
    }

    @Override
    public void run() {
        try {
            manager.fillCache(adType);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.e("AdManager cacheSplash Exception" + exception.getMessage());
        }
    }
}
