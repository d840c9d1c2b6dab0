package com.ralvodex.adboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * A receiver of the self-ad pages' broadcasts "&lt;pkg&gt;.&lt;name&gt;:&lt;id&gt;", registered on the
 * application context.
 */
abstract class ActionReceiver extends BroadcastReceiver {
    private final Context context;
    private final IntentFilter filter = new IntentFilter();
    private boolean registered;

    ActionReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @return the action "&lt;pkg&gt;.&lt;name&gt;:&lt;uniqueId&gt;", added to the filter
     */
    final String action(String name, String uniqueId) {
        String action = context.getPackageName() + "." + name + ":" + uniqueId;
        filter.addAction(action);
        return action;
    }

    /**
     * Registers once; later calls do nothing.
     */
    public void register() {
        if (registered) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
