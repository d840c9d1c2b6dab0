/*
 * Base state for one network's ad adapter: it holds the AdBase record being served, a listener,
 * and two flags, loading and loaded. load stamps a start time on the record and sets loading.
 * checkTimeout later clears loading and records a failure time if the ad is still not ready after
 * the delay. reset clears only loaded. Subclasses supply isAdReady and getAdType, and isReady
 * ignores its placement and defers to isAdReady.
 */
package app.ads.adapter;

import android.text.TextUtils;

import ads.listener.AdsListener;
import com.ralvodex.ads.model.AdBase;

public abstract class AdAdapter {

    public AdsListener listener = new AdsListener();
    public AdBase ad;
    public boolean loaded = false;
    public boolean loading = false;

    protected String placement = null;
    protected String adType = null;

    public abstract boolean isAdReady();

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    public void setAd(AdBase ad) {
        this.ad = ad;
    }

    public void reset() {
        loaded = false;
    }

    public void onLoaded() {
    }

    public void onFailed() {
    }

    public void onShow() {
    }

    public void onClose() {
    }

    public abstract String getAdType();

    public void load(AdBase ad) {
        // Returns early while a load is in progress, so a second call cannot restart the timer; a
        // null ad or a null or empty adId also leaves all state untouched.
        if (loading || ad == null || ad.adId == null || TextUtils.isEmpty(ad.adId)) {
            return;
        }
        this.ad = ad;
        this.ad.adStartLoadTime = System.currentTimeMillis();
        this.ad.adLoadedTime = 0;
        this.ad.lastLoadFailedTime = 0;
        loading = true;
        onLoaded();
    }

    // Marks the load as failed once it has run for at least delay ms without the ad becoming ready.
    public boolean checkTimeout(String placement, int delay) {
        // Example: a load started at 1000 ms with delay 5000, checked at 6000 ms, gives 5000 >=
        // 5000 and times out; a start time of 0 means the timer was already cleared.
        boolean timeout = loading && !isReady(placement) && ad.adStartLoadTime > 0
                && System.currentTimeMillis() - ad.adStartLoadTime >= delay;
        if (timeout) {
            ad.lastLoadFailedTime = System.currentTimeMillis();
            ad.adStartLoadTime = 0;
            ad.adLoadedTime = 0;
            loading = false;
            loaded = false;
        }
        return timeout;
    }

    public boolean isReady(String placement) {
        return isAdReady();
    }

    public AdBase getAd() {
        return ad;
    }
}
