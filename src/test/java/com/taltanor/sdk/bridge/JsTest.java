/*
 * Starts GameActivity and captures System.out, where each script reaching the engine is printed
 * with a "JS> " prefix. Js.call builds js_native_cb(...) calls from its arguments and Js.eval
 * passes a script through unchanged. Js.tip and DLog.toast are checked through the latest toast.
 */
package com.taltanor.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltanor.activity.GameActivity;
import com.taltanor.sdk.utils.DLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** G13: Js.call/eval reach the engine's evalString, Js.tip and DLog's debug toast show their text. */
@RunWith(RobolectricTestRunner.class)
public class JsTest {

    @Test
    public void callEvalTipAndDebugToast() {
        Robolectric.buildActivity(GameActivity.class).setup();
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // The arguments are formatted as quoted strings, booleans and numbers, with an
            // undefined added at the end.
            Js.call("onAdShow", "Video", true, 3);
            // The apostrophe comes out escaped as \' inside the single-quoted JS string.
            Js.call("say", "it's");
            // No line is expected for an empty name, so this call must print nothing with the
            // prefix.
            Js.call("");
            Js.eval("cc.log('hi');");
            idle();
        } finally {
            System.setOut(old);
        }
        // The regex deletes every line that does not start with "JS> ", so other output is ignored
        // while the order of the three script lines is still checked.
        assertEquals("JS> js_native_cb('onAdShow', 'Video', true, 3, undefined)\n"
                + "JS> js_native_cb('say', 'it\\'s', undefined)\n"
                + "JS> cc.log('hi');\n", out.toString().replaceAll("(?m)^(?!JS> ).*\n", ""));

        Js.tip("tip from JS");
        idle();
        assertEquals("tip from JS", ShadowToast.getTextOfLatestToast());

        // Debug is on only around the toast call; its text gets "\nonly debug show" added, and it
        // still shows after debug is turned off because it was queued while debug was on.
        DLog.setDebug(true);
        DLog.toast("ad", "shown");
        DLog.setDebug(false);
        idle();
        assertEquals("ad: shown\nonly debug show", ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
