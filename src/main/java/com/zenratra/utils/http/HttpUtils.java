/*
 * Sends GET requests off the main thread: get rewrites the URL through the SDK_SERVER_URL setting,
 * appends encoded parameters, and starts a daemon thread that runs execute. execute connects with
 * 15-second timeouts, reads a 2xx body and posts onResponse or onFailure through a main-looper
 * Handler, so callbacks run on the main thread.
 */
package com.zenratra.utils.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步 HTTP GET：每个请求一个后台线程，回调在主线程。
 * <p>
 * Setting: when the manifest meta-data {@code SDK_SERVER_URL} (e.g. "http://127.0.0.1:8080") is
 * set, the scheme, host and port of every URL are replaced with it, keeping path and query; the
 * URLs the code names stay the defaults.
 */
public class HttpUtils {

    static final String SERVER_URL_KEY = "SDK_SERVER_URL";
    private static final int TIMEOUT_MS = 15000;

    public static void get(String url, Callback callback) {
        get(url, null, callback);
    }

    /**
     * Sends a GET in the background.
     * @param url      the URL, may already have a query
     * @param params   query parameters (URL-encoded and appended), may be null
     * @param callback called on the main looper
     */
    public static void get(String url, Map<String, String> params, final Callback callback) {
        // Both URL steps run on the caller's thread, and parameters are appended after the host
        // rewrite.
        final Request request = new Request(buildUrl(resolveUrl(url), params));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                execute(request, callback);
            }
        }, "HttpUtils");
        thread.setDaemon(true);
        thread.start();
    }

    private static void execute(final Request request, final Callback callback) {
        // Created per request on the worker thread; posting through it moves the callback to the
        // main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        HttpURLConnection conn = null;
        try {
            LogUtils.d("HttpUtils get " + request.url);
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            // A status such as 404 or 500 becomes an IOException, so it reaches onFailure through
            // the catch below.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + request.url);
            }
            final Response response = new Response(readAll(conn.getInputStream()));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(response);
                }
            });
        } catch (final IOException e) {
            LogUtils.e("HttpUtils get failed: " + e.getMessage());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(request, e);
                }
            });
        } finally {
            // Reached on success and failure alike; the body is fully read before the response is
            // posted, so disconnecting here comes after its use.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1, and closes the stream even when a read throws.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char sep = url.indexOf('?') == -1 ? '?' : '&';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent empty, as "k=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                builder.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                sep = '&';
            }
        } catch (java.io.UnsupportedEncodingException e) {
            LogUtils.e(e.getMessage());
        }
        return builder.toString();
    }

    /** Points the URL at the SDK_SERVER_URL setting when it is set. */
    private static String resolveUrl(String url) {
        // Until AppStarter.app is set the setting can't be read, and URLs go out unchanged.
        String server = AppStarter.app == null ? null : AppUtils.getMetaDataInApp(AppStarter.app, SERVER_URL_KEY);
        int start = url.indexOf("://");
        if (TextUtils.isEmpty(server) || start == -1) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        return server + (end == -1 ? "" : url.substring(end));
    }
}
