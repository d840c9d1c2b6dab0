package com.taltanor.sdk.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taltanor.sdk.TaltanorGT;

/**
 * Logging helpers under the "TaltanorSDK" tag. Every method except setDebug does nothing until
 * setDebug(true) is called.
 */
public class DLog {

	public static final String FLAG = "TaltanorSDK";
	public static final int SDKCODE = 1001;
	private static boolean appDebug;

	/**
	 * log详细信息
	 * @param message
	 */
	public static void d(String message) {
		// Empty or null messages are dropped. Logging failures are swallowed so callers never see
		// an exception.
		if(appDebug){
			if (TextUtils.isEmpty(message)) {
				return;
			}
			try {
				Log.i(FLAG, message);
				return;
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * 打印log格式 clazzName__methodName__tag==>message，tag为null时省略tag
	 * @param clazzName
	 * @param methodName
	 * @param tag
	 * @param message
	 */
	public static void d(String clazzName, String methodName, String tag, String message) {
		// Example: ("A", "m", null, "hi") logs "A__m==>hi"; with tag "t" it logs "A__m__t==>hi".
		if(appDebug){
			if(tag == null){
				d(clazzName+"__"+methodName + "==>" + message);
			}else{
				d(clazzName+"__"+methodName + "__" + tag + "==>" + message);
			}
		}
	}
	
	/**
	 * 比如e("login","success");
	 * 那么打印log格式 login-> success
	 * @param tag
	 * @param message
	 */
	public static void e(String tag, String message) {
		if(appDebug){
			try {
				Log.e(FLAG, tag+ "-> " +message);
				return;
			} catch (Exception e) {
				return;
			}
		}
	}
	
	/**
	 * 比如log异常
	 * 
	 * @param throwable
	 */
	public static void e(Throwable throwable) {
		if (!appDebug) {
			return;
		}
		try {
			Log.e(FLAG, "error:", throwable);
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * A non-empty message is prefixed with the current thread name, e.g. "{Thread:main} msg". An
	 * empty message falls back to "error:".
	 */
	public static void e(String message,
			Throwable throwable) {
		if (!appDebug) {
			return;
		}
		try {
			if (!TextUtils.isEmpty(message))
				Log.e(FLAG, "{Thread:"
						+ Thread.currentThread().getName() + "} " + message,
						throwable);
			else Log.e(FLAG, "error:", throwable);
		}catch(Exception e) {
		}
	}

	/**
	 * 比如e("log");
	 * 那么打印log格式 log
	 * @param msg
	 */
	public static void e(String msg) {
		if(appDebug){
			try {
				Log.e(FLAG, msg);
				return;
			} catch (Exception e) {
				return;
			}
		}
	}
	
	/**
	 * 比如d("Js","load finish");
	 * 那么打印log格式 Js-> load finish
	 * @param tag
	 * @param message
	 */
	public static void d(String tag, String message) {
		// Unlike e(tag, message), an empty tag drops the whole line.
		if(appDebug){
			if(TextUtils.isEmpty(tag)){
				return;
			}
			try {
				Log.i(FLAG, tag+ "-> " +message);
				return;
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * 比如w("login","success");
	 * 那么打印log格式 login-> success
	 * @param tag
	 * @param message
	 */
	public static void w(String tag, String message) {
		if (appDebug) {
			try {
				Log.w(FLAG, tag + "-> " + message);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 当 【DEBUG】配置成true时，此方法，能弹出吐司
	 * @param msg
	 * @param postFix
	 */
	public static void toast(final String msg, final String postFix) {
		// Needs TaltanorGT.activity. If it is null, the exception is caught and no toast is shown.
		if (appDebug) {
			try {
				TaltanorGT.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(TaltanorGT.activity, msg+": "+postFix+"\nonly debug show", Toast.LENGTH_SHORT).show();
					}
				});
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * This line is written at debug level even when logging is being turned off, so the switch
	 * itself is always visible.
	 */
	public static void setDebug(boolean debug) {
		Log.d(FLAG, "set appDebug = "+debug);
		appDebug = debug;
	}

	public static void fc(String methodPath) {
		if(appDebug){
			d("Method ["+ methodPath +"] called!");
		}
	}
	static public boolean isDebug() {
		return appDebug;
	}

	/**
	 * Each non-empty field is wrapped in brackets, e.g. (A, m, null, null, null, "hi") logs "
	 * [class:A] [methodName:m] hi". Nothing is logged when every field is empty.
	 */
	public static void d(String clazzName, String methodName,String adPlatform , String adType, String page, String message){
		if(!appDebug){
			return;
		}
		StringBuilder msg = new StringBuilder();
		if(!TextUtils.isEmpty(clazzName)){
			msg.append(" [class:").append(clazzName).append("]");
		}
		if(!TextUtils.isEmpty(methodName)) {
			msg.append(" [methodName:").append(methodName).append("]");
		}
		if(!TextUtils.isEmpty(adPlatform)){
			msg.append(" [adPlatform:").append(adPlatform).append("]");
		}
		if(!TextUtils.isEmpty(adType)){
			msg.append(" [adType:").append(adType).append("]");
		}
		if(!TextUtils.isEmpty(page)){
			msg.append(" [page:").append(page).append("]");
		}
		if(!TextUtils.isEmpty(message)){
			msg.append(" ").append(message);
		}
		if(!TextUtils.isEmpty(msg)) {
			d(msg.toString());
		}
	}

}
