package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mintegral (MBridge) SDK: init answers on the main looper, with success when the
 * configuration map holds an app id and an app key.
 */
public class MBridgeSDK {
    private static final String TAG = "MBridgeSDK";
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";
    private final Map<String, Integer> privateInfo = new HashMap<>();

    public void setUserPrivateInfoType(Context context, String key, int status) {
        privateInfo.put(key, status);
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(final Map<String, String> configuration, Context context, final SDKInitStatusListener listener) {
        Log.d(TAG, "init " + configuration.get(APP_ID) + " private info " + privateInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // In this stub, init fails only when the app id or key is null or empty; the real
                // Mintegral SDK initializes over the network and can fail for other reasons.
                if (isEmpty(configuration.get(APP_ID)) || isEmpty(configuration.get(APP_KEY))) {
                    listener.onInitFail("app id or app key is empty");
                } else {
                    listener.onInitSuccess();
                }
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
