package com.zenratra.analytics.session.init;

import com.zenratra.analytics.info.AppInfo;
import com.zenratra.analytics.info.DeviceInfo;
import com.zenratra.analytics.info.NetworkInfo;
import com.zenratra.core.common.CommonUtils;
import com.zenratra.core.plugin.AppStarter;

public class AnalyticsInit {
    private static DeviceInfo sender;
    private static AppInfo reporter;
    private static NetworkInfo collector;

    public static void init(){
        CommonUtils.getGpAdId(AppStarter.app);
        sender = new DeviceInfo(AppStarter.app);
        reporter = new AppInfo(AppStarter.app);
        collector = new NetworkInfo(AppStarter.app);
    }

    public static void start(){
        if (collector == null){
            collector = new NetworkInfo(AppStarter.app);
        }
        collector.refresh();
        if (reporter == null){
            reporter = new AppInfo(AppStarter.app);
        }
        reporter.refresh();
        if (sender == null){
            sender = new DeviceInfo(AppStarter.app);
        }
        sender.refreshLocale();
    }
}
