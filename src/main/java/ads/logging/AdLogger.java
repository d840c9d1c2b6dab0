package ads.logging;

import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.model.AdBase;

/**
 * Logs one ad's name, type, id and page after a prefix.
 */
public class AdLogger {

    public static void log(String prefix, AdBase ad) {
        if (ad == null) {
            LogUtils.d(prefix + "ad is null");
            return;
        }
        LogUtils.d(prefix + "name: " + ad.name + " ,type: " + ad.type + " ,adId: " + ad.adId + " ,page: " + ad.page);
    }
}
