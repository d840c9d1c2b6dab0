package ad.manager;

import com.zenratra.utils.LogUtils;

/** 缓存的Runnable */
class CacheAdTask implements Runnable {
    final String adType;
    final AdManager manager;
    final String tag;

    /**
     * adType is the ad type passed to fillCache. tag only appears in the log line.
     */
    CacheAdTask(AdManager manager, String adType, String tag) {
        this.manager = manager;
        this.adType = adType;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Exceptions from cacheAd are caught and logged, so they never escape run() on the thread
        // executing this task.
        try {
            LogUtils.d("AdManager cache start type: " + adType + "_tag: " + tag);
            manager.fillCache(adType);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.e("AdManager cache Exception: " + exception.getMessage());
        }
    }
}
