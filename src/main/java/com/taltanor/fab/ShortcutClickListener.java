/*
 * On tap, opens the shortcut dialog through the listener unless GameFab's static activity is
 * finishing, so GameFab.init must have set that activity.
 */
package com.taltanor.fab;

import android.util.Log;
import android.view.View;

final class ShortcutClickListener implements View.OnClickListener {

    final ShortcutKeyListener listener;

    ShortcutClickListener(ShortcutKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Log.d("GameFAB","onClick: moveLayout");
        if (!GameFab.activity.isFinishing()) {
            listener.showShortcutDialog(GameFab.activity);
        }
    }
}
