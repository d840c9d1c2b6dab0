package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.ralvodex.adboost.model.AdDataManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * What the self-ad tests share: the self-ad data, the AdActivity the app started, and the HTML pages' prompt().
 */
final class SelfAdsTestSupport {

    /** The bundled self-ad data (assets adboost/adboost_data.json), to change before useData. */
    static JSONObject bundledData() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("adboost/adboost_data.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        return new JSONObject(out.toString("UTF-8"));
    }

    /** Puts the data where the self-ad system reads it (AdConstants.adDataPath) and has it read again. */
    static void useData(JSONObject data) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "adboost/adboost_data.json");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        AdConstants.adDataPath = file.getAbsolutePath();
        AdDataManager.reload();
    }

    /** The next activity the app started: it must be AdActivity with this view_type; it is built and shown. */
    static ActivityController<AdActivity> startedAdActivity(int viewType) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(viewType, intent.getIntExtra("view_type", 0));
        return Robolectric.buildActivity(AdActivity.class, intent).setup();
    }

    /** The next Intent the app started. */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** What the page's prompt(message) gets back: the web view's chrome client answers it as in a browser. */
    static String prompt(AdActivity activity, String message) {
        WebView webView = activity.findViewById(R.id.ralvodex_webView);
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, shadowOf(webView).getLastLoadedUrl(), message, "", result);
        return result.getStringResult();
    }

    /** The url the page's web view loaded last. */
    static String loadedUrl(AdActivity activity) {
        WebView webView = activity.findViewById(R.id.ralvodex_webView);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
