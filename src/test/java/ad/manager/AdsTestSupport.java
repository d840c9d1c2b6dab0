package ad.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltanor.activity.GameActivity;
import com.taltanor.console.StubServer;
import com.zenratra.core.plugin.AppStarter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the ad tests share: the game's start against the stub server, waiting for the SDK, and what reached JS.
 */
public final class AdsTestSupport {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** The ad config startGame serves instead of stubs/console/ad_config.json; null keeps the file's. */
    private static String config;

    /**
     * Starts the stub server and the game as a second start does (the age policy already answered), with no delay
     * before caching, and waits until the config is loaded.
     */
    public static ActivityController<GameActivity> startGame() throws Exception {
        StubServer.startForApp();
        if (config != null) StubServer.config = config;
        AppStarter.cacheUtils.putBoolean("age_policy", false);
        AdManager.getInstance().setAdDelaySeconds(0);
        // Once a JVM: a second tee would copy each byte twice into the buffer.
        if (!(System.out instanceof TeePrintStream)) System.setOut(new TeePrintStream(new TeeStream(System.out)));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        final java.lang.reflect.Field done = AdManager.class.getDeclaredField("initDataConfigDone");
        done.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return done.getBoolean(AdManager.getInstance());
            }
        }, 10000);
        return controller;
    }

    /**
     * startGame against the given ad config: plain JSON in which single quotes stand for double quotes.
     */
    public static ActivityController<GameActivity> startGame(String adConfig) throws Exception {
        config = adConfig.replace('\'', '"');
        return startGame();
    }

    /** Lets looper time and real time pass together until the condition holds; false when it never did. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        for (long left = millis; left > 0; left -= 50) {
            if (condition.call()) return true;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.call();
    }

    /** Lets looper time and real time pass. */
    public static void pass(long millis) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, millis);
    }

    /** Everything printed since the game started: the JS the SDK evaluated ("JS> ..."), the stand-ins' logs. */
    public static String printed() {
        synchronized (out) {
            return out.toString();
        }
    }

    /** System.out while the tee is in place. */
    private static final class TeePrintStream extends PrintStream {
        TeePrintStream(TeeStream tee) {
            super(tee, true);
        }
    }

    /** Copies what is printed into the buffer. */
    private static final class TeeStream extends java.io.OutputStream {
        private final PrintStream original;

        TeeStream(PrintStream original) {
            this.original = original;
        }

        @Override
        public void write(int b) {
            synchronized (out) {
                out.write(b);
            }
            original.write(b);
        }
    }
}
