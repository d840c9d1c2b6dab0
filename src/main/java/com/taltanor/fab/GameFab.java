/*
 * Adds a draggable floating button that opens a shortcut dialog when tapped, but only in debug
 * mode. init stores the activity in a static field that createDragView, addDragView and
 * ShortcutClickListener all read, so init must run first. createDragView sizes an ImageView from
 * its drawable's minimum size. addDragView wraps that view in a MoveLayout, places it inside a new
 * RelativeLayout and adds that over the activity's content.
 */
package com.taltanor.fab;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class GameFab {

    static Activity activity;

    public static void init(final Activity activity,int resId, ShortcutKeyListener listener, boolean isDebug) {
        // Both early returns happen before the activity is stored, so with isDebug false or a null
        // listener no button is created and the static field keeps its previous value.
        if (!isDebug) {
            // only in debug mode
            return;
        }

        if (listener == null) {
            Log.w("GameFAB", "onCreate: ShortcutKeyListener is null");
            return;
        }



        GameFab.activity = activity;

        MoveLayout moveLayout = createDragView(resId);

        moveLayout.setOnClickListener(new ShortcutClickListener(listener));

    }

    public static MoveLayout createDragView(int resId) {
        ImageView dragView = new ImageView(activity);
        dragView.setImageResource(resId);
        Drawable drawable = dragView.getDrawable();
        // The drawable's minimum size becomes the layout size, while MoveLayout's setters raise
        // its own resize minimums to at least 120 high and 180 wide.
        int minwidth = drawable.getMinimumWidth();
        int minheight = drawable.getMinimumHeight();

        return addDragView(dragView, minwidth, minheight);
    }

    /**
     * 添加可拖动控件
     *
     * @param dragView  代表可拖动View
     * @param minwidth  代表可拖动View的最小可用宽度
     * @param minheight 代表可拖动View的最小可用高度
     */
    public static MoveLayout addDragView(View dragView, int minwidth, int minheight) {
        Log.d("GameFAB", "addDragView: minwidth: " + minwidth + " minheight: " + minheight);

        MoveLayout moveLayout = new MoveLayout(activity);
        moveLayout.setClickable(true);
        moveLayout.setMinHeight(minheight);
        moveLayout.setMinWidth(minwidth);
        LayoutParams layoutParams = new LayoutParams(minwidth, minheight);
        layoutParams.alignWithParent = true;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT);


        moveLayout.setLayoutParams(layoutParams);
        moveLayout.addView(dragView);


        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        moveLayout.setGravity(Gravity.CENTER_VERTICAL);
        relativeLayout.addView(moveLayout);
        activity.addContentView(relativeLayout, windowParams);

        return moveLayout;
    }


}
