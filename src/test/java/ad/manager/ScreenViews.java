package ad.manager;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds what the player sees in a window: shown text views and where they are on the screen. */
final class ScreenViews {

    /** The shown text views with this text under root. */
    static List<TextView> shownTexts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (!view.isShown()) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text, found);
        }
    }

    /** The view's rectangle in its window, with the scale and translation of it and its parents. */
    static RectF onScreen(View view) {
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            v.getMatrix().mapRect(rect);
            rect.offset(v.getLeft() - v.getScrollX(), v.getTop() - v.getScrollY());
        }
        return rect;
    }
}
