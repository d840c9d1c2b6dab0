/*
 * Counts impressions and measures time gaps for frequency rules, storing counters in
 * AdConfigService maps keyed by String.hashCode(). AdCtrlManager.checkAdFrequency may add an
 * adType_placement key to pageInKeys before calling checkFrequency, so which counter is used
 * depends on that earlier call. resetFrequency removes that key and zeroes the limit counter.
 */
package ads.config;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFrequencyHelper {

    private static class AdFrequencyHelperHolder {
        private static final AdFrequencyHelper instance = new AdFrequencyHelper();
    }

    public static AdFrequencyHelper getInstance() {
        return AdFrequencyHelperHolder.instance;
    }

    private AdFrequencyHelper() {
    }

    /**
     * Holds adType_placement strings; a key listed here switches counting from the plain adType
     * key to the per-placement key.
     */
    public List<String> pageInKeys = new ArrayList<>(3);

    public boolean isRecentlyShown(int threshold, String adType) {
        // With no recorded load time, the app start time is used. The result is true only while 0
        // < elapsed < threshold seconds: with threshold 30, elapsed 12000 ms gives true and
        // elapsed 30000 ms gives false.
        long lastTimeShown = AdConfigService.getInstance().lastLoadTimes.containsKey(adType) ? AdConfigService.getInstance().lastLoadTimes.get(adType) : 0;
        if (lastTimeShown == 0) {
            lastTimeShown = AppConfig.startTimeMillis;
        }
        long currentTime = System.currentTimeMillis();
        long timeSinceLastShow = currentTime - lastTimeShown;
        return timeSinceLastShow > 0 && timeSinceLastShow < threshold * 1000;
    }

    public boolean checkFrequency(String frequencyStr, String adType, String placement, boolean isLogic) {
        if (TextUtils.isEmpty(frequencyStr)) {
            return false;
        }
        // The expected format is "start:N,len:M". Any other number of parts, or a number that
        // fails to parse, leaves the unparsed values at 0, and when both are 0 or less the method
        // returns false.
        int start = 0;
        int len = 0;
        try {
            String[] parts = frequencyStr.split(",");

            if (parts.length == 2) {
                String startStr = parts[0].replace("start:", "");
                String lenStr = parts[1].replace("len:", "");
                start = Integer.parseInt(startStr);
                len = Integer.parseInt(lenStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtils.e("AdFrequencyHelper checkFrequency NumberFormatException: " + e.getMessage());
        }

        if (start <= 0 && len <= 0) {
            return false;
        }


        // Both the count and the limit counter are stored under the hash of the same key, so a
        // placement registered in pageInKeys never shares counters with its plain type.
        String key = pageInKeys.contains(adType + "_" + placement)?adType + "_" + placement:adType;

        Integer count = AdConfigService.getInstance().adTypeCounts.get(key.hashCode());
        int newCount = count != null ? count : 0;
        newCount++;
        // isLogic false forces the count to start, which makes the check below return false.
        if (!isLogic) {
            newCount = start;
        }

        // Update the map with the new count
        AdConfigService.getInstance().adTypeCounts.put(key.hashCode(), newCount);

        Integer countLimit = AdConfigService.getInstance().adTypeLimits.get(key.hashCode());
        int newCountLimit = countLimit != null ? countLimit : 0;
        newCountLimit++;

        AdConfigService.getInstance().adTypeLimits.put(key.hashCode(), newCountLimit);

        // Example with start 3, len 5 and isLogic true from zeroed counters: calls 1 and 2 return
        // true, call 3 returns false (count equals start), call 4 returns true, call 5 returns
        // false (limit equals len), and calls after that return true until the limit is reset.
        if (newCount == start || (newCount > start && len == newCountLimit)) {
            return false;
        }

        return true;
    }

    /**
     * The per-placement key is removed and its limit zeroed; the count map is left untouched, so
     * the count keeps rising from where it stopped.
     */
    public void resetFrequency(String adType, String placement) {
        if (pageInKeys.contains(adType + "_" + placement)) {
            pageInKeys.remove(adType + "_" +placement);
            AdConfigService.getInstance().adTypeLimits.put((adType + "_" +placement).hashCode(), 0);
        } else {
            AdConfigService.getInstance().adTypeLimits.put(adType.hashCode(), 0);
        }
    }

}
