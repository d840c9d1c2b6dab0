/*
 * Gathers carrier and IP details for the device. The constructor reads operator name, SIM country
 * and operator code once. Each goes through the same fallback chain: the default TelephonyManager
 * value, then network values for slots 0 and 1, then SIM values for slots 0 and 1, otherwise an
 * empty string. refresh updates the network type and the Wi-Fi, cell and reported IPs, but only
 * when READ_PHONE_STATE is held. Every public field starts as an empty string, so a null context
 * or a missing permission leaves empty strings rather than nulls.
 */
package com.zenratra.analytics.info;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenratra.analytics.session.TelephonyHelper;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkInfo {

    public String operatorName = "";
    public String countryIso = "";
    public String simOperator = "";
    public String cellIp = "";
    public String ip = "";
    public String wifiIp = "";
    //当前网络类型
    public String netType = "";

    /**
     * When non-empty, refresh reports this as ip in place of the session id or the interface
     * address.
     */
    private String presetIp;//预设IP

    private boolean ready = false;

    /**
     * The three SIM-derived fields are read only here; later changes come only from refresh.
     */
    public NetworkInfo(Context context) {
        if (context == null) {
            return;
        }

        operatorName = getOperatorName(context);
        countryIso = getSimCountryIso(context);
        simOperator = getSimOperator(context);
        refresh();

    }

    /**
     * Returns the first non-empty operator code in the fallback order, without any permission
     * check. An exception from the slot lookups is logged and yields an empty string.
     */
    private String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {
                return telephonyManager.getSimOperator();
            }
            try {
                String operator = TelephonyHelper.getNetworkOperator(context, 0);

                if (!TextUtils.isEmpty(operator)) {
                    return operator;
                }

                operator = TelephonyHelper.getNetworkOperator(context, 1);
                if (!TextUtils.isEmpty(operator)) {
                    return operator;
                }

                //不行再试试判断Sim卡
                operator = TelephonyHelper.getSimOperator(context, 0);
                if (!TextUtils.isEmpty(operator)) {
                    return operator;
                }

                operator = TelephonyHelper.getSimOperator(context, 1);
                if (!TextUtils.isEmpty(operator)) {
                    return operator;
                }

            } catch (Exception e) {
                LogUtils.e("Statistics get_mcode fail");
            }
        } else {
            LogUtils.e("Statistics RequestParams getNetInfo TelephonyManager is Null");
        }
        return "";
    }


    /**
     * Unlike the other two lookups, this returns an empty string at once when READ_PHONE_STATE is
     * missing.
     */
    private String getSimCountryIso(Context context) {
        if (!AppUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {

            if (!TextUtils.isEmpty(telephonyManager.getSimCountryIso())) {
                return telephonyManager.getSimCountryIso();
            }
            try {
                String mCellCountryISO = TelephonyHelper.getNetworkCountryIso(context, 0);
                if (!TextUtils.isEmpty(mCellCountryISO)) {
                    return mCellCountryISO;
                }

                mCellCountryISO = TelephonyHelper.getNetworkCountryIso(context, 1);
                if (!TextUtils.isEmpty(mCellCountryISO)) {
                    return mCellCountryISO;
                }

                //不行再试试判断Sim卡
                mCellCountryISO = TelephonyHelper.getSimCountryIso(context, 0);
                if (!TextUtils.isEmpty(mCellCountryISO)) {
                    return mCellCountryISO;
                }

                mCellCountryISO = TelephonyHelper.getSimCountryIso(context, 1);
                if (!TextUtils.isEmpty(mCellCountryISO)) {
                    return mCellCountryISO;
                }
            } catch (Exception e) {
                LogUtils.e("Statistics get_pcode fail");
            }
        } else {
            LogUtils.e("Statistics RequestParams getNetInfo TelephonyManager is Null");
        }

        return "";
    }


    /**
     * Without READ_PHONE_STATE nothing changes, so the fields keep their previous values, which
     * are empty strings on the first run.
     */
    public void refresh() {
        if (!AppUtils.hasPermission(AppStarter.app, Manifest.permission.READ_PHONE_STATE)) {
            return;
        }
        netType = String.valueOf(DeviceUtils.getNetType(AppStarter.app));

        wifiIp = getWifiIp();

        cellIp = getCellIp();

        // ip prefers presetIp, then AppConfig.sessionId, then a fresh getCellIp call. With no
        // preset and no session id, ip therefore equals cellIp unless the interfaces changed
        // between the two calls.
        if (TextUtils.isEmpty(presetIp)) {
            ip = TextUtils.isEmpty(AppConfig.sessionId) ? getCellIp() : AppConfig.sessionId;
        } else {
            ip = presetIp;
        }

    }

    /**
     * Uses the same fallback order as getSimOperator, applied to operator names.
     */
    private String getOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {

            if (!TextUtils.isEmpty(telephonyManager.getSimOperatorName())) {
                return telephonyManager.getSimOperatorName();
            }
            try {
                String name = TelephonyHelper.getNetworkOperatorName(context, 0);

                if (!TextUtils.isEmpty(name)) {
                    return name;
                }

                name = TelephonyHelper.getNetworkOperatorName(context, 1);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }

                //不行再试试判断Sim卡
                name = TelephonyHelper.getSimOperatorName(context, 0);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }

                name = TelephonyHelper.getSimOperatorName(context, 1);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }

            } catch (Exception e) {
                LogUtils.e("Statistics get_operator fail");
            }
        } else {
            LogUtils.e("Statistics RequestParams getNetInfo TelephonyManager is Null");
        }
        return "";
    }

    /**
     * Returns the first non-loopback IPv4 address across all interfaces in enumeration order,
     * which may be a Wi-Fi interface rather than a cellular one. If none is found it falls back to
     * getWifiIp. A SocketException returns an empty string without that fallback.
     */
    public String getCellIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                Enumeration<InetAddress> enumIpAddress = ni.getInetAddresses();
                while (enumIpAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    String hostAddress;
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        hostAddress = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(hostAddress)) {
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.e("Statistics RequestParams getCellIp error");
            return "";
        }

        return getWifiIp();
    }

    //获取WiFi IPv4的地址
    private String getWifiIp() {
        // Any exception, such as a missing WifiManager, is logged and returns an empty string.
        try {
            //获取wifi服务
            WifiManager wifiManager = (WifiManager) AppStarter.app.getSystemService(Context.WIFI_SERVICE);
            // The int holds the address low byte first, so 0x0100A8C0 becomes 192.168.0.1. Masking
            // each shifted byte with 0xFF removes the sign bits that >> copies in when the last
            // octet is 128 or more.
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            // Zero means there is no Wi-Fi address, which is reported as an empty string.
            if (ipAddress != 0) {
                return (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            }
        } catch (Exception e) {
            LogUtils.e("Statistics RequestParams getWifiIp error");
        }
        return "";
    }
}
