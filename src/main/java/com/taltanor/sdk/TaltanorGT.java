/*
 * Static hub shared by the ad code. TaltanorAdMgr.setAdListener and initAd store the listener,
 * activity and root container here, and the helpers below read them to place banner views and to
 * run callbacks.
 */
package com.taltanor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltanor.sdk.ad.able.AdListener;
import com.taltanor.sdk.utils.DLog;

public class TaltanorGT {
    private static final String TAG = "TaltanorGT";

    public static AdListener adListener;
    // 根容器
    public static RelativeLayout rootContainer;
    public static Activity activity;



    /**
     * Created when the class is first loaded, so it binds to that thread's Looper; delayed
     * runnables run on that thread, which is not necessarily the UI thread.
     */
    private static Handler handler = new Handler();

    /**
     * 添加Banner, 添加方式都是这样
     * @param view 添加的view
     */
    public static void addBanner(View view){
        // Banners are dropped with a warning until TaltanorAdMgr.initAd has set the root container.
        if(rootContainer == null){
            DLog.w(TAG, "createBanner:  TaltanorGT.rootContainer is null");
            return;
        }

        RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Banners fill the container's width at their own height and sit on its bottom edge; each
        // call adds another child at that same spot.
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootContainer.addView( view, mRelativeParams);
    }


    /**
     * 延迟调用
     * @param time  延迟的时间
     * @param runnable  run回调
     */
    public static void runDelay(long time, Runnable runnable){
        // time is in milliseconds, as Handler.postDelayed expects.
        handler.postDelayed(runnable, time);
    }


    /**
     * 回到UI线程
     */
    public static void runOnUiThread(Runnable runnable){
        if(activity == null){
            DLog.e(TAG, "activity is null");
            return;
        }

        activity.runOnUiThread(runnable);
    }
}
