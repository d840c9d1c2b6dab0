/*
 * Picks the ad adapter to show for an ad type and placement, and holds the checks that gate ads.
 * getAdAdapter first drops controlled requests and mutex conflicts, then checkAdAdapter chooses
 * between platform ads from selectPlatformAd and the self ad stored in AdManager under
 * AdPlatformChecker.fineadboostHash. Every readiness decision goes through isAdEffective into
 * AdTimeOutHelper. Shared state lives in the AdConfigService singleton (config lists, weights,
 * rules) and the AdManager singleton (adapter maps keyed first by type hash, then by adKey). The
 * remaining public methods pass their arguments to the exclusion, blacklist, frequency and mutex
 * helpers.
 */
package ads.config;

import android.text.TextUtils;
import android.util.SparseArray;

import ad.manager.AdManager;
import ad.manager.AdPlatformChecker;

import ads.model.AdGapConfig;
import ads.model.ImpressionLimit;
import ads.model.PrioritizedAd;
import ads.util.AdMapUtils;

import app.ads.adapter.AdAdapter;

import com.zenratra.core.common.RuleMatcher;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.model.AdBase;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Ads Ctrl manager
 */
public class AdCtrlManager {

    /**
     * Holder idiom: the single instance is created the first time getInstance touches this class,
     * and JVM class initialisation makes that happen once even across threads.
     */
    private static class AdCtrlManagerHolder{
        private static final AdCtrlManager instance = new AdCtrlManager();
    }

    public static AdCtrlManager getInstance() {
        return AdCtrlManagerHolder.instance;
    }

    private AdCtrlManager() {
    }

    /**
     * 优先平台广告
     * @param adType
     * @param placement
     */
    private AdAdapter selectPlatformAd(String adType, String placement){
            // Platform ads are switched off for this type and placement when the weight array is
            // null or its first weight is below 1, for example a first weight of 0.
            int[] weightArray = AdConfigService.getInstance().getAdWeightArray(adType,placement);
            if(weightArray==null || weightArray[0]<1){
                LogUtils.d("AdCtrlManager selectPlatformAd_Platform Ad is closed "+adType);
                return null;
            }
            // The config lists and the adapter maps are both keyed by adType.hashCode(), so
            // entries must have been stored under that same hash to be found.
            int adTypeHash = adType.hashCode();
            if(!AdMapUtils.hasKey(AdConfigService.getInstance().adsByType,adTypeHash)){
                return null;
            }
            // mapAd holds this type's adapters, keyed by AdManager.adKey of each config entry.
            SparseArray<AdAdapter> mapAd = AdManager.getInstance().adaptersByType.get(adTypeHash);
            if(!AdMapUtils.hasKey(AdManager.getInstance().adaptersByType,adTypeHash)){
                return null;
            }
            // Copying the references into a new list lets the sort below reorder candidates
            // without reordering the shared config list; 7 is only the initial capacity.
            ArrayList<PrioritizedAd> tmpAllAdData = new ArrayList<>(7);
            if(AdConfigService.getInstance().adsByType == null){
                LogUtils.d("AdCtrlManager selectPlatformAd_Platform allAdDatas is null,type: "+ adType);
                return null;
            }
            tmpAllAdData.addAll(AdConfigService.getInstance().adsByType.get(adTypeHash));
            // Candidates are tried in the order set by AdCacheManager's comparator, and the first
            // entry to pass every check below is returned.
            Collections.sort(tmpAllAdData,AdCacheManager.getInstance().comparator);
            AdAdapter adAdapter = null;
            int len = tmpAllAdData.size();
            // Each entry is skipped, in this order, when its impression cap is reached, its
            // platform is filtered by AdProviderFilter, no adapter is cached under its key, the
            // cached ad is a different object, or the ad is not effective.
            for(int i=0;i<len;i++){
                PrioritizedAd ad = tmpAllAdData.get(i);
                ImpressionLimit impressions = ad.current_impressions;
                // Example: max_impressions 3 with had_impressions 3 gives true and the entry is
                // skipped; a max of 0 skips the entry even before any impression.
                boolean isMaxShow = impressions.max_impressions <= impressions.had_impressions;
                if(isMaxShow){
                    LogUtils.d("AdCtrlManager selectPlatformAd_isMaxShow: "+ isMaxShow+"_name: "+ad.name+"_type: "+ad.type);
                    continue;
                }
                boolean canShow = AdProviderFilter.getInstance().isProviderAllowed(adType, placement,ad.name);
                LogUtils.d("AdCtrlManager selectPlatformAd_canShow: "+ canShow+"_name: "+ad.name+"_type: "+ad.type+"_next check ad ready states.");
                if(!canShow){
                    continue;
                }
                AdAdapter tmpadAdapter = mapAd.get(AdManager.getInstance().adKey(ad));
                if(tmpadAdapter == null){
                    LogUtils.d("AdCtrlManager selectPlatformAd_adAdapter is null: _name: "+ad.name+"_type: "+ ad.type+"_adid: "+ ad.adId);
                    continue;
                }
                // Apart from the platform names listed here, which are exempt (one of them only
                // for the video type), the adapter's cached ad must be the same ad as this config
                // entry according to isSameOne.
                if(!("unityads".equals(ad.name) || ("video".equals(ad.type) && "ironsrc".equals(ad.name)) || "vungle".equals(ad.name)) && !ad.isSameOne(tmpadAdapter.getAd())){//unity、ironsrc视频和vungle不比较缓存的广告对象，其他平台的广告对象必须与缓存的相同
                    continue;
                }
                // Readiness is judged on the config entry, not on the adapter's cached ad object.
                boolean isAdReady = isAdEffective(ad,tmpadAdapter,adType);
                if(!isAdReady){
                    continue;
                }
                LogUtils.d("AdCtrlManager selectPlatformAd_adAdapter_platform Ad: "+adType+"_"+ ad.name+" is ready !!!!");
                adAdapter = tmpadAdapter;
                // The chosen config entry is bound to the adapter, so later getAd() calls return
                // it; if no entry passes, the method returns null.
                adAdapter.setAd(ad);
                break;
            }
            return adAdapter;
    }

    /**
     * 广告是否被投放排除
     * @param adType
     * @param adName
     * @param adId
     * @return true:放行   false:不放行
     */
    public boolean isAllowedByExclusion(String adType, String adName,String adId){
        // Whether a load is blocked depends only on adName and adId being in closeLoadNames;
        // adType is passed on but not used there.
        return AdPlacementExclusion.getInstance().isNotExcluded(adType, adName, adId);
    }

    /**
     * 初始化黑名单
     * @param adType
     * @param adName
     * @return true:放行   false:不放行
     */
    public boolean isPlacementAllowed(String adType, String adName){
        // Only adName decides: a name listed in AdConfigService.closeInitNames is rejected, and a
        // null or empty list allows every name.
        return AdPlacementBlacklist.getInstance().isPlacementAllowed(adType, adName);
    }

    /**
     * 校验广告时间间隔、显示上限次数
     * @param adType
     * @param placement
     * @param isLogicCache false时计数直接置为起始值
     * @param isUseGapCtrl 是否进行时间间隔判断
     * @return true when both the frequency and the gap control apply
     */
    public boolean checkAdFrequency(String adType,String placement, boolean isLogicCache, boolean isUseGapCtrl){
        // findRuleIndex returns -1 when no frequency rule matches the type and placement, and then
        // the method returns false.
        int checkExpressFreq = RuleMatcher.findRuleIndex(AdConfigService.getInstance().frequencyRules,adType,placement,null);
        if(checkExpressFreq != -1){
            AdGapConfig frequencyRule = AdConfigService.getInstance().frequencyRules.get(checkExpressFreq);
            // With a matched rule, rewarded_interstitial is refused unless the rule's expression
            // contains adtype_in.
            boolean checkTypeFrequency = isFrequencyTypeAllowed(adType, frequencyRule);
            if (!checkTypeFrequency) {
                LogUtils.d("AdCtrlManager check:{ cheTypeFrequency " + adType + " is not frequency ctrl. }");
                return false;
            }
            // A rule that mentions page_in registers the key adType_placement, which makes
            // AdFrequencyHelper count this placement apart from other placements of the same type;
            // this must run before checkFrequency.
            if (!TextUtils.isEmpty(frequencyRule.expression) && frequencyRule.expression.contains("page_in")) {
                AdFrequencyHelper.getInstance().pageInKeys.add(adType + "_" + placement);
            }
            // With isLogicCache false, checkFrequency sets the count straight to the rule's start
            // value, so this call returns false.
            boolean impressionCtrl = AdFrequencyHelper.getInstance().checkFrequency(frequencyRule.value, adType,placement, isLogicCache);
            boolean intervalCtrl = true;
            // The gap test runs only when isUseGapCtrl is true; otherwise it counts as passed.
            if (isUseGapCtrl) {
                intervalCtrl = AdFrequencyHelper.getInstance().isRecentlyShown(frequencyRule.ad_gap, adType);
            }
            LogUtils.d("AdCtrlManager check_" + adType + "_needGapCtl: " + isUseGapCtrl + "_GapCtrl: " + intervalCtrl + "_FrequencyCtrl:" + impressionCtrl);
            // The method returns true only when both the gap result and the frequency result are
            // true.
            return intervalCtrl && impressionCtrl;
        }
        return false;
    }

    public boolean isFrequencyTypeAllowed(String adType, AdGapConfig gapConfig) {

        // The expression is read without a null check, so any rule passed in here must have a
        // non-null expression.
        if (gapConfig.expression.contains("adtype_in")) {
            return true;
        }

        if ("rewarded_interstitial".equals(adType)) {
            return false;
        }

        return true;
    }

    /**
     * 校验广告互斥规则
     * @param mutexType
     * @param adType
     * @param placement
     */
    public boolean isMutexFree(String mutexType,String adType,String placement) {
        // The result is negated: true means hasMutexConflict found no matching rule for the pair.
        return !AdMutexHelper.getInstance().hasMutexConflict(mutexType, adType, placement);
    }

    /**
     * 广告加载获取
     * @param adType
     * @param placement
     * @return
     */
    public AdAdapter getAdAdapter(String adType, String placement){
        //adCtrl
        boolean adCtrl = RuleMatcher.isAdControlled(adType,placement,null);
        // A type and placement that RuleMatcher.isAdControlled reports get no adapter at all, and
        // no later check runs.
        if(adCtrl){
            LogUtils.d("AdCtrlManager getAdAdapter_adCtrl is true:"+adType);
            return null;
        }

        // Native requests skip the mutex check; all other types go on only when checkAdMutex
        // returns true.
        boolean checkAdMutex = "native".equals(adType) || AdMutexHelper.getInstance().checkAdMutex(adType, placement);
        if(!checkAdMutex){
            LogUtils.d("AdCtrlManager getAdAdapter_checkAdMutex:"+adType);
            return null;
        }
        return checkAdAdapter(adType,placement);
    }

    /**
     * 广告展示前判断是否放行
     * 判断是展示平台广告还是自有广告
     * @param adType
     * @param placement
     * @return
     */
    public AdAdapter checkAdAdapter(String adType, String placement){
        AdAdapter adAdapter;
        int adTypeHash = adType.hashCode();
        // isAdShowable decides whether platform ads are tried before the self ad; if that attempt
        // finds nothing, the self-ad path below still runs.
        boolean platformAd = AdConfigService.getInstance().isAdShowable(adType,placement);
        if(platformAd){//平台广告显示
            LogUtils.d("AdCtrlManager checkAdAdapter_Platform Ad:"+adType);
            adAdapter = selectPlatformAd(adType,placement);
            if(adAdapter!=null){
                return adAdapter;
            }
        }

        boolean showSelfAd = AdConfigService.getInstance().canShowSelfAd(adType,placement);
        if(showSelfAd){
            SparseArray<AdAdapter> mapAd = AdManager.getInstance().adaptersByType.get(adTypeHash);
            if(mapAd!=null){
                // The self ad sits under AdPlatformChecker.fineadboostHash in the type's adapter
                // map, and its readiness is checked on the adapter's own cached ad.
                adAdapter = mapAd.get(AdPlatformChecker.fineadboostHash);
                LogUtils.d("AdCtrlManager checkAdAdapter_getAdAdapter_Self Ad:"+adType);
                if(adAdapter!=null) {
                    boolean isReady = isAdEffective(adAdapter.getAd(), adAdapter,adType);
                    if (isReady) {//判断自有广告是否有效
                        LogUtils.d("AdCtrlManager checkAdAdapter getAdAdapter_Self Ad: is ready!!!!" + adType);
                        return adAdapter;
                    }
                }
            }
            // If platform ads were not tried first, they become the fallback after the self ad
            // fails; if they were tried first, selectPlatformAd already failed and is not called
            // again.
            if(!platformAd){//自有广告无效时选择平台广告
                LogUtils.d("AdCtrlManager checkAdAdapter_getAdAdapter_self Ad is not filled, do paltform ads: " + adType);
                return selectPlatformAd(adType,placement);
            }

        }

        // Reached when neither path yields a ready adapter, including when canShowSelfAd is false
        // after a failed platform attempt.
        LogUtils.d("AdCtrlManager checkAdAdapter_getAdAdapter_no able ad,return null. "+adType);
        return null;
    }

    /**
     * 广告实例是否有效
     * @param data
     * @param adAdapter
     * @param adType
     * @return
     */
    public boolean isAdEffective(AdBase data,AdAdapter adAdapter,String adType){
        // The adapter must hold a cached ad object, but AdTimeOutHelper then judges the data
        // argument, which may be a different object from getAd().
        if(adAdapter != null && adAdapter.getAd() != null){
            return AdTimeOutHelper.getInstance().isAdEffective(data, adAdapter, adType);
        }
        LogUtils.d("AdCtrlManager isReady false! adAdapter is null or ad data is null");
        return false;
    }

    /**
     * 重置对应的展示次数
     * @param adType
     * @param placement
     */
    public void resetFrequency(String adType,String placement){
        // Only the limit counter is zeroed, under the placement key if one is registered and
        // otherwise under the type key; the impression count is left as it is.
        AdFrequencyHelper.getInstance().resetFrequency(adType,placement);
    }
}
