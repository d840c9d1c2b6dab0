/*
 * Reads the FACEBOOK_SWITCH meta-data flag and logs it; no Facebook SDK setup happens here.
 */
package com.zenratra.analytics.platform;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class FacebookPlatform {
    /**
     * 输出Facebook开关状态，此处不做初始化
     */
    public static void logSwitch() {
        // 获取Facebook总开关
        boolean fbSwitch = AppUtils.getMetaDataBoolean(AppStarter.app, "FACEBOOK_SWITCH");
        LogUtils.d("FacebookPla switch==>" + fbSwitch);
    }
}
