/*
 * The stub of the SDK's own servers, on 127.0.0.1, for the start console and the tests: the ad config (the JSON
 * file stubs/console/ad_config.json, encoded as LocalUtils.decode reads it, with the key AdConfigProtocol.KEY), the server time
 * and the ad revenue report (logged).
 */
package com.taltanor.console;

import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class StubServer implements HttpHandler {

    /** Where the config it serves lies, from the project's folder. */
    static final File DIR = new File("stubs/console");

    /** The request lines it was sent, oldest first. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private static HttpServer server;

    /** The config text served, in plain JSON; tests may replace it. */
    public static String config;

    /** Starts the server once and points the app's SDK_SERVER_URL setting at it; returns its URL. */
    public static String startForApp() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new StubServer());
            server.start();
        }
        config = new String(Files.readAllBytes(new File(DIR, "ad_config.json").toPath()), StandardCharsets.UTF_8);
        requests.clear();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg);
        info.applicationInfo.metaData.putString("SDK_SERVER_URL", url);
        return url;
    }

    /** The ad-config protocol's encoding: the reverse of LocalUtils.decode. */
    public static String encode(String text, String key) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (bytes[i] ^ k[i % k.length]);
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        System.out.println("SERVER> " + path + (query == null ? "" : "?" + query));
        byte[] body;
        int code = 200;
        if (path.startsWith("/v5/")) {
            body = encode(config, com.zenratra.core.plugin.AdConfigProtocol.KEY).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/getTime")) {
            body = String.valueOf(System.currentTimeMillis() / 1000).getBytes(StandardCharsets.UTF_8);
        } else {
            // The revenue report and anything else: logged above, answered with an empty OK (an image: not found).
            body = new byte[0];
            code = path.endsWith(".png") || path.endsWith(".jpg") ? 404 : 200;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
