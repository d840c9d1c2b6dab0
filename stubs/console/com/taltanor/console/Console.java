/*
 * The start console: plays the JS game's part and the player's hand. It starts GameActivity under Robolectric
 * and reads commands from standard input, one a line:
 *   Class.method(args)  call a public static method as the game's JS does ("strings", ints, floats, true/false)
 *   wait MS             let MS milliseconds of main-looper time pass
 *   tap ID [N]          click the (N-th, from 1) view with resource id name ID in the top window
 *   back                press back in the top window
 *   screen              print the top activity, any dialog and the visible views
 *   shot FILE.png       save a picture of the top window
 *   prompt TEXT         hand TEXT to the top web page's prompt() (Robolectric's WebView runs no JS) and print
 *                       the answer, as a page's JS bridge call does
 */
package com.taltanor.console;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltanor.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs as a single Robolectric JUnit test that works as an interactive shell: main runs it through
 * JUnitCore, prints each failure's trace and exits with 1 on failure, 0 on success. The run method
 * starts the stub server and sets up GameActivity. It then echoes each input line that is not
 * blank and not a # comment, dispatches it, and prints any exception, unwrapping the one
 * reflection wraps around an invoked method's own throw. After each command it settles the main
 * looper. The activities list serves as the back stack that settle, top and the view helpers all
 * read. settle launches the activities the app asked for, pausing the previous top first. It
 * destroys finishing activities while more than one remain and resumes the new top, for at most 10
 * rounds. The tap, prompt and shot commands use the top dialog only when it belongs to the top
 * activity, and otherwise the activity's window; tap then falls back to every shown window, newest
 * first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {

    /** Packages searched for a simple class name, in this order. */
    private static final String[] PACKAGES = {"org.cocos2dx.javascript", "com.taltanor.activity", "com.taltanor.sdk",
            "com.taltanor.sdk.bridge", "com.taltanor.sdk.utils", "com.taltanor.sdk.ad", "com.taltanor.fab",
            "com.taltanor.push", "com.ralvodex.sdk", "com.ralvodex.adboost"};

    private static final Pattern CALL = Pattern.compile("([\\w.$]+)\\.(\\w+)\\((.*)\\)");

    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Console.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println("!! " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer.startForApp();
        activities.add(Robolectric.buildActivity(GameActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Throwable t) {
                Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                System.out.println("!! " + cause);
            }
            settle();
        }
    }

    private void command(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        switch (words[0]) {
            case "wait":
                // Looper time and real time pass together: the SDK also runs java.util.Timer tasks.
                for (long left = Long.parseLong(words[1]); left > 0; left -= 100) {
                    Thread.sleep(Math.min(100, left));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                    settle();
                }
                return;
            case "tap":
                String[] target = words[1].split("\\s+");
                View view = findInTop(target[0], target.length > 1 ? Integer.parseInt(target[1]) : 1);
                if (view == null) {
                    System.out.println("no view " + words[1]);
                } else {
                    view.performClick();
                }
                return;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                return;
            case "screen":
                screen();
                return;
            case "shot":
                shot(words[1]);
                return;
            case "prompt":
                prompt(words[1]);
                return;
            default:
                call(line);
        }
    }

    /** Calls a public static method as jsb.reflection.callStaticMethod does, and prints what it returns. */
    private void call(String line) throws Exception {
        // Cocos's jsb.reflection.callStaticMethod picks the method by a JNI signature. Here the
        // first public static method that fits is used: its name and argument count must match,
        // and every parsed value must fit its parameter. A number with a dot parses as a float, so
        // setLevel(12) gets an int but 12.0 would only fit a float parameter. The quoted string
        // "activity" is passed as the top activity wherever an Activity parameter is declared.
        Matcher m = CALL.matcher(line);
        if (!m.matches()) {
            System.out.println("?? " + line);
            return;
        }
        Class<?> cls = findClass(m.group(1));
        List<Object> args = parseArgs(m.group(3));
        for (Method method : cls.getMethods()) {
            if (!method.getName().equals(m.group(2)) || !Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != args.size()) continue;
            Object[] values = convert(method.getParameterTypes(), args);
            if (values == null) continue;
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) System.out.println("=> " + result);
            return;
        }
        System.out.println("no method " + line);
    }

    private static Class<?> findClass(String name) throws ClassNotFoundException {
        if (name.contains(".")) return Class.forName(name);
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + "." + name);
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static List<Object> parseArgs(String text) {
        List<Object> args = new ArrayList<>();
        Matcher m = Pattern.compile("\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,]+)\\s*(,|$)").matcher(text);
        while (!text.trim().isEmpty() && m.find() && m.start() < text.length()) {
            if (m.group(2) != null) {
                args.add(m.group(2).replace("\\\"", "\""));
                continue;
            }
            String word = m.group(1).trim();
            if (word.equals("true") || word.equals("false")) {
                args.add(Boolean.valueOf(word));
            } else if (word.contains(".")) {
                args.add(Float.valueOf(word));
            } else {
                args.add(Integer.valueOf(word));
            }
        }
        return args;
    }

    private Object[] convert(Class<?>[] types, List<Object> args) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            Class<?> t = types[i];
            if (t == String.class && arg instanceof String) values[i] = arg;
            else if ((t == int.class || t == Integer.class) && arg instanceof Integer) values[i] = arg;
            else if ((t == float.class || t == Float.class) && arg instanceof Number) values[i] = ((Number) arg).floatValue();
            else if ((t == boolean.class || t == Boolean.class) && arg instanceof Boolean) values[i] = arg;
            else if (Activity.class.isAssignableFrom(t) && "activity".equals(arg)) values[i] = top();
            else return null;
        }
        return values;
    }

    /** Runs what is due on the main looper and starts the activities the app asked for. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        for (int guard = 0; guard < 10; guard++) {
            boolean changed = false;
            while (true) {
                Intent intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) {
                    for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                        if (c.get().isFinishing() && activities.size() > 1) {
                            c.pause().stop().destroy();
                            activities.remove(c);
                            activities.get(activities.size() - 1).resume();
                            changed = true;
                        }
                    }
                    break;
                }
                if (intent.getComponent() == null) {
                    System.out.println("intent " + intent);
                    continue;
                }
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls =
                            (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    activities.get(activities.size() - 1).pause();
                    activities.add(Robolectric.buildActivity(cls, intent).setup());
                    changed = true;
                } catch (ClassNotFoundException e) {
                    System.out.println("!! no activity " + intent.getComponent());
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) break;
        }
    }

    private Activity top() {
        return activities.get(activities.size() - 1).get();
    }

    /** The showing dialog of the top activity, if any. */
    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner == top() ? dialog : null;
    }

    /** The windows on screen, oldest first: activities, dialogs, popups, toasts. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View v : (List<View>) views.get(instance)) {
            if (v.isShown()) shown.add(v);
        }
        return shown;
    }

    private View topWindow() throws Exception {
        Dialog dialog = topDialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View findInTop(String idName, int nth) throws Exception {
        View root = topWindow();
        List<View> found = new ArrayList<>();
        collect(root, idName, found);
        if (found.isEmpty()) {
            List<View> all = windows();
            for (int i = all.size() - 1; i >= 0 && found.isEmpty(); i--) collect(all.get(i), idName, found);
        }
        return found.size() < nth ? null : found.get(nth - 1);
    }

    private static void collect(View view, String idName, List<View> found) {
        if (view.isShown() && idName.equals(idName(view))) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), idName, found);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "#" + view.getId();
        }
    }

    private void screen() throws Exception {
        System.out.println("activity " + top().getClass().getName());
        Dialog dialog = topDialog();
        if (dialog != null) System.out.println("dialog " + dialog.getClass().getName());
        if (ShadowToast.getLatestToast() != null) System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        for (View window : windows()) {
            System.out.println("window " + window.getClass().getSimpleName());
            print(window, "  ");
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        StringBuilder sb = new StringBuilder(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) sb.append(" id=").append(id);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        sb.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(sb);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private void prompt(String message) throws Exception {
        List<View> webViews = new ArrayList<>();
        collectWebViews(topWindow(), webViews);
        if (webViews.isEmpty()) {
            System.out.println("no web page");
            return;
        }
        android.webkit.WebView webView = (android.webkit.WebView) webViews.get(0);
        android.webkit.JsPromptResult result = new android.webkit.JsPromptResult(new android.webkit.JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(android.webkit.JsResult result) {
            }
        });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, shadowOf(webView).getLastLoadedUrl(), message, "", result);
        System.out.println("=> " + result.getStringResult());
    }

    private static void collectWebViews(View view, List<View> found) {
        if (view instanceof android.webkit.WebView) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWebViews(group.getChildAt(i), found);
        }
    }

    private void shot(String file) throws Exception {
        View v = topWindow();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot " + file + " " + v.getWidth() + "x" + v.getHeight());
    }
}
