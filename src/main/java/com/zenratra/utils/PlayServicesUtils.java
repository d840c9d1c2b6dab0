package com.zenratra.utils;

import android.content.Context;

/**
 * Google Play 服务：广告 ID
 */
public class PlayServicesUtils {

    /** Receives the Google advertising id. */
    public interface PlayAdIdReadListener {
        /**
         * @param playAdId the advertising id, or null when Play services are absent or fail
         */
        void onPlayAdIdRead(String playAdId);
    }

    /**
     * Reads the advertising id on a background thread through
     * com.google.android.gms.ads.identifier.AdvertisingIdClient, found by reflection so the
     * SDK runs without Play services; the listener is called on that thread.
     */
    public static void getPlayAdId(final Context context, final PlayAdIdReadListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String playAdId = null;
                try {
                    Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                    Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
                    playAdId = (String) info.getClass().getMethod("getId").invoke(info);
                } catch (Throwable e) {
                    LogUtils.d("PlayServicesUtils getPlayAdId unavailable: " + e);
                }
                if (listener != null) {
                    listener.onPlayAdIdRead(playAdId);
                }
            }
        }, "PlayAdId");
        thread.setDaemon(true);
        thread.start();
    }
}
