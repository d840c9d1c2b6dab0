/*
 * Receives the advertising id read by PlayServicesUtils and stores non-empty values in
 * AppStarter's cache under the key that CommonUtils.getGpAdId checks first.
 */
package com.zenratra.core.common;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.PlayServicesUtils;

final class PlayAdIdReadCallback implements PlayServicesUtils.PlayAdIdReadListener {
    @Override
    public void onPlayAdIdRead(String playAdId) {
        LogUtils.d("CommonUtils_getPlayAdId playAdId: " + playAdId);
        if (!TextUtils.isEmpty(playAdId)) {
            //缓存GPAdId
            AppStarter.cacheUtils.put("gp_ad_id", playAdId);
        }
    }
}
