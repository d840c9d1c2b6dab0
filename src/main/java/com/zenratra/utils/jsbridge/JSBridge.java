package com.zenratra.utils.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zenratra.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * HTML 页面通过 prompt() 调用原生模块的桥。
 * <p>
 * Protocol. The page calls {@code prompt("<protocol>://<Module>.<method>?<json>")}, e.g.
 * {@code prompt('OfferBridge://OfferModule.getOfferData?{}')}; the "?&lt;json&gt;" part may be left
 * out. &lt;protocol&gt; is the one set by {@code getConfig().setProtocol(..)}, &lt;Module&gt; the simple
 * name of a class given to {@code registerModule(..)}, &lt;method&gt; a public static method of it,
 * and &lt;json&gt; a JSON object of arguments. Each parameter of the method gets, by its declared
 * type: JSONObject → the arguments ({} when none), a type the page is an instance of (JsModel,
 * WebPage, OfferWallPage ...) → the page, Activity/Context → the activity, WebView → the web
 * view, String → the argument text as sent; any other → null. The method runs on the main thread
 * and prompt() returns {@code String.valueOf(result)} (a JSONObject as its JSON text), or "" for
 * void, null, a message of another protocol, an unknown module/method or a thrown exception.
 * <p>
 * After each page load {@link #injectJs(WebView)} defines
 * {@code window.<protocol>.call(module, method, args)}, which sends that prompt and returns the
 * answer parsed as JSON when it is JSON, else the text; then it calls
 * {@code window.onBridgeReady()} when the page defines it.
 */
public class JSBridge {

    private static final JsBridgeConfig config = new JsBridgeConfig();

    public static JsBridgeConfig getConfig() {
        return config;
    }

    /**
     * Defines window.&lt;protocol&gt;.call in the loaded page (see the class comment).
     * @param webView the page's web view
     */
    public static void injectJs(WebView webView) {
        String protocol = config.protocol;
        if (TextUtils.isEmpty(protocol) || webView == null) {
            return;
        }
        String js = "(function(){window." + protocol + "={call:function(m,f,a){"
                + "var r=prompt('" + protocol + "://'+m+'.'+f+'?'+JSON.stringify(a||{}));"
                + "try{return JSON.parse(r);}catch(e){return r;}}};"
                + "if(typeof window.onBridgeReady=='function'){window.onBridgeReady();}})();";
        webView.evaluateJavascript(js, null);
    }

    /**
     * Runs the module method a prompt() message names (see the class comment).
     * @param activity the page's activity
     * @param webView  the page's web view
     * @param page     the page
     * @param message  the text given to prompt()
     * @return the method's result as text, "" when there is none
     */
    public static String callJsPrompt(Activity activity, WebView webView, JsModel page, String message) {
        String prefix = config.protocol + "://";
        if (TextUtils.isEmpty(config.protocol) || message == null || !message.startsWith(prefix)) {
            LogUtils.d("JSBridge callJsPrompt not a bridge call: " + message);
            return "";
        }
        String call = message.substring(prefix.length());
        String argText = "";
        int query = call.indexOf('?');
        if (query != -1) {
            argText = call.substring(query + 1);
            call = call.substring(0, query);
        }
        int dot = call.lastIndexOf('.');
        Class<?> module = dot == -1 ? null : config.modules.get(call.substring(0, dot));
        Method method = module == null ? null : findMethod(module, call.substring(dot + 1));
        if (method == null) {
            LogUtils.e("JSBridge callJsPrompt no such module method: " + call);
            return "";
        }
        try {
            JSONObject args = TextUtils.isEmpty(argText) ? new JSONObject() : new JSONObject(argText);
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == JSONObject.class) {
                    values[i] = args;
                } else if (types[i].isInstance(page)) {
                    values[i] = page;
                } else if (types[i].isInstance(activity)) {
                    values[i] = activity;
                } else if (types[i].isInstance(webView)) {
                    values[i] = webView;
                } else if (types[i] == String.class) {
                    values[i] = argText;
                }
            }
            Object result = method.invoke(null, values);
            return result == null ? "" : String.valueOf(result);
        } catch (JSONException e) {
            LogUtils.e("JSBridge callJsPrompt bad arguments " + argText + ": " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e("JSBridge callJsPrompt " + call + " failed: " + e);
        }
        return "";
    }

    private static Method findMethod(Class<?> module, String name) {
        for (Method method : module.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }
}
