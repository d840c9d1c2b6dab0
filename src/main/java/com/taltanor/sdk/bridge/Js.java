/*
 * Turns a method name and arguments into a js_native_cb expression, which eval runs through the
 * Cocos2d-x bridge on the GL thread. tip shows a short Toast on the UI thread. Both use the
 * activity returned by Cocos2dxActivity.getContext.
 */
package com.taltanor.sdk.bridge;

import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Js {
    private static final String TAG = "Js";

    /**
     * Calls js_native_cb(method, params..., undefined) in the JS runtime.
     * String params are quoted, others are inserted via toString().
     */
    public static void call(String method, Object... params) {
        if (method == null || method.isEmpty()) {
            return;
        }

        // For call("ad", "Video", true) the text becomes js_native_cb('ad', 'Video', true,
        // undefined); the trailing undefined follows the comma left after the last param.
        String str = "js_native_cb('" + escape(method) + "', ";
        for (Object param : params) {
            // Non-string values go in unquoted through toString, and a null param throws a
            // NullPointerException here.
            str += (param instanceof String) ? "'" + escape(param.toString()) + "', "
                    : param.toString() + ", ";
        }
        str += "undefined)";
        eval(str);
    }

    // Escapes a value for use inside a single-quoted JS string literal.
    private static String escape(String s) {
        // Backslashes are doubled first so that the escapes added by the later replacements are
        // not doubled again.
        return s.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public static void eval(final String str) {
        getCtx().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: " + str);
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }

    private static Cocos2dxActivity getCtx() {
        return (Cocos2dxActivity) Cocos2dxActivity.getContext();
    }

    public static void tip(final String str) {
        getCtx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getCtx(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
