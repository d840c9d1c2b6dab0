/*
 * Drives the floating debug button that GameFab.init adds to a started GameActivity with synthetic
 * touch events, checking that a drag moves it without opening anything and that a tap opens the
 * list of AdSwitch items. Clicking the gold-finger item is checked through the "JS> " line it
 * prints to System.out. Every step that posts work is followed by idle() so the main looper has
 * run it before the asserts. A second test checks that with the debug flag false no MoveLayout is
 * in the window.
 */
package com.taltanor.fab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taltanor.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import ad.switches.AdSwitch;

/** G11: the debug button is dragged, a tap opens the AdSwitch dialog, and the gold-finger item runs its JS. */
@RunWith(RobolectricTestRunner.class)
public class GameFabTest {

    @Test
    public void dragTapAndGoldFinger() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The latest dialog before the button exists is kept, possibly null, so later asserts can
        // tell whether a gesture opened a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        GameFab.init(activity, android.R.drawable.ic_menu_add, new ShortcutKeyListener(), true);
        idle();
        MoveLayout fab = find(activity.getWindow().getDecorView());
        assertTrue(fab.isShown());

        // drag 40 px left and 30 px down
        int left = fab.getLeft();
        int top = fab.getTop();
        // Down at (100,100) and move to (60,130) give dx = 60 - 100 = -40 and dy = 130 - 100 =
        // +30, the offsets asserted below.
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fab, MotionEvent.ACTION_MOVE, 60, 130);
        touch(fab, MotionEvent.ACTION_UP, 60, 130);
        idle();
        assertEquals(left - 40, fab.getLeft());
        assertEquals(top + 30, fab.getTop());
        // A drag must not count as a tap, so the latest dialog is still the one from before.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        // a tap opens the dialog of AdSwitch items
        touch(fab, MotionEvent.ACTION_DOWN, 10, 10);
        touch(fab, MotionEvent.ACTION_UP, 10, 10);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        // One list row per AdSwitch constant, in declaration order, so a constant's ordinal is
        // also its row index.
        assertEquals(AdSwitch.values().length, dialog.getListView().getAdapter().getCount());
        assertEquals(AdSwitch.ADD_GOLD.key, dialog.getListView().getAdapter().getItem(AdSwitch.ADD_GOLD.ordinal()));

        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured with autoflush so the JS line is in the buffer by the time it is
        // read; the finally block puts the real stream back even if the click throws.
        System.setOut(new PrintStream(out, true));
        try {
            shadowOf(dialog).clickOnItem(AdSwitch.ADD_GOLD.ordinal());
            idle();
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString(), out.toString().contains("JS> appGoldFinger.onGoldFingerAddGolde();"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noButtonWithoutDebug() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The last argument is false here, where the first test passes true, and no MoveLayout
        // must appear anywhere in the window.
        GameFab.init(activity, android.R.drawable.ic_menu_add, new ShortcutKeyListener(), false);
        idle();
        assertNull(find(activity.getWindow().getDecorView()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0; x and y are relative to the
        // view that receives the event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search of the view tree that returns the first MoveLayout met, or null when
     * there is none.
     */
    private static MoveLayout find(View view) {
        if (view instanceof MoveLayout) {
            return (MoveLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MoveLayout found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
