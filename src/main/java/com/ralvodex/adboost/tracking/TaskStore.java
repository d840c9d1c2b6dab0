/*
 * Keeps the list of ad tasks the user has started, saved in the cache under 'taskAdDatas'. addTask
 * appends a copy of an ad's fields unless a matching task is already there. loadTasks replaces the
 * list from the cache, refreshTasks has each unfinished task check itself, grantReward pays coins
 * for finished offer tasks, and isTaskCompleted checks for a finished match. Every method that
 * changes the list writes the whole list back to the cache. Since the list starts empty, loadTasks
 * has to run after process start for earlier tasks to count.
 */
package com.ralvodex.adboost.tracking;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.RewardListener;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.Constant;
import com.ralvodex.adboost.SelfAgent;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.model.TaskData;

import java.util.ArrayList;

public final class TaskStore {

    /**
     * Static and empty at first; only loadTasks fills it from the cache.
     */
    private static final ArrayList<TaskData> tasks = new ArrayList<>();

    /**
     * Skips the add when an equal task already exists, whether or not it is finished. For example,
     * two install clicks on pkgname 'a' leave one task, which keeps the first start time. Follow
     * tasks match on feature plus socialid, or feature plus pageid. An empty id never matches.
     */
    public static void addTask(SelfAdData adData, String adtype) {
        for (TaskData existing : tasks) {
            if ("follow".equals(existing.tasktype) && "follow".equals(adData.tasktype)) {
                if (! TextUtils.isEmpty(adData.socialid) && ! TextUtils.isEmpty(adData.feature) && adData.socialid.equals(existing.socialid) && adData.feature.equals(existing.feature)) {
                    return;
                } else if (! TextUtils.isEmpty(adData.pageid) && ! TextUtils.isEmpty(adData.feature) && adData.pageid.equals(existing.pageid) && adData.feature.equals(existing.feature)) {
                    return;
                }
            } else if ("install".equals(existing.tasktype) && "install".equals(adData.tasktype)) {
                if (! TextUtils.isEmpty(adData.pkgname) && adData.pkgname.equals(existing.pkgname)) {
                    return;
                }
            }
        }
        // The task takes its own copy of the ad's field values, so assigning new values to the ad
        // later does not change it. taskStartTime is stored in seconds.
        TaskData data = new TaskData();
        if (adData != null) {
            data.tasktype = adData.tasktype;
            data.pkgname = adData.pkgname;
            data.feature = adData.feature;
            data.socialid = adData.socialid;
            data.pageid = adData.pageid;
            data.page = adData.page;
            data.duration = adData.duration;
            data.coins = adData.coins;
            data.res = adData.res;
            data.ad_pubid = adData.ad_pubid;
        }
        data.adtype = adtype;
        data.taskStartTime = System.currentTimeMillis() / 1000;
        tasks.add(data);
        AppStarter.cacheUtils.putSerializable("taskAdDatas", tasks);
    }

    /**
     * Clears the list first, so a failed or empty read leaves an empty list rather than
     * duplicates.
     */
    public static void loadTasks() {
        try {
            tasks.clear();
            ArrayList<TaskData> list = (ArrayList<TaskData>) AppStarter.cacheUtils.getSerializable("taskAdDatas");
            if (list != null) {
                tasks.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Only tasks whose result is false get checkEvent. The list is saved afterwards so that
     * whatever checkEvent changed is kept.
     */
    public static void refreshTasks() {
        for (TaskData it : tasks) {
            if (it != null && ! it.result) {
                it.checkEvent();
            }
        }
        try {
            AppStarter.cacheUtils.putSerializable("taskAdDatas", tasks);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Sums coins times Constant.exchange over "offer" tasks whose result is false but
     * hasTaskResult is true. Example: coins 5 and 3 with exchange 10 give 80. An explicit listener
     * wins over SelfAgent.activeListener, and a total of 0 sends nothing. A paid task is marked
     * done (result) so it is paid once.
     */
    public static void grantReward(RewardListener listener) {
        try {
            int totalCoins = 0;
            int i = 0;
            for (TaskData it : tasks) {
                if (! it.result && it.hasTaskResult()) {
                    if ("offer".equals(it.adtype)) {
                        i++;
                        LogUtils.d("taskAdDatas of " + i + " coins = " + (it.coins * Constant.exchange));
                        totalCoins += (it.coins * Constant.exchange);
                        it.result = true;
                    }
                }
            }

            LogUtils.d("taskAdDatas Constant.exchange=" + Constant.exchange);
            LogUtils.d("taskAdDatas totalCoins=" + totalCoins);
            if (totalCoins > 0) {
                if (listener != null) {
                    listener.onReward(AppStarter.app, totalCoins);
                } else if (SelfAgent.activeListener != null) {
                    SelfAgent.activeListener.onReward(AppStarter.app, totalCoins);
                }
            }
            // Saving after the loop keeps the result flags set above, so a later call does not pay
            // the same task again.
            AppStarter.cacheUtils.putSerializable("taskAdDatas", tasks);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * True only when a finished task, with result true, matches cur by the same rules addTask
     * uses. A task that was started but not finished gives false, and so does an exception.
     */
    public static boolean isTaskCompleted(SelfAdData cur) {
        if (cur == null) return false;
        try {
            for (TaskData it : tasks) {
                if (it != null && it.result) {
                    if ("follow".equals(it.tasktype) && "follow".equals(cur.tasktype)) {
                        if (! TextUtils.isEmpty(cur.socialid) && ! TextUtils.isEmpty(cur.feature) && cur.socialid.equals(it.socialid) && cur.feature.equals(it.feature)) {
                            return true;
                        } else if (! TextUtils.isEmpty(cur.pageid) && ! TextUtils.isEmpty(cur.feature) && cur.pageid.equals(it.pageid) && cur.feature.equals(it.feature)) {
                            return true;
                        }
                    } else if ("install".equals(it.tasktype) && "install".equals(cur.tasktype)) {
                        if (! TextUtils.isEmpty(cur.pkgname) && cur.pkgname.equals(it.pkgname)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        return false;
    }
}
