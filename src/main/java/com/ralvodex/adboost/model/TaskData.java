package com.ralvodex.adboost.model;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;

import java.io.Serializable;

/**
 * A started task (TaskStore). An install task is finished when its package is installed, a
 * follow task when duration seconds have passed since the click. result marks it paid.
 */
public class TaskData implements Serializable {
    public String tasktype;
    public String pkgname;
    public String feature;
    public String socialid;
    public String pageid;
    public String page;
    public String res;
    public String ad_pubid;
    public String adtype;
    public int coins;
    public int duration;
    /** Seconds. */
    public long taskStartTime;
    /** Paid (TaskStore.grantReward), so never checked or paid again. */
    public boolean result;
    /** The task's event was seen (checkEvent). */
    private boolean finished;

    /**
     * Checks whether the task's event has happened.
     */
    public void checkEvent() {
        if ("install".equals(tasktype)) {
            finished = AppUtils.isInstallPackage(AppStarter.app, pkgname);
        } else if ("follow".equals(tasktype)) {
            finished = System.currentTimeMillis() / 1000 - taskStartTime >= duration;
        }
    }

    /**
     * @return true when checkEvent has seen the task finished
     */
    public boolean hasTaskResult() {
        return finished;
    }
}
