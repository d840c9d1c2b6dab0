package com.zenratra.core.plugin;

import android.app.Application;
import android.text.TextUtils;

import com.zenratra.analytics.session.ForeBackgroundManager;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * The application class (android:name in the manifest). It starts the SDK core before the first
 * activity is created: the context and the cache, the app config data file and session tracking.
 */
public class AppStarter extends Application {
    /**
     * 应用上下文，onCreate 中最先赋值
     */
    public static Application app;
    /**
     * SDK 的键值缓存
     */
    public static CacheUtils cacheUtils;

    /**
     * The app config shipped in assets: adtype_ctrl (kept as "last_app_cfg"), online_params
     * (answered by BaseAgent.resolveKey), agent_config (AppConfig.configCache) and extra_params
     * (AppConfig.extraParams).
     */
    public static final String APP_CONFIG_FILE = "app_config.json";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        cacheUtils = new CacheUtils(this);

        AppConfig.startTimeMillis = System.currentTimeMillis();
        AppConfig.language = LocalUtils.getLanguage();
        String appKey = AppUtils.getMetaDataInApp(this, "APP_KEY");
        if (!TextUtils.isEmpty(appKey)) {
            AppConfig.appKey = appKey;
        }
        AppConfig.iconCacheDir = getCacheDir().getAbsolutePath() + "/icons/";
        // The age answered in the age dialog of an earlier start (BaseAgent.setChildrenMode).
        String age = cacheUtils.getString("children_age");
        if (!TextUtils.isEmpty(age)) {
            AppConfig.userAge = Integer.parseInt(age);
        }

        loadAppConfig();

        // 会话统计必须在第一个Activity创建之前注册
        ForeBackgroundManager.getInstance().init();
    }

    /**
     * Reads the app config data file. A missing or broken file is logged and leaves the
     * defaults in place.
     */
    void loadAppConfig() {
        try {
            InputStream in = getAssets().open(APP_CONFIG_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            String text = out.toString("UTF-8");
            JSONObject root = new JSONObject(text);

            cacheUtils.putString("last_app_cfg", text);

            JSONObject params = root.optJSONObject("online_params");
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    BaseAgent.onlineParams.put(key, params.optString(key));
                }
            }

            JSONObject agents = root.optJSONObject("agent_config");
            if (agents != null) {
                Iterator<String> keys = agents.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject jo = agents.getJSONObject(key);
                    AgentConfigItem item = new AgentConfigItem();
                    item.url = jo.optString("url");
                    item.type = jo.optString("type");
                    item.key = jo.optString("key");
                    AppConfig.configCache.put(key, item);
                }
            }

            JSONObject extra = root.optJSONObject("extra_params");
            if (extra != null) {
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    AppConfig.extraParams.put(key, extra.optString(key));
                }
            }
            LogUtils.d("AppStarter loadAppConfig online params: " + BaseAgent.onlineParams.size()
                    + ", agent configs: " + AppConfig.configCache.size());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AppStarter loadAppConfig Exception: " + e.getMessage());
        }
    }
}
