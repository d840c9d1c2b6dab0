/*
 * Runnable that calls AdManager.showAgePolicy with the captured activity. loadSplash posts it to
 * the main handler.
 */
package ad.manager;

import android.app.Activity;

/** 年龄政策下的Splash */
final class AgePolicySplashTask implements Runnable {
    final Activity activity;

    AgePolicySplashTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.getInstance().showAgePolicy(activity);
    }
}
