/*
 * Decides mutual exclusion between ad types using the adapters AdManager has in showingAdapters
 * and the closeMutexRules list in AdConfigService. checkAdMutex turns a banner or native request
 * into a pair string such as banner:interstitial when a clashing type is showing, and returns what
 * hasMutexConflict returns for that pair. With nothing showing, or no clashing type, it returns
 * true.
 */
package ads.config;

import ad.manager.AdManager;

import ads.model.AdValue;

import com.zenratra.core.common.RuleMatcher;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdType;

public class AdMutexHelper {

    private static class AdMutexHelperHolder {
        private static final AdMutexHelper instance = new AdMutexHelper();
    }

    public static AdMutexHelper getInstance() {
        return AdMutexHelperHolder.instance;
    }

    private AdMutexHelper() {
    }

    public boolean checkAdMutex(String adType, String placement) {
        // showingAdapters is keyed by ad type hash, so indexOfKey tests whether an ad of that type
        // is showing.
        if(AdManager.getInstance().showingAdapters == null || AdManager.getInstance().showingAdapters.size() ==0){
            return true;
        }

        // For a banner, a showing interstitial is checked before a showing native, so only the
        // first match decides.
        if("banner".equals(adType)){
            if (AdManager.getInstance().showingAdapters.indexOfKey(AdType.TYPE_INTERSTITIAL_HASH) > -1) {
                return hasMutexConflict("banner:interstitial", adType, placement);
            }
            if (AdManager.getInstance().showingAdapters.indexOfKey(AdType.TYPE_NATIVE_HASH) > -1) {
                return hasMutexConflict("banner:native", adType, placement);
            }
        }
        if ("native".equals(adType) && AdManager.getInstance().showingAdapters.indexOfKey(AdType.TYPE_INTERSTITIAL_HASH) > -1) {
            return hasMutexConflict("native:interstitial", adType, placement);
        }
        return true;
    }

    public boolean hasMutexConflict(String mutexType,String adType, String placement) {
        try {
            if (AdConfigService.getInstance().closeMutexRules == null || AdConfigService.getInstance().closeMutexRules.size() == 0) {
                return false;
            }
            int len = AdConfigService.getInstance().closeMutexRules.size();
            for (int i = 0; i < len; i++) {
                AdValue rule = AdConfigService.getInstance().closeMutexRules.get(i);

                // A null entry ends the scan and returns false, so rules after it are not
                // examined.
                if (rule == null) {
                    return false;
                }

                // Pairs match in either order: banner:native also matches a rule value of
                // native:banner. A mutexType without a colon makes types[1] throw, and the catch
                // then leads to false.
                String[] types = mutexType.split(":");

                if (!(mutexType.equals(rule.value) ||
                        (types[1] + ":" + types[0]).equals(rule.value))) {
                    continue;
                }

                // A rule for the pair counts only when its expression matches this adType and
                // placement; otherwise the scan moves on to the next rule.
                if(RuleMatcher.matchExpression(rule.expression,adType, placement,null)){
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMutexHelper Exception: " + e.getMessage());
        }

        return false;
    }

}
