package com.zenratra.core.plugin;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Global settings of the SDK core.
 */
public class AppConfig {
    /**
     * The user accepted the privacy policy / gave GDPR consent. Networks get consent only when
     * both are true.
     */
    public static boolean agreePolicy;
    public static boolean gdprConfirmed;
    /**
     * 用户年龄。Adult (18) until the age dialog answers; tests compare it with 13 and 16.
     */
    public static int userAge = 18;
    /**
     * Whether the age dialog is still due ("age_policy").
     */
    public static boolean autoStart = true;

    public static String appKey = "";
    /**
     * Country override (ad config URL, revenue report "geo").
     */
    public static String agentId = "";
    public static String language = "";
    public static String userId = "";
    /**
     * Used as the IP when set.
     */
    public static String sessionId = "";
    /**
     * The pid.
     */
    public static String sessionToken = "";
    /**
     * The app code.
     */
    public static String advertisingToken = "";
    public static String host = "";
    public static String userType = "";
    /**
     * Base of relative self-ad image urls.
     */
    public static String serverDomain = "";
    /**
     * Folder of the cached icons, ending in "/".
     */
    public static String iconCacheDir = "";
    /**
     * 应用启动时间（毫秒）
     */
    public static long startTimeMillis;

    /**
     * Attribution channel → ad networks it boosts.
     */
    public static Map<String, String> extraParams = new HashMap<>();
    /**
     * Store and social app link templates by name.
     */
    public static Map<String, AgentConfigItem> configCache = new HashMap<>();

    /**
     * 拼接图片地址: an absolute url is kept, a relative one is put under domain.
     */
    public static String buildImgUrl(String domain, String imgurl) {
        if (TextUtils.isEmpty(imgurl) || imgurl.startsWith("http://") || imgurl.startsWith("https://")
                || TextUtils.isEmpty(domain)) {
            return imgurl;
        }
        if (domain.endsWith("/") && imgurl.startsWith("/")) {
            return domain + imgurl.substring(1);
        }
        if (!domain.endsWith("/") && !imgurl.startsWith("/")) {
            return domain + "/" + imgurl;
        }
        return domain + imgurl;
    }

    /**
     * Time seed of the config request (seconds).
     */
    public static long getTimeSeed() {
        return System.currentTimeMillis() / 1000;
    }
}
