/*
 * Handles the splash-time configuration download. It decodes the body with AdConfigProtocol.KEY,
 * parses it through service.parseRemoteAdData, and stores it under LAST_AD_CONFIG_DATA, the same
 * key ConfigCallback writes. Unlike ConfigCallback, it changes neither the service's loading flags
 * nor lastUpdateTime.
 */
package ads.config;

import android.text.TextUtils;

import ad.manager.AdManager;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.AdConfigProtocol;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;

class SplashConfigCallback implements Callback
{
    final AdConfigService service;

    SplashConfigCallback(AdConfigService service)
    {
        this.service = service;
    }

    @Override
    public void onFailure(Request request, IOException ioe)
    {
        LogUtils.d("AdConfigService loadRemoteSplashData_onFailure: " + ioe.getMessage());
        // A failed request still signals completion, so whatever waits on onSplashConfigLoaded is
        // not left waiting.
        AdManager.getInstance().onSplashConfigLoaded();
    }

    @Override
    public void onResponse(Response resp)
    {
        LogUtils.d("AdConfigService loadRemoteSplashData_onResponse.");

        try
        {
            String data = LocalUtils.decode(new String(resp.responseContent, "utf-8"), AdConfigProtocol.KEY);
            if (TextUtils.isEmpty(data))
            {
                LogUtils.e("AdConfigService loadRemoteSplashData is empty.");
                AdManager.getInstance().onSplashConfigLoaded();
                return;
            }

            // Only text that parses is cached, and only when it differs from the stored copy.
            if (service.parseRemoteAdData(data))
            {
                String lastData = AppStarter.cacheUtils.getString("LAST_AD_CONFIG_DATA");

                boolean needSave = true;
                if (!TextUtils.isEmpty(lastData)
                        && lastData.equals(data))
                {
                    needSave = false;
                }

                LogUtils.d("AdConfigService loadRemoteSplashData_needUpdateConfig: " + needSave);
                if (needSave)
                    AppStarter.cacheUtils.put("LAST_AD_CONFIG_DATA", data);
            } else
            {
                LogUtils.e("--- AdConfigService_loadRemoteSplashData the remote_ad configs is error, use location nagds configs ---");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.e("AdConfigService loadRemoteSplashData Exception: " + e.getMessage());
        }

        // Reached after success, parse failure and caught exceptions alike; the empty-data path
        // makes its own call.
        AdManager.getInstance().onSplashConfigLoaded();
    }
}
