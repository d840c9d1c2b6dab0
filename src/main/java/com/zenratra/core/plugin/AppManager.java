package com.zenratra.core.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 应用管理
 */
public class AppManager {

    private static class Holder {
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return Holder.INSTANCE;
    }

    private AppManager() {
    }

    /**
     * A test device is one whose test id (the one the self-ad debug dialog shows) is listed in
     * the online parameter "_zenratra_test_devices" (comma-separated).
     */
    public boolean isTestDevice(Context context) {
        String devices = BaseAgent.resolveKey("_zenratra_test_devices");
        if (TextUtils.isEmpty(devices)) {
            return false;
        }
        String testId = Build.SERIAL;
        if (testId == null) {
            return false;
        }
        testId = UUID.nameUUIDFromBytes(testId.getBytes()).toString();
        for (String id : devices.split(",")) {
            if (testId.equalsIgnoreCase(id.trim())) {
                return true;
            }
        }
        return false;
    }
}
