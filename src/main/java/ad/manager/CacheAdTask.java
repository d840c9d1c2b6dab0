package ad.manager;

import com.zenratra.utils.LogUtils;

/** 缓存的Runnable */
class CacheAdTask implements Runnable {
    final String adType;
    final AdManager manager;
    final String tag;

    /**
     * s is the ad type passed to cacheAd. s1 is a tag that only appears in the log line.
     */
    CacheAdTask(AdManager manager, String s, String s1) {
        this.manager = manager;
        adType = s;
        tag = s1;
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
