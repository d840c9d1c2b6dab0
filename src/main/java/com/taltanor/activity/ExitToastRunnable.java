/*
 * Shows a short toast, on whichever thread runs it, asking the player to press back again to exit,
 * using the activity's application context.
 */
package com.taltanor.activity;

import android.widget.Toast;

class ExitToastRunnable implements Runnable {

    final GameActivity activity;

    ExitToastRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "再按一次退出游戏", Toast.LENGTH_SHORT).show();
    }
}
