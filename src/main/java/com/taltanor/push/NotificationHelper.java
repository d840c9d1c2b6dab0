/*
 * Static entry point for push messages: showNotification uses the caller's Context to reach its
 * resources and package name, and writes one verbose log line under a fixed tag.
 */
package com.taltanor.push;

import android.content.Context;
import android.util.Log;

public class NotificationHelper {

    /**
     *  推送消息入口，目前只打印日志并查找图标资源，不显示通知
     * @param title 推送的标题
     * @param content 推送的内容
     */
    public static void showNotification(Context activity, final String title, final String content, String notificationTitle, String notificationMessage, int notificationId) {
        Log.v("Cocos2dxNotification", "doNotify");
        activity.getResources().getIdentifier("icon", "mipmap", activity.getPackageName());
    }
}
