/*
 * Snapshot of device and locale fields gathered in the constructor. The country is
 * AppConfig.agentId when set, otherwise the device country, lowercased in both cases.
 * refreshLocale re-reads only country, language and time zone; the other fields keep their
 * constructor values.
 */
package com.zenratra.analytics.info;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.analytics.session.Md5;
import com.zenratra.core.common.CommonUtils;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;

public class DeviceInfo {

    public String phoneBrandModel;
    public String country;
    public String language;
    public String buildVersion;
    public String screenSize;
    public String terminalId;

    public String timeZone;

    public String userAgent;

    public String extraId;//GAID

    public DeviceInfo(Context context) {
        // A null context leaves every field null.
        if (context == null) {
            return;
        }
        country = TextUtils.isEmpty(AppConfig.agentId) ? DeviceUtils.getCountry() : AppConfig.agentId;
        country=country.toLowerCase();
        language = LocalUtils.getLanguage();

        buildVersion = DeviceUtils.getBuildVersion();

        timeZone = DeviceUtils.getTimeZone();
        phoneBrandModel = DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel();
        try {
            // terminalId is generated once, as the MD5 of the device uuid plus the current time in
            // milliseconds. It is saved under gdpr_terminalId so later instances reuse it. If the
            // cache is missing or throws, the error is logged and terminalId stays null.
            String ter = AppStarter.cacheUtils.getString("gdpr_terminalId");
            if (TextUtils.isEmpty(ter)) {
                ter = Md5.md5(CommonUtils.getDeviceUuid() + System.currentTimeMillis());
                AppStarter.cacheUtils.put("gdpr_terminalId", ter);
            }
            terminalId = ter;

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Uses the http.agent system property, or an empty string when it is unset.
        String ua = System.getProperty("http.agent");
        ua = TextUtils.isEmpty(ua) ? "" : ua;
        userAgent = ua;

        screenSize = DeviceUtils.getHeightAndWidth(context);

        String gaid = CommonUtils.getGpAdId(context);
        // Falls back to an empty string when no advertising id comes back.
        extraId = TextUtils.isEmpty(gaid) ? "" : gaid;

    }


    public void refreshLocale() {
        country = TextUtils.isEmpty(AppConfig.agentId) ? DeviceUtils.getCountry() : AppConfig.agentId;
        country=country.toLowerCase();
        language = LocalUtils.getLanguage();
        timeZone = DeviceUtils.getTimeZone();

    }


}
