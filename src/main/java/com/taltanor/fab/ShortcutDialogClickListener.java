/*
 * Dispatches the AdSwitch constant at the tapped row's position, then closes the dialog.
 */
package com.taltanor.fab;

import android.content.DialogInterface;

import ad.switches.AdSwitch;

final class ShortcutDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShortcutKeyListener.dispatchShortcut(AdSwitch.values()[which]);
        dialog.dismiss();
    }
}
