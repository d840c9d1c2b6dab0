/*
 * Static helpers over AppStarter's shared cache and config: package checks for configured apps,
 * the geo country and area code, a device UUID derived from build properties, and the Play
 * advertising id. The ad id read is started through PlayServicesUtils, and PlayAdIdReadCallback
 * caches the result.
 */
package com.zenratra.core.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenratra.core.plugin.AgentConfigItem;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.PlayServicesUtils;

import java.util.UUID;

public class CommonUtils {
    public static boolean isPackageInstalled(String configKey) {
        AgentConfigItem item = AppConfig.configCache.get(configKey);
        // The config item's url is used as the package name; an unknown key gives false.
        return item != null && AppUtils.isInstallPackage(AppStarter.app, item.url);
    }

    public static String getGeoCountry() {
        String cty = AppStarter.cacheUtils.getString("geo_cty");
        if (TextUtils.isEmpty(cty)){
            // Falls back to the locale's country when no geo country is cached.
            cty = LocalUtils.getCtyByLocale();
        }
        return cty;
    }

    public static String getDeviceUuid() {
        String deviceId = "";
        String androidId = "";
        String serialString;
        try {
            // Each build field adds the last digit of its length, so a 7-character MODEL adds 7. A
            // failure while building leaves the string empty.
            androidId = "35" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10 +
                    Build.HOST.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MANUFACTURER.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.TAGS.length() % 10 +
                    Build.TYPE.length() % 10 +
                    Build.USER.length() % 10;

            // If SERIAL cannot be read, the string "serial" is used instead.
            serialString = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception ignore) {
            serialString = "serial";
        }
        try {
            // The two 32-bit hash codes become the UUID's high and low bits, so the same build
            // fields and serial always give the same id.
            deviceId = new UUID(androidId.hashCode(), serialString.hashCode()).toString();
        } catch (Exception ignore) {
        }
        if (TextUtils.isEmpty(deviceId) && AppStarter.cacheUtils != null){
            deviceId = AppStarter.cacheUtils.getString("game_terminalId");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                AppStarter.cacheUtils.put("game_terminalId", deviceId);
            }
        }
        return deviceId;
    }

    public static String getGeoAreaCode() {
        return AppStarter.cacheUtils.getString("geo_areacode");
    }

    public static String getGpAdId(Context context) {
        if (AppStarter.cacheUtils == null) return null;
        String playAdId = AppStarter.cacheUtils.getString("gp_ad_id");
        if (TextUtils.isEmpty(playAdId)) {
            // When nothing is cached, the current empty value is returned and the callback fills
            // the cache for later calls.
            PlayServicesUtils.getPlayAdId(context, new PlayAdIdReadCallback());
        }
        return playAdId;
    }
}
