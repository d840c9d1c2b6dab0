package com.zenratra.utils.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /** A page as the HTML pages' hosts are: a JsModel with data of its own. */
    public static class TestPage implements JsModel {
        String title = "Offers";
        Activity closedBy;
    }

    /** A module as OfferModule and the others are: public static methods. */
    public static class TestModule {
        public static JSONObject getData(TestPage page, JSONObject args) throws JSONException {
            return new JSONObject().put("title", page.title).put("index", args.getInt("index"));
        }

        public static void close(Activity activity, TestPage page) {
            page.closedBy = activity;
        }
    }

    private Activity activity;
    private WebView webView;
    private TestPage page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        page = new TestPage();
        JSBridge.getConfig().clear();
        JSBridge.getConfig().setProtocol("OfferBridge").registerModule(TestModule.class);
    }

    @Test
    public void promptReachesTheRegisteredModule() throws JSONException {
        String answer = JSBridge.callJsPrompt(activity, webView, page, "OfferBridge://TestModule.getData?{\"index\":3}");
        JSONObject json = new JSONObject(answer);
        assertEquals("Offers", json.getString("title"));
        assertEquals(3, json.getInt("index"));

        assertEquals("", JSBridge.callJsPrompt(activity, webView, page, "OfferBridge://TestModule.close"));
        assertSame(activity, page.closedBy);
    }

    @Test
    public void unknownCallsAnswerEmpty() {
        assertEquals("", JSBridge.callJsPrompt(activity, webView, page, "OfferBridge://TestModule.nothing?{}"));
        assertEquals("", JSBridge.callJsPrompt(activity, webView, page, "MoreBridge://TestModule.getData?{\"index\":1}"));
        assertEquals("", JSBridge.callJsPrompt(activity, webView, page, "OfferBridge://TestModule.getData?not json"));
        JSBridge.getConfig().clear();
        assertEquals("", JSBridge.callJsPrompt(activity, webView, page, "OfferBridge://TestModule.getData?{\"index\":1}"));
    }
}
