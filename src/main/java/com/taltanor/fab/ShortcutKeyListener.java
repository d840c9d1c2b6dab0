/*
 * Builds a debug dialog listing every AdSwitch key and runs the action for the chosen one. Rows
 * follow AdSwitch.values() order, and ShortcutDialogClickListener relies on that order to map a
 * row index back to its constant.
 */
package com.taltanor.fab;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.taltanor.sdk.bridge.Js;

import org.cocos2dx.javascript.OpenGame;

import ad.switches.AdSwitch;

public class ShortcutKeyListener {

    private final static String TAG = "ShortcutKeyListener";


    /**
     * Banner and interstitial shortcuts call OpenGame, while the gold ones evaluate JavaScript in
     * the game through Js.eval. A constant without a case is only logged.
     */
    static void dispatchShortcut(AdSwitch shortcut) {

        Log.d(TAG, "shortcuts: " + shortcut.key);
        switch (shortcut) {
            case ShowBanner:
                OpenGame.showBanner();
                break;
            case HideBanner:
                OpenGame.hideBanner();
                break;
            case ADD_GOLD:
                Js.eval("appGoldFinger.onGoldFingerAddGolde();");
                break;
            case Niubility:
                Js.eval("appGoldFinger.onGoldFingerNiubility();");
                break;
            case ShowInterst:
                OpenGame.showInterstitial("main", 0);
        }

    }


    public static void showShortcutDialog(Context context) {
        final AdSwitch[] shortcuts = AdSwitch.values();
        String[] items = new String[shortcuts.length];
        for (int i = 0; i < shortcuts.length; i++) {
            items[i] = (shortcuts[i].key);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new ShortcutDialogClickListener());
        builder.show();
    }


}
