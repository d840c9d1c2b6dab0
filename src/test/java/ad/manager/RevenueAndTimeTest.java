/*
 * Starts the game with a config holding a single AdMob interstitial, waits for it to be ready and
 * shows it, then waits up to 5 s for the stub server to log a revenue report and checks its query
 * fields. It then asks AdManager for the server time and checks both the reply and the request the
 * stub server logged. The helper report() scans the stub server's request log, and md5() rebuilds
 * the report's check code from the fields it covers.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.taltanor.console.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import ads.listener.ResultCallback;

/**
 * A11: a shown ad is reported to the revenue URL (the Adjust token of the manifest, the ad, its smoothed score
 * and a check code over token, ad id, Adjust id and seconds), and the server time comes back as its digits.
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueAndTimeTest {

    /**
     * The configured score of 2.4 is expected to reach the report as revenue "2.0", so this value
     * and the assertion on revenue must change together.
     */
    static final String CONFIG = "{'id':'1','adopt':{'interstitial':{'adnet':["
            + "  {'name':'admob','placement_id':'ca-app-pub-1/111','score':2.4}]}},"
            + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}";

    @Test
    public void shownAdIsReportedAndServerTimeFetched() throws Exception {
        // The interstitial must be ready and shown before any report is sent, so these steps must
        // come before the wait for report().
        AdsTestSupport.startGame(CONFIG);
        AdEvents events = AdEvents.install();
        assertTrue(AdEvents.waitReady("interstitial", "admob"));
        assertTrue(events.showInterstitial("level"));
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report() != null;
            }
        }, 5000));
        Uri report = Uri.parse(report());
        assertEquals("abcd1234efgh", report.getQueryParameter("app_token"));
        assertEquals("ca-app-pub-1/111", report.getQueryParameter("ad_pid"));
        assertEquals("interstitial", report.getQueryParameter("ad_adtype"));
        assertEquals("admob", report.getQueryParameter("ad_adnet"));
        // The expected value is "2.0" even though the config gives 2.4.
        assertEquals("2.0", report.getQueryParameter("revenue"));
        assertEquals("USD", report.getQueryParameter("currency"));
        // The check code is recomputed from token, ad id, the report's own adid and ad_date,
        // concatenated in that order, so any change in that order on the sending side makes this
        // fail.
        assertEquals(md5("abcd1234efgh" + "ca-app-pub-1/111" + report.getQueryParameter("adid")
                + report.getQueryParameter("ad_date")), report.getQueryParameter("check_code"));

        // A one-element array lets the anonymous callback hand its result back to the test.
        final String[] time = new String[1];
        AdManager.getInstance().fetchServerTime(new ResultCallback() {
            @Override
            public void onSuccess(String str) {
                time[0] = str;
            }

            @Override
            public void onError(int i, String str) {
                // Errors also fill the slot, so the wait ends and the digit check below fails with
                // the code in its message.
                time[0] = "error " + i;
            }
        });
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return time[0] != null;
            }
        }, 5000));
        assertTrue(time[0], time[0].matches("\\d+"));
        // The reply counts seconds, not milliseconds, and must be within 60 s of the local clock.
        assertTrue(time[0], Math.abs(Long.parseLong(time[0]) - System.currentTimeMillis() / 1000) < 60);
        // The time request carries the device's default time zone id as its tz parameter.
        assertTrue(StubServer.requests.toString(),
                StubServer.requests.contains("/getTime?tz=" + TimeZone.getDefault().getID()));
    }

    /** The revenue report the stub server received, or null. */
    static String report() {
        // The request log is locked while scanning, so the scan does not interleave with additions
        // made under the same lock.
        synchronized (StubServer.requests) {
            for (String request : StubServer.requests) {
                if (request.startsWith("/adjust/revenue?")) return request;
            }
        }
        return null;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest non-negative, and %032x pads it to 32 hex digits, because
        // BigInteger drops leading zeros.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
