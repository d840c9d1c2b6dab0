package com.zenratra.core.common;

import android.text.TextUtils;

import com.zenratra.analytics.platform.AdjustPlatform;
import com.zenratra.analytics.platform.AnalyticsManager;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.WeightedRule;
import com.zenratra.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Evaluates the condition expressions of the ad config.
 * <p>
 * An expression is a list of clauses separated by ";", all of which must hold. A clause is
 * "key:value1,value2,..." and holds when its subject is one of the values (case-insensitive):
 * <ul>
 * <li>adtype_in: the ad type (interstitial, video, banner, native, splash, ...)</li>
 * <li>page_in: the placement (page)</li>
 * <li>from_in: the user's source: extra when given, else the Adjust attribution network</li>
 * </ul>
 * An empty expression matches everything. A null subject (type, placement or source unknown)
 * does not restrict its clause. An unknown key never holds.
 * Example: "adtype_in:interstitial,video;page_in:home".
 */
public class RuleMatcher {

    /**
     * 条件表达式是否满足
     */
    public static boolean matches(String expr, String adType, String placement, String extra) {
        if (TextUtils.isEmpty(expr) || TextUtils.isEmpty(expr.trim())) {
            return true;
        }
        for (String clause : expr.split(";")) {
            clause = clause.trim();
            if (clause.isEmpty()) {
                continue;
            }
            int pos = clause.indexOf(':');
            if (pos <= 0) {
                return false;
            }
            String key = clause.substring(0, pos).trim();
            String subject;
            if ("adtype_in".equals(key)) {
                subject = adType;
            } else if ("page_in".equals(key)) {
                subject = placement;
            } else if ("from_in".equals(key)) {
                subject = extra != null ? extra : getUserSource();
            } else {
                return false;
            }
            if (subject == null) {
                continue;
            }
            boolean found = false;
            for (String value : clause.substring(pos + 1).split(",")) {
                if (subject.equalsIgnoreCase(value.trim())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as matches.
     */
    public static boolean matchExpression(String expr, String adType, String placement, String extra) {
        return matches(expr, adType, placement, extra);
    }

    /**
     * The condition holds for this ad type (placement and source not checked).
     */
    public static boolean matchCondition(String condition, String adType) {
        return matches(condition, adType, null, null);
    }

    /**
     * Same as matchCondition.
     */
    public static boolean matchesAdType(String expr, String adType) {
        return matchCondition(expr, adType);
    }

    /**
     * 选出匹配的优先级最高的规则
     *
     * @param rules WeightedRule items
     * @return its index (the first one on equal priority), or -1 when none matches
     */
    public static int selectBestIndex(List<?> rules, String adType, String placement, String extra) {
        if (rules == null) {
            return -1;
        }
        int best = -1;
        int bestPriority = 0;
        int size = rules.size();
        for (int i = 0; i < size; i++) {
            WeightedRule rule = (WeightedRule) rules.get(i);
            if (!matches(rule.expression, adType, placement, extra)) {
                continue;
            }
            int priority = rule.priority;
            if (best == -1 || priority > bestPriority) {
                best = i;
                bestPriority = priority;
            }
        }
        return best;
    }

    /**
     * Same as selectBestIndex.
     */
    public static int findRuleIndex(List<? extends WeightedRule> rules, String adType, String placement, String extra) {
        return selectBestIndex(rules, adType, placement, extra);
    }

    /**
     * 广告是否被控制（禁止）: a rule of the app config's adtype_ctrl.ad_ctrl matches.
     */
    public static boolean isAdControlled(String adType, String placement, String extra) {
        return matchesCtrl("ad_ctrl", adType, placement, extra);
    }

    /**
     * Same as isAdControlled.
     */
    public static boolean isBlocked(String adType, String placement, String extra) {
        return isAdControlled(adType, placement, extra);
    }

    /**
     * Whether the icon ad opens its AdActivity page (else the ad opens directly): a rule of the
     * app config's adtype_ctrl.icon_page matches the type "icon".
     */
    public static boolean isIconPageEnabled() {
        return matchesCtrl("icon_page", "icon", null, null);
    }

    /**
     * 儿童定向: the user is 13 or younger, or the app is marked child-directed.
     */
    public static boolean isDesignedForFamilies() {
        return AppConfig.userAge <= 13 || AppStarter.cacheUtils.getBoolean("isChildDirected");
    }

    /**
     * Whether a rule in the list adtype_ctrl.name of the app config ("last_app_cfg") matches.
     */
    private static boolean matchesCtrl(String name, String adType, String placement, String extra) {
        String config = AppStarter.cacheUtils.getString("last_app_cfg");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject ctrl = new JSONObject(config).optJSONObject("adtype_ctrl");
            JSONArray rules = ctrl == null ? null : ctrl.optJSONArray(name);
            if (rules == null) {
                return false;
            }
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.optJSONObject(i);
                if (rule != null && matches(rule.optString("condition"), adType, placement, extra)) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.e("RuleMatcher matchesCtrl Exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * The user's source: the Adjust attribution network, or null when Adjust is absent.
     */
    private static String getUserSource() {
        if (AnalyticsManager.isSdkAvailable("adjust")) {
            return AdjustPlatform.getAttributionNetwork();
        }
        return null;
    }
}
