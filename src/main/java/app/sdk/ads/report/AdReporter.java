package app.sdk.ads.report;

import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.model.AdBase;

/**
 * Reports one ad event (init, load, fetched, failed, show, click, close) of a network ad.
 */
public class AdReporter {

    public static void report(AdBase ad, String event) {
        if (ad == null) {
            return;
        }
        LogUtils.d("AdReporter event: " + event + " ,name: " + ad.name + " ,type: " + ad.type + " ,adId: " + ad.adId + " ,page: " + ad.page);
    }
}
