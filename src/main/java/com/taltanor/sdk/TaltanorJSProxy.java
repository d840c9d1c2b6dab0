/*
 * Forwards ad events from Java to the JavaScript side by building a call expression and handing it
 * to Js.eval. Each on* method sends the delegate tag FunctionName_AdListener, an event name, the
 * ad type's key and one value, all joined into a single string. setInvokeDelegate swaps the JS
 * function that receives these calls. isVideoReady exposes a flag that only setIsReadyVideo
 * changes.
 */
package com.taltanor.sdk;

import com.taltanor.sdk.ad.able.AdType;
import com.taltanor.sdk.bridge.Js;
import com.taltanor.sdk.utils.DLog;

/**
 *
 *  使用方式
 *
 *  TaltanorJSProxy.setInvokeDelegate("functioninvokeDelegate");
 *  TaltanorJSProxy.jsVokeMethod("invokeDelegateFunction", "params");
 *
 *
 */


public class TaltanorJSProxy {

    private static final String TAG = "TaltanorJSProxy";




    //sdk上JS广播方法。命名都是JS方法名
    public static final String onAdError        = "onAdError";
    public static final String onAdShow         = "onAdShow";
    public static final String onAdClick        = "onAdClick";
    public static final String onAdClose        = "onAdClose";

    public static final String onAdLoaded       = "onAdLoaded";             //广告加载成功
    public static final String onAdReward       = "onAdReward";             //视频广告奖励
    public static final String onAdStateChange  = "onAdStateChange";        //视频广播状态更新


    // 调用的JS方法的方法
    static String vokeMethod = "taltanorSDK.vokeMethod";
    // 代理方法名
    public static final String FunctionName_AdListener = "FunctionName_AdListener";

    /**
     * Starts false and changes only through setIsReadyVideo; nothing in this class derives it from
     * ad events.
     */
    private static boolean  isReadyVideo = false;           //视频是否可以播放

    /**
     * 给视频广播用的
     * @return 视频是否可以播放
     */
    public static boolean isVideoReady(){
        return isReadyVideo;
    }

    /**
     * 把所有参数用逗号拼成一个字符串，传给JS代理方法
     * @param params 参数
     * @return 拼好的参数字符串
     */
    public static String jsVokeMethod(String... params){
        // All parameters become one JS string literal, comma separated. For example, ("a", "b\"c")
        // evaluates taltanorSDK.vokeMethod("a,b\"c");. Commas inside a parameter are not escaped, so
        // the receiver cannot tell them from separators. With no parameters the literal is "".
        String func = "\"";
        for (int i = 0; i < params.length; i++) {
            // 转义，避免参数内容破坏JS字符串
            String param = String.valueOf(params[i]);
            // Backslashes are doubled first, because doing it later would double the backslashes
            // just added for quotes and line breaks. For example, say "hi" becomes say \"hi\",
            // which stays inside the literal.
            func += param.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
            if(i < params.length - 1){
                func += ",";
            }
        }
        func += "\"";
        // vokeMethod holds the current delegate name, so after setInvokeDelegate("foo") the
        // evaluated text is foo("...");.
        Js.eval(vokeMethod + "("+ func +");");
        // Returns only the quoted literal, not the whole call expression.
        return func;
    }




    // 视频广告状态更新
    public static void onAdStateChange(AdType adType, boolean phase){
        // phase becomes the text true or false and is sent as the last field.
        jsVokeMethod(FunctionName_AdListener, onAdStateChange, adType.key, phase + "");
    }


    // 广告加载成功
    public static void onAdLoaded(AdType adType){
        // Events with no payload of their own send the fixed word call as the last field, so they
        // keep the same four-field shape as the events that carry a value.
        jsVokeMethod(FunctionName_AdListener, onAdLoaded, adType.key, "call");
    }

    // 广告错误回调
    static public void onAdError(AdType adtype, String error){
        String delegate = jsVokeMethod(FunctionName_AdListener, onAdError, adtype.key, error);
        // Passes the quoted literal from above, error text included, to DLog.toast.
        DLog.toast("jsVokeMethod:", delegate);
    }

    // 广告出现回调
    static public void onAdShow(AdType adType){
        jsVokeMethod(FunctionName_AdListener, onAdShow, adType.key, "call");
    }

    // 广告点击回调
    static public void onAdClick(AdType adType){
        jsVokeMethod(FunctionName_AdListener, onAdClick, adType.key, "call");
    }

    // 广告关闭回调
    static public void onAdClose(AdType adType){
        jsVokeMethod(FunctionName_AdListener, onAdClose, adType.key, "call");
    }

    //广告视频回馈
    public static void onAdReward(AdType adtype){
        jsVokeMethod(FunctionName_AdListener, onAdReward, adtype.key, "call");
    }


    //设置JS方法，参数除了个方法名
    public static void setInvokeDelegate(String methodName){
        DLog.d(TAG, "setInvokeDelegate: setInvokeDelegate->  " + methodName);
        // Applies to every event sent after this call; calls already sent are not affected.
        vokeMethod = methodName;
    }

    //设置视频可以播放
    public static void setIsReadyVideo(boolean result){
        isReadyVideo = result;
    }
}
