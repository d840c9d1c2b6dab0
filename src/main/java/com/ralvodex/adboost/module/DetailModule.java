package com.ralvodex.adboost.module;

import com.ralvodex.adboost.interstitial.TaskDetailPage;

import org.json.JSONObject;

/**
 * What taskdetail.htm calls, under the protocol "OfferBridge", on the single offer page
 * (TaskDetailPage). The names are those OfferModule answers for the same page.
 */
public class DetailModule {

    public static JSONObject getTaskData(TaskDetailPage page) {
        return page.getTaskDetailData();
    }

    public static void startTask(TaskDetailPage page) {
        page.startTask();
    }

    /** taskdetail.htm's back button: the page closes. */
    public static void back(TaskDetailPage page) {
        page.close();
    }
}
