/*
 * Receives the main ad-configuration download for AdConfigService. It decodes the body with
 * AdConfigProtocol.KEY, hands the text to service.parseRemoteAdData, and stores it under
 * LAST_AD_CONFIG_DATA when it differs from the stored copy. It also writes the service's static
 * lastUpdateTime, in seconds.
 */
package ads.config;

import android.text.TextUtils;

import ad.manager.AdManager;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.AdConfigProtocol;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;

/**
 * Handles the main remote configuration response. Both callbacks set isRemoteLoadFinished, clear
 * isRemoteLoading and end with onConfigLoaded.
 */
class ConfigCallback implements Callback
{
    final AdConfigService service;

    ConfigCallback(AdConfigService service)
    {
        this.service = service;
    }

    @Override
    public void onFailure(Request request, IOException ioe)
    {
        service.isRemoteLoadFinished = true;
        service.isRemoteLoading = false;
        LogUtils.e("AdConfigService loadRemoteData_onFailure " + ioe.getMessage());
        AdManager.getInstance().onConfigLoaded();
    }

    @Override
    public void onResponse(Response resp)
    {
        LogUtils.d("AdConfigService loadRemoteData_onResponse ");

        // The flags are cleared before decoding, so an exception while parsing still leaves the
        // service marked as not loading.
        service.isRemoteLoadFinished = true;
        service.isRemoteLoading = false;

        try
        {
            String data = LocalUtils.decode(new String(resp.responseContent, "utf-8"), AdConfigProtocol.KEY);
            if (TextUtils.isEmpty(data))
            {
                LogUtils.e("AdConfigService loadRemoteData ngAdsData is empty.");
                // This early return leaves lastUpdateTime unchanged, as a failure does.
                AdManager.getInstance().onConfigLoaded();
                return;
            }

            if (AppUtils.getMetaDataInDeubg(AppStarter.app, "SHOW_ADCONFIGS_JSON"))
            {
                LogUtils.d("AdConfigService loadRemoteData ngAdsData: " + data);
            }

            if (!service.parseRemoteAdData(data))
            {
                LogUtils.e("AdConfigService--- the remote_ad configs is error, use location nagds configs ---");

                // Backdates the update time by updateFreqHours − 1 periods of secondsPerHour. For
                // example, with updateFreqHours 6 it lands 5 * secondsPerHour seconds before now.
                long now = System.currentTimeMillis() / 1000;
                AdConfigService.lastUpdateTime = now - (AdConfigService.secondsPerHour * (AdConfigService.updateFreqHours - 1));
            } else
            {
                String lastData = AppStarter.cacheUtils.getString("LAST_AD_CONFIG_DATA");

                boolean needSave = true;
                // A missing or empty stored copy counts as changed; identical text skips the
                // write.
                if (!TextUtils.isEmpty(lastData) && lastData.equals(data))
                {
                    needSave = false;
                }

                LogUtils.d("AdConfigService loadRemoteData_needUpdateConfig: " + needSave);
                if (needSave)
                    AppStarter.cacheUtils.put("LAST_AD_CONFIG_DATA", data);

                // Only a parsed, valid configuration stamps the current time in seconds.
                AdConfigService.lastUpdateTime = System.currentTimeMillis() / 1000;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.e("AdConfigService Receive cfg data Exception: " + e.getMessage());
        }

        // Reached after a caught exception too. The early return above makes its own call.
        AdManager.getInstance().onConfigLoaded();
    }

}
