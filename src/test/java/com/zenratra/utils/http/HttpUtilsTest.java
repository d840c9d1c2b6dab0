/*
 * Tests HttpUtils.get against a local HttpServer that echoes each request's path and query as the
 * body. A recorder callback stores the body or the failure in the result field and checks that it
 * runs on the main looper, and await() runs that looper until a result arrives. The tests cover
 * adding query parameters, treating non-200 statuses as failures, and sending a named host to the
 * local server through the SERVER_URL_KEY manifest setting.
 */
package com.zenratra.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenratra.core.plugin.AppStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * A new server is started for each test on a free port and stopped afterwards.
     */
    private HttpServer server;
    private String base;
    /**
     * Null until a callback runs, which is what await() waits on: a String body or an IOException.
     */
    private Object result;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with the path and query it got.
        server.createContext("/v5", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = exchange.getRequestURI().toString().getBytes(StandardCharsets.UTF_8);
                // The body length is known in advance, so it is sent as the Content-Length.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points AppStarter.app at the test application, whose package metadata the third test
        // edits.
        AppStarter.app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Callback recorder() {
        return new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The callback checks it runs on the main looper, so the test fails if HttpUtils
                // answers on its worker thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                result = e;
            }

            @Override
            public void onResponse(Response response) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                result = new String(response.responseContent, StandardCharsets.UTF_8);
            }
        };
    }

    private Object await() throws InterruptedException {
        // Tries up to 500 times, 10 ms apart (about five seconds), running the main looper each
        // time so a posted callback can run.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", result);
        return result;
    }

    @Test
    public void getSendsTheParametersAndAnswersOnTheMainLooper() throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("strategy-id", "7");
        params.put("ext-strategy-ids", "a b,c");
        // The URL already has "?t=12", so the parameters must follow with "&".
        HttpUtils.get(base + "/v5/1/key/us?t=12", params, recorder());

        String body = (String) await();
        assertTrue(body, body.startsWith("/v5/1/key/us?t=12&"));
        assertTrue(body, body.contains("strategy-id=7"));
        // The value is form-encoded: the space becomes "+" and the comma becomes "%2C".
        assertTrue(body, body.contains("ext-strategy-ids=a+b%2Cc"));
    }

    @Test
    public void statusOutsideOkIsAFailure() throws Exception {
        // Only "/v5" has a handler, so "/missing" gets a 404 from the server, which reaches
        // onFailure as an IOException.
        HttpUtils.get(base + "/missing", recorder());
        assertTrue(await() instanceof IOException);
    }

    @Test
    public void serverSettingPointsTheNamedHostAtTheStubServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package's application info is changed in place so the metadata HttpUtils reads
        // includes the server setting.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(HttpUtils.SERVER_URL_KEY, base);

        HttpUtils.get("https://ads-config.example/v5/1/key/us?t=3", recorder());
        // The request is answered by the local server, and the path and query of the named URL
        // arrive unchanged.
        assertEquals("/v5/1/key/us?t=3", await());
    }
}
