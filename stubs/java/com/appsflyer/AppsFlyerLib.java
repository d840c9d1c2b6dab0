/*
 * Stand-in for the AppsFlyer SDK: init keeps the dev key and listener, start logs the launch
 * (System.out), keeps it in memory (in events) and reports the install's conversion data (organic,
 * nothing attributes it) on the main looper. Also the class AnalyticsManager probes for "appsflyer_analytics".
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /**
     * What was sent so far, in order.
     */
    public final List<String> events = new ArrayList<>();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        System.out.println("AppsFlyer(stand-in) init devKey=" + devKey);
        return this;
    }

    public void start(Context context) {
        System.out.println("AppsFlyer(stand-in) start (launch event) devKey=" + devKey);
        events.add("launch");
        final AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> data = new HashMap<>();
                    data.put("af_status", "Organic");
                    listener.onConversionDataSuccess(data);
                }
            });
        }
    }
}
