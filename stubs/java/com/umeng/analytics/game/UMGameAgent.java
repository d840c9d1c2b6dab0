/*
 * Stand-in for Umeng's game analytics agent: MobclickAgent plus init (logged and kept in memory
 * like the other events). Also the class AnalyticsManager probes for "umeng_game".
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {

    public static void init(Context context) {
        record("game init");
    }
}
