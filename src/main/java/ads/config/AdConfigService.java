/*
 * Holds the ad strategy parsed from a JSON configuration, either cached locally or fetched over
 * HTTP, and answers the ad layer's questions about which networks to use and whether an ad may
 * show. parseAdConfig runs analyzeAdopt first, which builds per-type network lists sorted by
 * priority plus the bidding and key lookups. It then runs analyzeAdctrl, which refills the rule
 * lists and reorders those lists by attribution, so the order of the two calls matters. Query
 * methods such as getAdWeightNum, collectMatchingValues and decideAdShowType read these shared
 * lists and the static videoTaskWeight. One instance is shared through a holder class that is
 * initialized on first access.
 */
package ads.config;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import ad.manager.AdManager;
import ad.manager.AdPlatformChecker;

import ads.chartboost.ChartboostUtils;
import ads.model.AdGapConfig;
import ads.model.AdValue;
import ads.model.ConditionValue;
import ads.model.ImpressionLimit;
import ads.model.PrioritizedAd;

import ads.logging.ImpressionRecorder;

import com.zenratra.analytics.platform.AdjustPlatform;
import com.zenratra.analytics.platform.AnalyticsManager;
import com.zenratra.core.common.RuleMatcher;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppManager;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.core.plugin.WeightedRule;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.HttpUtils;
import com.ralvodex.ads.common.AdsGlobalConfig;
import com.ralvodex.ads.model.AdBase;
import com.ralvodex.ads.model.DelayCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigService {

    //广告详情配置：权重，frequency,close_mutex,close_init,close_load,close_show
    public ArrayList<AdValue> adWeights = new ArrayList<>(4);
    /**
     * Set by parseDelayConditions from the startpos text: true when that text contains "before".
     * It keeps its old value when startpos is absent or does not split into exactly two parts on a
     * colon.
     */
    public boolean startBefore;
    /**
     * Number after the colon in startpos, for example 3 from "before:3". A non-numeric part makes
     * parseInt throw, and parseAdConfig catches that and returns false.
     */
    public int startPosition;
    public HashMap<String, Long> lastLoadTimes = new HashMap<>(4);

    //adtype 对应  广告列表；优先排序过的
    public SparseArray<ArrayList<PrioritizedAd>> adsByType = new SparseArray<>(5);
    /**
     * Keyed by the String hashCode of the ad type name. analyzeAdopt stores max_filled here with 1
     * as both default and floor, so 0 or a negative value becomes 1.
     */
    public SparseIntArray maxFilledByType = new SparseIntArray(4);  //每一种类型的最大填充

    /**
     * Frequency rules from adctrl.frequency. Each carries condition, value, priority (default 1)
     * and ad_gap (default 0).
     */
    public ArrayList<AdGapConfig> frequencyRules = new ArrayList<>(3);
    /**
     * These four lists come from the close_mutex, close_init, close_load and close_show arrays.
     * Each parse clears and refills them, so a missing array leaves its list empty.
     */
    public ArrayList<AdValue> closeMutexRules = new ArrayList<>(1);
    public ArrayList<AdValue> closeInitRules = new ArrayList<>(1);
    public ArrayList<AdValue> closeLoadRules = new ArrayList<>(1);
    public ArrayList<AdValue> closeShowRules = new ArrayList<>(1);
    /**
     * Filled from delay_ctrl by parseDelayConditions; addAll of a DelayCondition list compiles
     * here only because DelayCondition is a WeightedRule subtype.
     */
    private ArrayList<WeightedRule> delayCtrlRules = new ArrayList<>(1);
    /**
     * Rules from user_from, whose value holds a network token optionally followed by a colon and a
     * count; changePriorityByAdjust reads them.
     */
    public ArrayList<AdValue> userFromRules = new ArrayList<>(1);
    /**
     * Filled from gift_ctrl through parseAdConditions, which requires AdValue to be a WeightedRule
     * subtype.
     */
    private ArrayList<WeightedRule> giftCtrlRules = new ArrayList<>(1);

    /**
     * Network names from closeInitRules whose condition matches with no type or placement.
     * analyzeAdctrl rebuilds this right after closeInitRules is refilled.
     */
    public ArrayList<String> closeInitNames = new ArrayList<>(1);
    /**
     * Rebuilt per ad type by refreshCloseLoadNames, so it holds the names for the last type asked
     * for, not for all types.
     */
    public ArrayList<String> closeLoadNames = new ArrayList<>(1);

    public SparseIntArray adTypeCounts = new SparseIntArray(1);
    public SparseIntArray adTypeLimits = new SparseIntArray(3);
    public boolean isRemoteLoadFinished = false;

    //所有的广告列表，按照广告网络
    private CopyOnWriteArrayList<PrioritizedAd> allAdNetworks = new CopyOnWriteArrayList<>();
    /**
     * Hours between remote refreshes. checkUpdateData multiplies this by secondsPerHour, so the
     * default 6 requests a refresh once more than 21600 seconds have passed since lastUpdateTime.
     */
    public static int updateFreqHours = 6;
    /**
     * initAdStrategyConfigs sets this to 1 only when the resolved key equals "1", and to 0 for any
     * other value.
     */
    public static int bannerStyle = 0;
    /**
     * Overwritten from the refresh time key when that key is non-empty; otherwise it keeps 60.
     */
    public static int refreshInterval = 60;
    //记录上次更新配置的时间戳
    public static long lastUpdateTime = 0;
    /**
     * Becomes 1 when the priority control key resolves to "1". Nothing in this class sets it back
     * to 0.
     */
    public static int fbiddingPriorityEnabled = 0;
    /**
     * Parsed from the splash delay key when non-empty. A non-numeric value throws and is caught in
     * initAdStrategyConfigs, which then skips every later key.
     */
    public static int splashDelay = 3;


    //video任务的权重，格式为    权重1:权重2
    public static String videoTaskWeight;

    /**
     * Bounds in seconds for bidding requests, written by parseRequestTimeRange. The maximum it
     * writes never exceeds 86400, one day.
     */
    public static int requestTimeMin = 0;
    public static int requestTimeMax = 24 * 60 * 60;
    public static int secondsPerHour = 60 * 60;   //一小时的秒数

    //远程正在加载
    boolean isRemoteLoading = false;

    /**
     * recordAdKeys fills these from the part of a placement id before an underscore, one field per
     * network. A field keeps its previous value when a new parse has no matching network.
     */
    public String inmobiAppId = "";
    public String inmobiBiddingAppId = "";
    public String vungleAppId = "";
    public String ironsrcAppId = "";
    public String unityAdsAppId = "";
    public String toutiaoAppId = "";

    /**
     * Keyed by hashCode of network name plus ad id plus type, with the type left out for one
     * network. It is cleared at the start of analyzeAdopt and filled by recordAdKeys.
     */
    public SparseArray<PrioritizedAd> adsByKey = new SparseArray<>(8);   //以类型和key作为键值；
    /**
     * Bidding networks per type, keyed by the type's hashCode. checkBidding appends to these
     * lists, and analyzeAdopt removes a type's list before rebuilding it.
     */
    public SparseArray<List<PrioritizedAd>> biddingByType = new SparseArray<>(3);   //每个类型的bidding广告

    /**
     * 单例
     */
    public static AdConfigService getInstance() {
        // InstanceHolder is initialized on the first call, which creates the single instance; the
        // JVM runs that class initialization only once, even under concurrent calls.
        return AdConfigService.InstanceHolder.instance;
    }

    /**
     * 修改渠道优先级
     */
    private void changePriorityByAdjust() {

        // Runs only when the attribution SDK is present and extraParams holds channel mappings.
        // Otherwise priorities stay as analyzeAdopt set them.
        boolean isChange =
                AnalyticsManager.isSdkAvailable("adjust") && AppConfig.extraParams != null && AppConfig.extraParams.size() != 0;
        if (!isChange) {
            LogUtils.d("AdConfigService changePriorityByAdjust no adjust sdk or channelMap is null!");
            return;
        }

        String adNets = null;
        // The attribution network name is matched, lower-cased, as a substring of each extraParams
        // key. The first matching key's value becomes the comma-separated network list and is also
        // stored in AppConfig.userId.
        String channel = AdjustPlatform.getAttributionNetwork();
        LogUtils.d("Adjust channel Ad: " + channel);
        if (!TextUtils.isEmpty(channel)) {
            for (Map.Entry<String, String> entry : AppConfig.extraParams.entrySet()) {
                if (entry.getKey().contains(channel.toLowerCase())) {
                    adNets = entry.getValue();
                    AppConfig.userId = adNets;
                    // One network name gets a companion name appended, so ads with either name
                    // later pass the contains check on ad.name. Other values are used unchanged.
                    switch (adNets) {
                        case "admob":
                            adNets += ",adnative";
                            break;
                        case "facebook":
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
        LogUtils.d("[Adjust channel] adNets: " + adNets);
        if (TextUtils.isEmpty(adNets)) {
            return;
        }

        // adsByType must already be filled by analyzeAdopt, which parseAdConfig ensures by calling
        // it before analyzeAdctrl.
        if (adsByType == null || adsByType.size() <= 0) {
            return;
        }

        ArrayList<AdValue> rightDatas = new ArrayList<>();
        // Keeps the user_from rules whose value, up to the first colon, occurs as a substring of
        // the network list. For example, value "abc:2" is kept against the list "abc,def".
        for (AdValue data : userFromRules) {
            String[] strings = data.value.split(":");
            if (strings != null && strings.length > 0) {
                if (adNets.contains(strings[0])) {
                    rightDatas.add(data);
                    LogUtils.d("[Adjust channel] right condition: " + data.expression + " ; value: " + data.value);
                }
            }
        }

        //循环每个广告类型 找出对应优先级最高值
        int adsByTypeSize = adsByType.size();
        for (int i = 0; i < adsByTypeSize; i++) {

            ArrayList<PrioritizedAd> ads = adsByType.valueAt(i);
            if (ads != null) {
                int adSize = ads.size();
                if (adSize > 0) {
                    // The first entry's priority, taken from the list as sortByPriority left it,
                    // is added to each matched ad below.
                    int max_priority = ads.get(0).current_priority;

                    int updateNum = 0;
                    String adType = ads.get(0).type;
                    //找到对应的；没有给出数量时默认为100
                    if (rightDatas.size() > 0) {
                        // The first rule whose expression matches this type decides the count. It
                        // is 100 when the value has no number after a colon or the number fails to
                        // parse, and that number otherwise; with "abc:2", at most two matching ads
                        // are raised.
                        for (AdValue data : rightDatas) {
                            if (RuleMatcher.matchesAdType(data.expression, adType)) {
                                updateNum = 100;
                                String[] strings = data.value.split(":");
                                if (strings != null && strings.length > 1) {
                                    try {
                                        updateNum = Integer.parseInt(strings[1]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        LogUtils.e("AdConfigService NumberFormatException: " + e.getMessage());
                                    }
                                }
                                break;
                            }
                        }
                    }

                    LogUtils.d("AdConfigService [Adjust channel] updateNum = " + updateNum + "; max_priority = " + max_priority + "; adType: " + adType);
                    // A count of 0 or less, including the case where no rule matched, skips this
                    // type entirely, so its list is not re-sorted either.
                    if (updateNum <= 0) {
                        continue;
                    }

                    //给匹配的广告加上最高优先级
                    int currentNum = 0;
                    // Walks the list in its current order and raises only the first updateNum ads
                    // whose name occurs in the network list. With max_priority 50 and updateNum 1,
                    // the first match at 10 becomes 60 and later matches stay put.
                    for (int j = 0; j < adSize; j++) {
                        PrioritizedAd ad = ads.get(j);
                        if (adNets.contains(ad.name)) {
                            if (updateNum > currentNum) {
                                ad.current_priority += max_priority;
                                currentNum = currentNum + 1;
                                LogUtils.d("AdConfigService[Adjust channel] update priority name: " + ad.name + "; id = " + ad.adId + "; current_priority= " + ad.current_priority + "; currentNum = " + currentNum);
                            }
                        }
                    }
                }
                // Re-sorts so the raised ads move to their new positions. sortByPriority shuffles
                // first, so equal priorities come out in random order.
                sortByPriority(ads);
            }
        }
    }


    /**
     * video的任务结论
     * <p>
     * 检查 video优先广告来源--！！！！！
     * 返回参数 -1没有   0本地   1渠道
     */
    private int computeVideoTaskResult() {
        //检查 video优先广告来源  格式为    权重1:权重2
        String weightStr = videoTaskWeight;
        // Without a video_task weight, the default "100:0" sends every call to the local source.
        if (TextUtils.isEmpty(weightStr)) {
            weightStr = "100:0";
        }

        //权重1大于0，则从本地数据中获取；权重2大于0，则从渠道数据中获取
        int result = -1;
        // Returns -1 when the string does not split into exactly two parts, or when both weights
        // are 0 or less. A non-numeric part makes parseInt throw NumberFormatException to the
        // caller.
        String[] weights = weightStr.split(":");
        if (weights.length == 2) {
            int weight1 = Integer.parseInt(weights[0]);
            int weight2 = Integer.parseInt(weights[1]);
            if (weight1 <= 0 && weight2 <= 0) {
                return result;
            }
            // A single negative weight picks the other source outright. A zero weight instead
            // falls through to the draw, where it can never win.
            if (weight1 < 0) {
                return 1;
            }

            if (weight2 < 0) {
                return 0;
            }

            // rand is uniform in 0..weight1+weight2-1, and values at or above weight1 choose the
            // channel. "30:70" gives the channel 70 of 100 draws, and "0:50" always gives the
            // channel.
            Random random = new Random();
            int basenum = weight1 + weight2;
            int rand = random.nextInt(basenum);

            if (rand >= weight1) {   //渠道
                return 1;
            } else {
                return 0;
            }
        }

        return result;
    }

    /**
     * 所有的广告网络列表
     */
    public CopyOnWriteArrayList<PrioritizedAd> getAllAdNetworks() {
        // Returns the live list rather than a copy, so callers see later clears and additions made
        // by analyzeAdopt.
        if (allAdNetworks == null) {
            allAdNetworks = new CopyOnWriteArrayList<>();
        }
        return allAdNetworks;
    }

    /**
     * 本地的配置分析之后，需要给一些全局配置赋值
     * 不需要再次解析了。
     */
    public void initAdStrategyConfigs() {

        // Works from the cached app configuration, not the ad configuration, and only reads
        // settings. When that cache entry is empty, all static values keep their current values.
        String ngAdsConfig = AppStarter.cacheUtils.getString("last_app_cfg");
        if (TextUtils.isEmpty(ngAdsConfig)) {
            LogUtils.e("AdConfigService initAdStrategyConfigs location ad configs is null.");
            return;
        }

        try {
            JSONObject root = new JSONObject(ngAdsConfig);

            //读取视频优先级配置
            JSONObject adctrl = root.optJSONObject("adtype_ctrl");
            // The weight string of the best-matching video_task rule becomes videoTaskWeight.
            // computeVideoTaskResult and checkWeightByType later split it on a colon, and a null
            // falls back to their "100:0" default.
            JSONArray videoConditions = adctrl.optJSONArray("video_task");
            videoTaskWeight = loadVideoTaskWeight(videoConditions);

            // bannerStyle can only end up 0 or 1, because any value other than "1" resets it to 0.
            String value = BaseAgent.resolveKey("_zenratra_banner_style");
            if ("".equals(value) || !value.equals("1")) {
                bannerStyle = 0;
            } else {
                bannerStyle = Integer.parseInt(value);
            }

            // Integer parsing here throws on non-numeric text, and the shared catch block then
            // skips every later key.
            value = BaseAgent.resolveKey("_zenratra_splash_delay");
            if (value != null && !TextUtils.isEmpty(value)) {
                splashDelay = Integer.parseInt(value);
            }

            value = BaseAgent.resolveKey("_zenratra_refresh_time");
            if (value != null && !TextUtils.isEmpty(value)) {
                refreshInterval = Integer.parseInt(value);
            }

            // Only an exact "1" turns the flag on; any other value leaves it as it was.
            value = BaseAgent.resolveKey("fbdding_priority_ctrl");
            if ("1".equals(value)) {
                fbiddingPriorityEnabled = 1;
            }
            LogUtils.d("AdConfigService initAdStrategyConfigs fbdding_priority_ctrl is " + fbiddingPriorityEnabled);

            value = BaseAgent.resolveKey("_zenratra_fbidding_request_time");
            // A non-empty value is parsed as "min,max" in seconds; parseRequestTimeRange does the
            // clamping.
            if (!"".equals(value)) {
                parseRequestTimeRange(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService initAdStrategyConfigs Exception: " + e.getMessage());
        }
    }

    /**
     * Parses the last ad configuration stored in the cache. Returns false when nothing is cached
     * or parsing throws.
     */
    public boolean loadLocalConfig() {
        return parseAdConfig(AppStarter.cacheUtils.getString("LAST_AD_CONFIG_DATA"));
    }

    /**
     * 校验服务器下发的配置（每个 adnet 都要有 name 和 placement_id），再按本地配置的方式解析。
     */
    public boolean parseRemoteAdData(String data) {
        // The && short-circuits, so parseAdConfig, which overwrites the live lists, runs only
        // after validation succeeds. An invalid payload therefore leaves the current configuration
        // as it was.
        return ngAdsDataIsValid(data) && parseAdConfig(data);
    }

    /**
     * Parses one configuration string into the shared state and stores its strategy ids in the
     * cache for later requests. analyzeAdopt runs before analyzeAdctrl because the priority change
     * inside analyzeAdctrl reads adsByType. Any exception returns false, but state already changed
     * before the throw stays changed.
     */
    private boolean parseAdConfig(String ngAdsConfig) {
        try {
            if (TextUtils.isEmpty(ngAdsConfig)) {
                return false;
            }

            JSONObject root = new JSONObject(ngAdsConfig);
            this.analyzeAdopt(root.optJSONObject("adopt"));
            this.analyzeAdctrl(root.optJSONObject("adctrl"));
            String strategyId = root.optString("id");
            // A missing id is stored as "0", so after a successful parse the remote requests
            // always have a strategy id to send.
            if (TextUtils.isEmpty(strategyId)) {
                AppStarter.cacheUtils.putString("ADS_STRATEGY_ID", "0");
            } else {
                AppStarter.cacheUtils.putString("ADS_STRATEGY_ID", strategyId);
            }
            String extStrategyIds = root.optString("extids");
            if (TextUtils.isEmpty(extStrategyIds)) {
                AppStarter.cacheUtils.putString("ADS_EXT_STRATEGY_IDS", "");
            } else {
                AppStarter.cacheUtils.putString("ADS_EXT_STRATEGY_IDS", extStrategyIds);
            }
            // The child-directed flag is only ever switched on here, never off.
            boolean isChildDirected = AppStarter.cacheUtils.getBoolean("isChildDirected");
            if (isChildDirected) {
                AdsGlobalConfig.childDirected = true;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService loadLocalConfig Exception: " + e.getMessage());
            return false;
        }
    }

    public void loadRemoteData() {
        // Skips the request while the loading flag is set, and sets the flag before the request is
        // issued.
        if (isRemoteLoading) {
            return;
        }
        isRemoteLoading = true;
        String url = buildRemoteUrl("ads-config.example", AppConfig.appKey, AppConfig.agentId, AppConfig.language);
        HashMap<String, String> params = new HashMap<>(1);

        // Test devices send source=0 with the request.
        if (AppManager.getInstance().isTestDevice(AppStarter.app)) {
            LogUtils.d("AdConfigService loadRemoteData_TestDevice ---> ");
            params.put("source", "0");
        }

        // Strategy ids saved by parseAdConfig are sent as query parameters when the cache has
        // them.
        String strategyId = AppStarter.cacheUtils.getString("ADS_STRATEGY_ID");
        if (strategyId != null) {
            params.put("strategy-id", strategyId);
        }
        String extIds = AppStarter.cacheUtils.getString("ADS_EXT_STRATEGY_IDS");
        if (extIds != null) {
            params.put("ext-strategy-ids", extIds);
        }

        // ConfigCallback receives this instance and handles the response.
        HttpUtils.get(url, params, new ConfigCallback(this));
    }


    /**
     * Requests the same URL as loadRemoteData but without the loading guard. It uses different
     * parameter names for the strategy ids and hands the response to SplashConfigCallback.
     */
    public void loadRemoteSplashData() {
        String url = buildRemoteUrl("ads-config.example", AppConfig.appKey, AppConfig.agentId, AppConfig.language);
        HashMap<String, String> params = new HashMap<>(1);

        if (AppManager.getInstance().isTestDevice(AppStarter.app)) {
            LogUtils.d("AdConfigService loadRemoteSplashData_TestDevice.");
            params.put("source", "0");
        }

        String strategyId = AppStarter.cacheUtils.getString("ADS_STRATEGY_ID");
        if (strategyId != null) {
            params.put("ads_strategy_id", strategyId);
        }

        String extIds = AppStarter.cacheUtils.getString("ADS_EXT_STRATEGY_IDS");
        if (extIds != null) {
            params.put("ads_ext_strategy_ids", extIds);
        }

        HttpUtils.get(url, params, new SplashConfigCallback(this));
    }


    /**
     * 解析请求时间段--fbidding广告拉取专用
     *
     * @param requestTime 格式为 最小值,最大值（秒）
     */
    private void parseRequestTimeRange(String requestTime) {
        // For "min,max" in seconds: a min under 30 becomes 86400, a max over 86400 is capped, a
        // max below min resets both to 86400, and equal values lower min by one. So "60,600" stays
        // 60..600, "10,600" ends as 86399..86400, and "60,60" becomes 59..60.
        String[] times = requestTime.split(",");
        if (times == null) {
            return;
        }
        // Both parts are parsed before either field is written. A non-numeric part throws, is
        // logged here, and leaves both fields as they were.
        try {
            if (times.length == 2) {
                int timemin = Integer.parseInt(times[0]);
                int timemax = Integer.parseInt(times[1]);
                if (timemin < 30) {
                    timemin = 24 * 60 * 60;
                }
                if (timemax > 24 * 60 * 60) {
                    timemax = 24 * 60 * 60;
                }
                if (timemax < timemin) {
                    timemin = 24 * 60 * 60;
                    timemax = 24 * 60 * 60;
                }
                if (timemax == timemin) {
                    timemin = timemin - 1;
                }
                requestTimeMin = timemin;
                requestTimeMax = timemax;
            }

            // A single value leaves requestTimeMin unchanged and only resets the maximum to one
            // day. Three or more parts change nothing.
            if (times.length == 1) {
                requestTimeMax = 24 * 60 * 60;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService getRequestTimeMap Exception: " + e.getMessage());
        }
    }

    /**
     * 获取匹配规则的ad_net_name
     *
     * @param adValues  规则要求值列表
     * @param adtype    广告类型
     * @param placement 广告位
     */
    public ArrayList<String> collectMatchingValues(ArrayList<AdValue> adValues,
                                                   String adtype, String placement) {
        // Returns a fresh empty list for null or empty input, so callers can always addAll the
        // result.
        if (adValues == null || adValues.isEmpty()) {
            return new ArrayList<>();
        }

        // The loop runs over a snapshot taken here, so its size stays fixed even if the source
        // list changes meanwhile.
        ArrayList<AdValue> tempList = new ArrayList<>(adValues);
        int size = tempList.size();
        ArrayList<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            AdValue item = tempList.get(i);
            if (item == null) {
                continue;
            }

            // Rules are filtered by RuleMatcher against type and placement. Null arguments pass
            // straight through, as analyzeAdctrl does when it builds closeInitNames.
            if (!RuleMatcher.matches(item.expression, adtype, placement, null)) {
                continue;
            }

            if (TextUtils.isEmpty(item.value)) {
                continue;
            }

            // Each matching value is split on commas, and all parts are appended in rule order.
            // Duplicates are kept, so values "a,b" and "b" give [a, b, b].
            String[] values = item.value.split(",");
            // Rules whose expression starts with from_in only additionally log each name; they are
            // collected like any other rule.
            if (item.expression.startsWith("from_in")) {
                for (String value : values) {
                    LogUtils.d("from_in close load: " + value + " ");
                }
            }
            Collections.addAll(list, values);
        }
        return list;
    }

    /**
     * 刷新要关闭加载名单
     */
    public void refreshCloseLoadNames(String adType) {
        try {
            // Clears first, so closeLoadNames reflects only the latest adType passed in.
            closeLoadNames.clear();
            closeLoadNames.addAll(collectMatchingValues(closeLoadRules, adType, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取广告权重，格式为 int[]{50,1}
     *
     * @param adtype    广告类型
     * @param placement 广告位
     */
    public int[] getAdWeightArray(String adtype, String placement) {
        // Uses the same rule selection as getAdWeightNum: a rule must match the condition, and its
        // value must equal adtype or "default".
        if (adWeights != null && adWeights.size() != 0) {
            int size = adWeights.size();
            ArrayList<AdValue> matchDatas = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                AdValue item = adWeights.get(i);
                if (item == null) {
                    continue;
                }

                if (!RuleMatcher.matches(item.expression, adtype, placement, null)) {
                    continue;
                }

                if (!adtype.equals(item.value) && !"default".equals(item.value)) {
                    continue;
                }

                matchDatas.add(item);
            }
            //优先级高数值大
            int maxPriority = -1;
            int savedIndex = -1;
            int matchSize = matchDatas.size();
            // Only a strictly greater priority replaces the saved index, so the first rule with
            // the highest priority wins. Starting at -1 lets a lone priority-0 rule win, while
            // rules with negative priorities are never chosen.
            for (int i = 0; i < matchSize; i++) {
                if (matchDatas.get(i).priority > maxPriority) {
                    maxPriority = matchDatas.get(i).priority;
                    savedIndex = i;
                }
            }

            if (savedIndex != -1) {
                // An empty weight falls back to "100:1". A string without exactly one colon gives
                // null, and non-numeric parts throw.
                String weight = matchDatas.get(savedIndex).weight;
                if (TextUtils.isEmpty(weight)) {
                    weight = "100:1";
                }
                LogUtils.d("AdConfigService getAdWeightArray_weight: " + weight + "_adtype: " + adtype);
                String[] weights = weight.split(":");
                if (weights.length == 2) {
                    int weight1 = Integer.parseInt(weights[0]);
                    int weight2 = Integer.parseInt(weights[1]);
                    return new int[]{weight1, weight2};
                }
            }
            return null;
        } else {
            LogUtils.d("AdConfigService getAdWeightArray_weightDatas is null, _adtype: " + adtype);
            return null;
        }
    }

    /**
     * 是否能显示广告
     *
     * @param adtype    广告类型
     * @param placement 广告位
     * @return true: 允许  false: 禁止
     */
    public boolean isAdShowable(String adtype, String placement) {
        //先检查网络;
        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            // Without a network connection nothing is shown, and no rule is consulted.
            LogUtils.d("AdConfigService isShowAd_isNetworkAvailable: false_" + adtype);
            return false;
        }

        boolean result = false;
        //检查 video优先广告来源
        int type = getAdWeightNum(adtype, placement, false);
        // Video accepts either source (0 or 1) as long as a rule applies. Other types need the
        // draw to come out 1, which for a weight of "50:1" happens on 50 of 51 draws.
        if ("video".equals(adtype)) {
            if (type >= 0) {
                result = true;
            }
        } else {
            if (type == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 加载广告权重
     */
    private ArrayList<AdValue> parseAdWeights(JSONArray jsonArray) {
        // Returns null, not an empty list, for a missing or empty array, and analyzeAdctrl assigns
        // that null straight to adWeights. The weight queries treat null the same as an empty
        // list.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        ArrayList<AdValue> result = null;

        try {
            int length = jsonArray.length();
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject item = (JSONObject) jsonArray.get(i);

                String adtype = item.optString("adtype");

                if (TextUtils.isEmpty(adtype)) {
                    continue;
                }
                // A comma-separated adtype such as "video,banner" yields one rule per type, all
                // sharing the same weight, condition and priority. Entries without adtype are
                // skipped.
                String[] adTypes = adtype.split(",");
                String weight = item.optString("weight");
                String condition = item.optString("condition");
                // A missing priority reads as 0 here, unlike parseAdConditions, where the default
                // is 1.
                int priority = item.optInt("priority");
                AdValue rule;
                for (String value : adTypes) {
                    rule = new AdValue();
                    rule.value = value;
                    rule.weight = weight;
                    rule.expression = condition;
                    rule.priority = priority;
                    result.add(rule);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService loadAppWeight JSONException: " + e.getMessage());
            return null;
        }

        return result;
    }


    /**
     * 根据权重，设定是否可以展示自己
     */
    public boolean canShowSelfAd(String adtype, String placement) {
        boolean isCanShow = false;

        if (!DeviceUtils.isNetworkAvailable(AppStarter.app)) {
            return isCanShow;
        }

        // Only -1 means closed. With a matching rule of two numeric parts, that happens when the
        // second weight is 0 or less, so "100:0" never shows the local ad and "100:1" always
        // allows it.
        int num = getAdWeightNum(adtype, placement, true);
        if (num != -1) {
            isCanShow = true;
        }

        if (!isCanShow) {
            LogUtils.d("AdConfigService canShowSelfAd_self ad is closed.");
        }
        return isCanShow;

    }

    /**
     * 获取广告类型权重数量比 1:n
     * 1或0 是否展示本地自己的广告  -1:都不展示
     */
    private int getAdWeightNum(String adtype, String placement, boolean isSelf) {

        // Returns -1 when no rules are loaded, when no rule matches, or when the chosen weight
        // string does not have exactly one colon.
        if (adWeights == null || adWeights.size() == 0) {
            LogUtils.d("AdConfigService getAdWeightNum AdWeight_isSelf: " + isSelf + "_weightDatas is null, _adtype: " + adtype);
            return -1;
        }

        int size = adWeights.size();
        ArrayList<AdValue> matchDatas = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            AdValue item = adWeights.get(i);
            if (item == null) {
                continue;
            }

            if (!RuleMatcher.matches(item.expression, adtype, placement, null)) {
                continue;
            }

            if (!adtype.equals(item.value) && !"default".equals(item.value)) {
                continue;
            }

            matchDatas.add(item);
        }

        //优先级高数值大
        int maxPriority = -1;
        int savedIndex = -1;
        int matchSize = matchDatas.size();
        for (int i = 0; i < matchSize; i++) {
            if (matchDatas.get(i).priority > maxPriority) {
                maxPriority = matchDatas.get(i).priority;
                savedIndex = i;
            }
        }

        if (savedIndex != -1) {
            String weight = matchDatas.get(savedIndex).weight;
            if (TextUtils.isEmpty(weight)) {
                weight = "100:1";
            }
            LogUtils.d("AdConfigService getAdWeightNum _weight: " + weight + "_adtype: " + adtype);
            Random random = new Random();
            int weightNum = -1;
            String[] weights = weight.split(":");
            if (weights.length == 2) {
                int weight1 = Integer.parseInt(weights[0]);
                int weight2 = Integer.parseInt(weights[1]);
                // For the local side (isSelf) the second weight acts as the gate; for the channel
                // side the first weight does. The early returns mean the draw below runs only when
                // both weights are above 0.
                if (isSelf && weight2 <= 0) {
                    return -1;
                }
                if (isSelf && weight1 <= 0) {
                    return 1;
                }

                if (!isSelf && weight1 <= 0) {
                    return -1;
                }
                if (!isSelf && weight2 <= 0) {
                    return 1;
                }

                // rand is uniform in 1..weight1+weight2. With "50:1" the local side gets 1 only
                // when rand is 51 (1 in 51), and the channel side gets 1 for rand 1..50, so the
                // two callers read the same weights in opposite directions.
                int basenum = weight1 + weight2;
                int rand = 1 + random.nextInt(basenum);

                if (isSelf) {
                    if (rand > weight1) {
                        weightNum = 1;
                    } else {
                        weightNum = 0;
                    }
                } else {
                    if (rand > weight1) {
                        weightNum = 0;
                    } else {
                        weightNum = 1;
                    }
                }
                return weightNum;
            }
        }

        return -1;
    }


    /**
     * video进入的加载时的对应策略,视频任务的配置
     */
    private String loadVideoTaskWeight(JSONArray jsonArray) {
        // Turns each video_task entry into a rule and lets RuleMatcher.selectBestIndex choose one
        // with no type or placement. Returns that rule's weight string, or null when the array is
        // empty or nothing is chosen.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        try {
            int length = jsonArray.length();
            ArrayList<WeightedRule> result = new ArrayList<>(length);

            for (int i = 0; i < length; i++) {
                JSONObject item = (JSONObject) jsonArray.get(i);

                String weight = item.optString("weight");
                String condition = item.optString("condition");
                int priority = item.optInt("priority");

                WeightedRule rule = new WeightedRule();
                rule.weight = weight;
                rule.expression = condition;
                rule.priority = priority;
                result.add(rule);
            }

            if (result.size() > 0) {
                int index = RuleMatcher.selectBestIndex(result, null, null, null);
                if (index != -1) {
                    return result.get(index).weight;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService loadVideoTask JSONException: " + e.getMessage());
        }

        return null;
    }

    /**
     * 获取自定义变频控制规则
     */
    public ArrayList<AdGapConfig> parseFrequencyRules(JSONArray jsonArray) {
        // Never returns null. An element that is not an object is logged and skipped, while the
        // remaining elements are still parsed.
        if (jsonArray == null) {
            return new ArrayList<>();
        }

        int length = jsonArray.length();
        ArrayList<AdGapConfig> result = new ArrayList<>(length);
        JSONObject item;
        AdGapConfig data;
        for (int i = 0; i < length; i++) {
            try {
                item = jsonArray.getJSONObject(i);
                data = new AdGapConfig();
                data.expression = item.optString("condition");
                data.value = item.optString("value");
                data.priority = item.optInt("priority", 1);
                data.ad_gap = item.optInt("ad_gap");
                result.add(data);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("AdConfigService analyAdctrl Exception: " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * 广告的延迟拉取时间条件
     */
    private ArrayList<DelayCondition> parseDelayConditions(JSONObject delayCondition) {
        if (delayCondition == null) {
            return new ArrayList<>();
        }

        // Besides building the list, this writes startBefore and startPosition before the values
        // array is checked, so they update even when values is missing.
        String startpos = delayCondition.optString("startpos");
        if (!TextUtils.isEmpty(startpos)) {
            String[] arrs = startpos.split(":");
            if (arrs.length == 2) {
                startBefore = startpos.contains("before");
                startPosition = Integer.parseInt(arrs[1]);
            }
        }

        JSONArray jsonArray = delayCondition.optJSONArray("values");
        if (jsonArray == null) {
            return new ArrayList<>();
        }

        int length = jsonArray.length();
        ArrayList<DelayCondition> result = new ArrayList<>(length);
        JSONObject condition;
        DelayCondition data;
        // Unlike parseFrequencyRules, a failing element stops the loop: earlier conditions are
        // kept and later ones are dropped.
        for (int i = 0; i < length; i++) {
            try {
                condition = (JSONObject) jsonArray.get(i);
                data = new DelayCondition();
                data.expression = condition.optString("condition");
                data.priority = condition.optInt("priority", 1);
                data.posWeight = condition.optString("posweight");
                data.delayTime = condition.optString("delaytime");
                data.delayType = condition.optString("delaytype");
                result.add(data);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("AdConfigService parseAdDelayCondition Exception: " + e.getMessage());
                break;
            }
        }

        return result;
    }

    /**
     * 分析json对应的数据
     *
     * @param rootJson
     * @throws JSONException
     */
    private void analyzeAdopt(JSONObject rootJson) throws JSONException {

        // Each key of adopt is an ad type name. Its hashCode is the key into maxFilledByType,
        // biddingByType and adsByType.
        Iterator<String> it = rootJson.keys();
        if (it != null) {
            // Only the flat lists are cleared here. adsByType, maxFilledByType and biddingByType are
            // renewed per type key, so a type whose adnet array is missing or empty keeps the lists
            // it had before.
            allAdNetworks.clear();
            adsByKey.clear();
            while (it.hasNext()) {
                String adtype = it.next();
                int key = adtype.hashCode();
                JSONObject subJson = rootJson.optJSONObject(adtype);
                // max_filled defaults to 1, is raised to 1 when lower, and is stored even for
                // types that end up with no adnet list.
                int num = subJson.optInt("max_filled", 1);
                if (num < 1) {
                    num = 1;
                }
                maxFilledByType.put(key, num);

                JSONArray array = subJson.optJSONArray("adnet");
                if (array == null || array.length() == 0) {
                    continue;
                }

                int length = array.length();
                // The type's bidding list is dropped before checkBidding re-adds its networks, so
                // repeated parses do not duplicate entries.
                biddingByType.remove(key);
                ArrayList<PrioritizedAd> adDatas = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject jo = array.getJSONObject(i);
                    String adnetName = jo.optString("name");
                    // Networks whose SDK is not available, and those with a negative score, are
                    // left out of every list. A missing score counts as 0, and scores above 10000
                    // are capped.
                    if (!AdPlatformChecker.isPlatformAvailable(adnetName)) {
                        LogUtils.d("AdConfigService analyAdopt_Has not SDK: " + adnetName);
                        continue;
                    }
                    //分值
                    double score = jo.optDouble("score", 0);
                    if (score < 0) {
                        continue;
                    }
                    PrioritizedAd ad = new PrioritizedAd(adnetName, adtype);
                    adDatas.add(ad);
                    // allAdNetworks gets an ad only if no equal one is already there, as
                    // PrioritizedAd.equals decides.
                    if (!allAdNetworks.contains(ad)) {
                        allAdNetworks.add(ad);
                    }
                    ad.score = score;
                    if (ad.score > 10000) {
                        ad.score = 10000;
                    }
                    // placement_id and condition are set before recordAdKeys runs below, because
                    // it reads the ad id.
                    ad.adId = jo.optString("placement_id");
                    ad.condition = jo.optString("condition");

                    //把重要的bidding都放在一起
                    checkBidding(ad);

                    //最大展示量
                    ImpressionLimit limit = new ImpressionLimit();
                    // Every ad starts with a catch-all limit of 1000 impressions and an empty
                    // condition. Configured limits default to 1000 and are raised to 3 when lower.
                    limit.max_impressions = 1000;
                    limit.expression = "";
                    limit.priority = 0;
                    ad.maxImpressionsList.add(limit);

                    JSONArray maxImpressionsArray = jo.optJSONArray("max_impressions");
                    if (maxImpressionsArray != null && maxImpressionsArray.length() != 0) {
                        int length2 = maxImpressionsArray.length();
                        for (int j = 0; j < length2; j++) {
                            JSONObject jo2 = maxImpressionsArray.getJSONObject(j);
                            ImpressionLimit configuredLimit = new ImpressionLimit();
                            configuredLimit.max_impressions =
                                    jo2.optInt("value", 1000);
                            if (configuredLimit.max_impressions < 3) {
                                configuredLimit.max_impressions = 3;
                            }
                            configuredLimit.expression = jo2.optString("condition", "");
                            ad.maxImpressionsList.add(configuredLimit);
                        }
                    }

                    // RuleMatcher picks the limit for this type, and -1 falls back to the
                    // catch-all entry.
                    int pos =
                            RuleMatcher.selectBestIndex(ad.maxImpressionsList, adtype, null, null);
                    if (pos != -1) {
                        ad.current_impressions = ad.maxImpressionsList.get(pos);
                    } else {
                        ad.current_impressions = limit;
                    }
                    ImpressionRecorder.record(ad);

                    //广告优先展示
                    JSONArray priorityArray = jo.optJSONArray("priority");
                    // Configured priorities default to 1 and are clamped to 1..1000. Without a
                    // priority array the ad gets one unconditional priority of 1. current_priority
                    // takes the value AdConditionHelper returns for this type.
                    if (priorityArray != null && priorityArray.length() != 0) {
                        int length2 = priorityArray.length();
                        for (int j = 0; j < length2; j++) {
                            JSONObject jo2 = priorityArray.getJSONObject(j);
                            ConditionValue priority = new ConditionValue();
                            priority.value = jo2.optInt("value", 1);
                            if (priority.value < 1) {
                                priority.value = 1;
                            }

                            if (priority.value > 1000) {
                                priority.value = 1000;
                            }
                            priority.condition = jo2.optString("condition");
                            ad.priorityList.add(priority);
                        }
                    } else {
                        ConditionValue priority = new ConditionValue();
                        priority.value = 1;
                        priority.condition = "";
                        ad.priorityList.add(priority);
                    }
                    ad.current_priority =
                            AdConditionHelper.getInstance().getConditionValue(
                                    adtype, ad.priorityList);

                    recordAdKeys(ad);
                }

                // Lists are sorted before being stored. A type whose networks were all filtered
                // out is stored as an empty list, replacing any earlier one.
                sortByPriority(adDatas);
                adsByType.put(key, adDatas);
            }
        }
    }

    public void checkUpdateData() {
        // Times are in seconds, so with lastUpdateTime still 0 the difference is the whole epoch
        // time and the first check requests data. This method does not change lastUpdateTime.
        long now = System.currentTimeMillis() / 1000;
        long dur = now - lastUpdateTime;
        if (dur > updateFreqHours * secondsPerHour) {
            //如果距离上次更新时间大于更新频率，立即更新、
            LogUtils.d("AdConfigService checkUpdateData ngads_update_freq: " + updateFreqHours);
            loadRemoteData();
        }
    }

    /**
     * 分析服务器配置数据
     *
     * @param rootJson
     */
    private void analyzeAdctrl(JSONObject rootJson) {


        // user_from is parsed first because changePriorityByAdjust, called next, reads
        // userFromRules. Its exceptions are caught so the rest of adctrl still loads.
        userFromRules.clear();
        userFromRules.addAll(parseAdConditions(rootJson.optJSONArray("user_from")));
        //开关准备好了就立即修改
        try {
            changePriorityByAdjust();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService analyAdctrl Exception: " + e.getMessage());

        }
        frequencyRules.clear();
        frequencyRules.addAll(parseFrequencyRules(rootJson.optJSONArray("frequency")));

        closeMutexRules.clear();
        closeMutexRules.addAll(parseAdConditions(rootJson.optJSONArray("close_mutex")));

        closeInitRules.clear();
        closeInitRules.addAll(parseAdConditions(rootJson.optJSONArray("close_init")));

        closeLoadRules.clear();
        closeLoadRules.addAll(parseAdConditions(rootJson.optJSONArray("close_load")));

        closeShowRules.clear();
        closeShowRules.addAll(parseAdConditions(rootJson.optJSONArray("close_show")));
        //先刷新初始化需要忽略加载的广告网络
        closeInitNames.clear();
        // closeInitNames is derived after closeInitRules is refilled, so it reflects this parse.
        closeInitNames.addAll(collectMatchingValues(closeInitRules, null, null));

        giftCtrlRules.clear();
        giftCtrlRules.addAll(parseAdConditions(rootJson.optJSONArray("gift_ctrl")));

        delayCtrlRules.clear();
        delayCtrlRules.addAll(parseDelayConditions(rootJson.optJSONObject("delay_ctrl")));
        //广告权重
        adWeights = parseAdWeights(rootJson.optJSONArray("ad_weight"));
    }


    /**
     * 检查广告网络数据的完整性；
     *
     * @param rootString
     */
    private boolean ngAdsDataIsValid(String rootString) {
        // name, placement_id 不能缺失
        boolean result = true;
        try {
            // Checks only that every adnet object under each adopt type has both a name and a
            // placement_id key. The first missing key ends the scan with false, JSON that fails to
            // parse also gives false, and types without an adnet array pass.
            JSONObject rootJson = new JSONObject(rootString);
            JSONObject adoptJson = rootJson.optJSONObject("adopt");
            Iterator<String> it = adoptJson.keys();
            if (it != null) {
                while (it.hasNext() && result) {
                    JSONObject subJson = adoptJson.optJSONObject(it.next());
                    JSONArray array = subJson.optJSONArray("adnet");
                    if (array == null || array.length() == 0) {
                        continue;
                    }

                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jo = array.getJSONObject(i);
                        if (!jo.has("name") || !jo.has("placement_id")) {
                            result = false;
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("AdConfigService ngAdsDataIsRight JSONException: " + e.getMessage());
            result = false;
        }
        return result;
    }


    /**
     * 加载json获取广告条件。
     *
     * @param array
     */
    public ArrayList<AdValue> parseAdConditions(JSONArray array) {
        // Always returns a list. Each entry keeps condition, value and a priority defaulting to 1,
        // and a non-object element is logged and skipped.
        if (array == null) {
            return new ArrayList<>();
        }

        int length = array.length();
        ArrayList<AdValue> items = new ArrayList<>(length);

        JSONObject jo;
        AdValue ad;
        for (int i = 0; i < length; i++) {
            try {
                jo = array.getJSONObject(i);
                ad = new AdValue();
                ad.expression = jo.optString("condition");
                ad.value = jo.optString("value");
                ad.priority = jo.optInt("priority", 1);

                items.add(ad);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("AdConfigService parseAdCondition Exception: " + e.getMessage());
            }
        }

        return items;
    }

    /**
     * 检查bidding类型广告网络
     */
    private void checkBidding(PrioritizedAd ads) {
        // Only interstitial and video ads with one of four bidding network names are collected.
        if (!ads.type.equals("interstitial") && !ads.type.equals("video")) {
            //目前支持插屏、video的bidding
            return;
        }
        if ("mobvistabidding".equals(ads.name)
                || "inmobibidding".equals(ads.name)
                || "pubmatic".equals(ads.name)
                || "hybid".equals(ads.name)) {
            try {
                List<PrioritizedAd> adsList = biddingByType.get(ads.type.hashCode());
                if (adsList == null) {
                    adsList = new ArrayList<>();
                }
                //预先保存bidding广告的数据
                if (AdManager.getInstance().biddingAdapters.size() > 0) {
                    // The ad is attached as holder to the adapter registered under the type and
                    // name hashCodes, and then added to biddingByType. A missing adapter entry
                    // throws; that is logged and leaves the ad out of biddingByType.
                    AdManager.getInstance().biddingAdapters.get(ads.type.hashCode()).get(ads.name.hashCode()).holder = ads;
                    adsList.add(ads);
                    biddingByType.put(ads.type.hashCode(), adsList);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("AdConfigService checkBidding Exception: " + e.getMessage());
            }
        }
    }

    /**
     * 优先展示广告网络按优先级排序
     *
     * @param ads
     */
    private void sortByPriority(ArrayList<PrioritizedAd> ads) {
        // Shuffling before the stable sort breaks ties randomly, so networks with equal priority
        // come out in random order on each call.
        Collections.shuffle(ads);
        Collections.sort(ads, new CacheOrderComparator(this));
    }

    /**
     * 获取配置，请求地址
     */
    public String buildRemoteUrl(String host, String appKey, String agentId, String language) {
        return "https://" + host + "/v5/1/" + appKey + "/" + agentId + "?t=" + AppConfig.getTimeSeed();
    }

    /**
     * 用adsByType中id、类型、名称相同的广告替换传入的广告，并同步其加载数据
     *
     * @param incomingAd
     */
    public AdBase replaceAd(AdBase incomingAd) {
        //检查并替换 传入广告中相同广告所有属性的广告为新值。
        if (adsByType == null || adsByType.size() == 0) {
            return incomingAd;
        }

        //检查并替换展示广告ads 为最新加载成功或者失败的广告数据，并记录
        //从对应类型的广告列表中去获取
        ArrayList<PrioritizedAd> list = null;
        try {
            // The type's list is looked up by the hashCode of the type string, the same key
            // analyzeAdopt uses.
            list = adsByType.get(incomingAd.type.hashCode());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdConfigServicereplaceAd Exception: " + e.getMessage());
        }
        // If the list already contains the ad by equality, the caller's object is returned as is.
        if (list == null || list.isEmpty() || list.contains(incomingAd)) {
            //广告列表没有，或者list 中 包含这个广告，则直接跳出
            return incomingAd;
        }

        //检查 adsByType中是否有匹配的 id ，type,name(渠道)，都相同；如果有则替换数据。只替换：1)优先展示优先级；2) 加载成功时间；3) 加载失败时间；4) 开始加载时间
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            PrioritizedAd ad = list.get(i);
            if (incomingAd.adId.equals(ad.adId)
                    && incomingAd.type.equals(ad.type)
                    && incomingAd.name.equals(ad.name)) {
                // When id, type and name match a different object, that list entry takes the
                // incoming priority and load timestamps and is returned instead. The cast requires
                // the incoming ad to be a PrioritizedAd.
                if (incomingAd == ad) {
                    //加载返回的就是他
                } else {
                    //其他任何地方传送过来的加载成功的广告
                    ad.current_priority = ((PrioritizedAd) incomingAd).current_priority;
                    ad.adLoadedTime = incomingAd.adLoadedTime;
                    ad.lastLoadFailedTime = incomingAd.lastLoadFailedTime;
                    ad.adStartLoadTime = incomingAd.adStartLoadTime;
                    return ad;
                }
            }
        }

        return incomingAd;
    }

    /**
     * 决定video广告来源
     * 返回 -1没有   0本地   1渠道
     *
     * @param adtype
     */
    public int decideAdShowType(String adtype) {
        // Combines the video task draw with readiness: the drawn source wins when ready, and
        // otherwise the other source is used only if it is ready and its weight is above 0. With
        // "100:0", an unready local ad gives -1 even when the channel is ready.
        int result = -1;

        //检查 video权重 广告来源
        boolean selfOK = AdManager.getInstance().isSelfAdReady(adtype);
        boolean chnOK = false;
        // A missing channel source counts as not ready.
        if(AdManager.getInstance().channelAdSource != null){
            chnOK = AdManager.getInstance().channelAdSource.isAdReady();
        }
        int taskWeight = computeVideoTaskResult();
        switch (taskWeight) {
            case 0:
                if (selfOK) {
                    result = 0;
                } else if (checkWeightByType(1) && chnOK) {
                    result = 1;
                }
                break;
            case 1:
                if (chnOK) {
                    result = 1;
                } else if (checkWeightByType(0) && selfOK) {
                    result = 0;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 记录各广告网络的appId，以及以名称、广告id、类型为键的广告
     *
     * @param ad
     */
    private void recordAdKeys(PrioritizedAd ad) {
        if (ad == null) {
            return;
        }

        // For this network the app id is the text before the first underscore, and the rest is the
        // ad id that keys adsByKey together with the name and type. An id with no underscore, or
        // one starting with an underscore, is ignored.
        if ("vungle".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            int pos = ad.adId.indexOf("_");
            if (pos > 0) {
                vungleAppId = ad.adId.substring(0, pos);
                String adId = ad.adId.substring(pos + 1);
                if (!TextUtils.isEmpty(adId)) {
                    adsByKey.put(("vungle" + adId + ad.type).hashCode(), ad);
                }
            }
        }

        if ("ironsrc".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            // Splitting on every underscore keeps only the first two parts, so "app_place_x" gives
            // app id "app" and key part "place".
            String[] placementIdArr = ad.adId.split("_");
            if (placementIdArr.length >= 1) {
                ironsrcAppId = placementIdArr[0];
            }
            if (placementIdArr.length >= 2) {
                String adId = placementIdArr[1];
                adsByKey.put(("ironsrc" + adId + ad.type).hashCode(), ad);
            }
        }

        if ("inmobi".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] placementIdArr = ad.adId.split("_");
            if (placementIdArr.length >= 1) {
                inmobiAppId = placementIdArr[0];
            }
        }

        if ("inmobibidding".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] placementIdArr = ad.adId.split("_");
            if (placementIdArr.length >= 1) {
                inmobiBiddingAppId = placementIdArr[0];
            }
        }

        // Here a helper extracts the key part from the placement id, and no app id is stored.
        if ("chartboost".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String adPlacement = ChartboostUtils.getPlacement(ad.adId);
            adsByKey.put(("chartboost" + adPlacement + ad.type).hashCode(), ad);
        }

        // This key leaves out the ad type, so two types with the same placement share one adsByKey
        // slot and the later one wins.
        if ("unityads".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] placementIdArr = ad.adId.split("_");
            if (placementIdArr.length >= 1) {
                unityAdsAppId = placementIdArr[0];
            }
            if (placementIdArr.length >= 2) {
                String adId = placementIdArr[1];
                adsByKey.put(("unityads" + adId).hashCode(), ad);
            }
        }

        // The app id is taken only when the id has at least two underscore-separated parts.
        if ("toutiao".equals(ad.name) && !TextUtils.isEmpty(ad.adId)) {
            String[] placementIdArr = ad.adId.split("_");
            if (placementIdArr.length >= 2) {
                toutiaoAppId = placementIdArr[0];
            }
        }
    }

    /**
     * 判断对应来源的权重是否大于0
     *
     * @param videoOrChannel 0 video 1: channel
     */
    private boolean checkWeightByType(int videoOrChannel) {
        // Reads videoTaskWeight without drawing: 0 asks whether the local weight is above 0, and 1
        // whether the channel weight is. Other arguments and malformed strings give false, and
        // with the "100:0" default only the local side passes.
        String weightStr = videoTaskWeight;
        if (TextUtils.isEmpty(weightStr)) {
            weightStr = "100:0";
        }
        //权重1大于0，则从本地数据中获取；权重2大于0，则从渠道数据中获取
        String[] weights = weightStr.split(":");
        if (weights.length == 2) {
            int weight1 = Integer.parseInt(weights[0]);
            int weight2 = Integer.parseInt(weights[1]);
            //video
            if (videoOrChannel == 0) {
                return weight1 > 0;
            } else if (videoOrChannel == 1) {
                //channel
                return weight2 > 0;
            }
        }

        return false;
    }

    /**
     * The nested class delays creating the instance until getInstance first touches it.
     */
    private static class InstanceHolder {
        private final static AdConfigService instance = new AdConfigService();
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private AdConfigService() {
    }
}
