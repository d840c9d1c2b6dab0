/*
 * Reads per-SIM network and SIM details by calling TelephonyManager methods reflectively with one
 * int argument. Each getter checks the slot's SIM state, maps the slot to a subscription id
 * through SubscriptionManager, then invokes the named method with that id. A missing method, a
 * failed call or a null return yields null.
 */
package com.zenratra.analytics.session;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenratra.utils.LogUtils;

import java.lang.reflect.Method;

public class TelephonyHelper {

    private static final String TAG = "TelephonyHelper";

    /**
     * Returns null when the SIM is not ready or the call returns nothing.
     */
    public static String getNetworkCountryIso(Context context, int slot) {
        String result = null;
        // The SIM state is queried by slot index, while the value itself is read by subscription
        // id.
        if (isSimStateReady(context, slot)){
            int subId = getSubId(context, slot);
            Object obj = invokeTelephonyMethod(context, "getNetworkCountryIso", subId);
            if (obj != null) {
                result = (String)obj;
            }
        }
        return result;
    }

    public static String getNetworkOperator(Context context, int slot) {
        String result = null;
        if (isSimStateReady(context, slot)){
            int subId = getSubId(context, slot);
            Object obj = invokeTelephonyMethod(context, "getNetworkOperator", subId);
            if (obj != null) {
                result = (String)obj;
            }
        }
        return result;
    }

    public static String getNetworkOperatorName(Context context, int slot) {
        String result = null;
        try {
            // Before API 22 the slot is ignored and the no-argument method is used.
            if (Build.VERSION.SDK_INT < 22) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telephonyManager.getNetworkOperatorName();
            } else if (isSimStateReady(context, slot)){
                int subId = getSubId(context, slot);
                Object obj = invokeTelephonyMethod(context, "getNetworkOperatorName", subId);
                if (obj != null) {
                    result = (String)obj;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return result;
    }

    public static String getSimCountryIso(Context context, int slot) {
        String result = null;
        if (isSimStateReady(context, slot)){
            int subId = getSubId(context, slot);
            Object obj = invokeTelephonyMethod(context, "getSimCountryIso", subId);
            if (obj != null) {
                result = (String)obj;
            }
        }
        return result;
    }

    public static String getSimOperator(Context context, int slot) {
        String result = null;
        if (isSimStateReady(context, slot)){
            int subId = getSubId(context, slot);
            Object obj = invokeTelephonyMethod(context, "getSimOperator", subId);
            if (obj != null) {
                result = (String)obj;
            }
        }
        return result;
    }

    public static String getSimOperatorName(Context context, int slot) {
        String result = null;
        if (isSimStateReady(context, slot)){
            int subId = getSubId(context, slot);
            Object obj = invokeTelephonyMethod(context, "getSimOperatorName", subId);
            if (obj != null) {
                result = (String)obj;
            }
        }
        return result;
    }

    public static boolean isSimStateReady(Context context, int slot) {
        Object obj = invokeTelephonyMethod(context, "getSimState", slot);
        if (obj != null) {
            // The reflected call returns a boxed int, so its text form parses back to the state
            // constant.
            int state = Integer.parseInt(obj.toString());
            // Any state other than absent or unknown counts as ready, including locked states such
            // as PIN required.
            if (state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN) {
                return true;
            }
        }
        return false;
    }

    public static int getSubId(Context context, int slot) {
        int result = -1;
        // Below API 22 no lookup is done and -1 is returned, and callers pass -1 on to the
        // reflected method.
        if (Build.VERSION.SDK_INT < 22) {
            return result;
        }

        try {
            Object subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            Class<?> clazz = Class.forName("android.telephony.SubscriptionManager");
            Method method = clazz.getMethod("getSubId", int.class);
            Object obj = method.invoke(subscriptionManager, Integer.valueOf(slot));
            if (obj != null) {
                int[] subscriptionIds = (int[]) obj;
                // Only the first subscription id for the slot is used. An empty array throws here,
                // the exception is caught, and the result stays -1.
                LogUtils.d(TAG + "_getSubidBySlotId slotId:" + slot + ";" + subscriptionIds[0]);
                result = subscriptionIds[0];
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return result;
    }

    public static Object invokeTelephonyMethod(Context context, String methodName, int slotId) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The method is looked up on the manager's runtime class by name and a single int
            // parameter; getMethod finds public methods only.
            Class<?> clazz = Class.forName(manager.getClass().getName());
            Method method = clazz.getMethod(methodName, int.class);
            Object result = method.invoke(manager, slotId);
            if (result != null){
                return result;
            }
        } catch (Exception ignore) {}

        return null;
    }
}
