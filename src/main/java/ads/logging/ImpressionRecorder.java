package ads.logging;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LogUtils;

import ads.model.ImpressionLimit;
import ads.model.PrioritizedAd;

/**
 * Keeps each configured ad's impression count in the cache, so the max_impressions caps hold
 * across restarts: a fresh entry (count 0) gets the stored count back, a shown one stores its
 * new count.
 */
public class ImpressionRecorder {

    public static void record(PrioritizedAd ad) {
        CacheUtils cache = AppStarter.cacheUtils;
        ImpressionLimit limit = ad == null ? null : ad.current_impressions;
        if (cache == null || limit == null) {
            return;
        }
        String key = "_impressions_" + ad.type + "_" + ad.name + "_" + ad.adId;
        int stored = 0;
        try {
            String value = cache.getString(key);
            if (value != null && value.length() > 0) {
                stored = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            LogUtils.e("ImpressionRecorder record Exception: " + e.getMessage());
        }
        if (limit.had_impressions < stored) {
            limit.had_impressions = stored;
        } else if (limit.had_impressions > stored) {
            cache.putString(key, String.valueOf(limit.had_impressions));
        }
        LogUtils.d("ImpressionRecorder " + ad.name + "_" + ad.type + " impressions: " + limit.had_impressions + "/" + limit.max_impressions);
    }
}
