/*
 * Counts quick taps and, after enough of them, shows a dialog with the app key, a hashed device
 * id, the version code, build meta-data and the debug flag. The tap counter and last tap time are
 * fields on the host view, so they carry over from one click to the next.
 */
package com.ralvodex.adboost.interstitial;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.util.UUID;

/**
 * Hidden debug gesture. Taps less than one second apart raise clickCount, and once clickCount
 * reaches 10 the next tap shows a device info dialog.
 */
class DebugInfoClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            DebugInfoClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                // Example: from clickCount 1, eight taps each within 1000 ms of the last bring
                // clickCount to 10. A further tap then shows the dialog.
                if (host.clickCount >= 10) {//debugge info
                    // Build.SERIAL may be null. A random UUID is then used instead, so in that
                    // case the shown id changes every time the dialog appears.
                    String testId = Build.SERIAL;
                    if (testId == null) {
                        testId = UUID.randomUUID().toString();
                    }
                    // nameUUIDFromBytes turns the serial into a name-based UUID, so the same
                    // serial always shows the same id and the raw serial is never shown.
                    testId = UUID.nameUUIDFromBytes(testId.getBytes()).toString();
                    String bi = AppUtils.getMetaDataInApp(host.activity, "ant_build");
                    String infos = "appkey:" + AppConfig.appKey + "\ntestid:" + testId + "\nvcode:"
                            + AppUtils.getVersionCode(host.activity)
                            + "\nscode:9999\nbuild:" + bi + "\ndebug:" + LogUtils.isDebuggable();
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.activity ,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setMessage(infos);
                    builder.setCancelable(true);
                    AlertDialog dia = builder.create();
                    dia.show();
                    // This resets to count 1 with no last time. The next tap only records a time,
                    // so the ten-tap run starts over.
                    host.lastClickTime = 0;
                    host.clickCount = 1;
                } else {
                    long now = System.currentTimeMillis();
                    if (host.lastClickTime > 0) {
                        if (now - host.lastClickTime < 1000) {
                            host.lastClickTime = now;
                            host.clickCount += 1;
                        } else {
                            host.lastClickTime = 0;
                            host.clickCount = 1;
                        }
                    } else {
                        host.lastClickTime = now;
                        host.clickCount += 1;
                    }
                }
            }
        }
