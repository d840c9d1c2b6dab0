/*
 * HTTP callback for the ad revenue report. It only writes a debug log line on failure or on
 * success, and nothing is retried.
 */
package ad.manager;

import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;

/** 发送广告收益后的回调，仅打印日志 */
class RevenueCallback implements Callback {
    final AdManager manager;

    RevenueCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LogUtils.d("send adRevence onFailure!");
    }

    @Override
    public void onResponse(Response response) {
        LogUtils.d("send adRevence success!");
    }
}
