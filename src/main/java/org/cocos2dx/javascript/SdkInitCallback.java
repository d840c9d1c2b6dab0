package org.cocos2dx.javascript;

import android.app.Activity;

import com.taltanor.sdk.TaltanorSDK;
import com.taltanor.sdk.ad.TaltanorAdMgr;
import com.taltanor.sdk.utils.DLog;

import ads.listener.ResultCallback;

/**
 * When the SDK has started, starts the game shell's helpers and its ad-plugin framework on the activity.
 */
public class SdkInitCallback implements ResultCallback {

    private final Activity activity;

    public SdkInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        DLog.d("OpenGame", "SDK started: " + str);
        TaltanorSDK.onCreate(activity);
        TaltanorAdMgr.getInstance().initAd(activity);
    }

    @Override
    public void onError(int code, String str) {
        DLog.e("OpenGame", "SDK start failed: " + code + " " + str);
    }
}
