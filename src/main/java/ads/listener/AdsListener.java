/*
 * Logs each ad lifecycle callback with the ad's name, type and page. For init, load start, load
 * success, show, click, close, no-fill and error it also sends an event name to AdReporter through
 * reportEvent. Each base callback checks for a null ad first, and on null only logs an error. The
 * failure variants feed onError, onAdClosing feeds onAdClosed and onAdRewarded feeds onRewarded,
 * so changing a base method changes all of its aliases.
 */
package ads.listener;

import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.model.AdBase;

import app.sdk.ads.report.AdReporter;

public class AdsListener {
    /**
     * Ends in a space so it can be put straight in front of each message.
     */
    private final String TAG = "AdsListener ";

    /**
     * Logs only; the end of a view sends no report event.
     */
    public void onAdViewEnd(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdViewEnd ad is null!");
        } else {
            LogUtils.d(TAG + "onAdViewEnd name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " view end!");
        }
    }

    /**
     * Logs only; a reward sends no report event.
     */
    public void onRewarded(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onRewarded ad is null!");
        } else {
            LogUtils.d(TAG + "onRewarded name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " ad rewarded!");
        }
    }

    /**
     * The one failure callback: the other failure names below come here, and so does
     * AdListenerForwarder's bookkeeping (failed list, re-cache).
     */
    public void onError(AdBase ad, String err, Exception e) {
        // An exception takes precedence: when e is non-null, only its message is logged, err is
        // dropped and no "failed" event is reported, even when ad is set.
        if (null != e) {
            LogUtils.e(TAG + "onAdError:" + e.getMessage());
        } else if (ad != null) {
            LogUtils.d(TAG + "onAdError name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " error:" + err);
            reportEvent(ad, "failed");
        } else {
            LogUtils.e(TAG + "onAdError ad is null!");
        }
    }

    public void onAdError(AdBase ad, String err, Exception e) {
        onError(ad, err, e);
    }

    public void onFailed(AdBase ad, String err, Exception e) {
        onError(ad, err, e);
    }

    /**
     * The third argument is an Exception, a String detail or null.
     */
    public void onAdLoadFailed(AdBase ad, String err, Object detail) {
        // Example: err "timeout" with detail "no fill" passes the message "timeout: no fill" and
        // no exception. An Exception detail keeps err as it is and takes onError's exception
        // branch, which logs but does not report. A null detail passes err unchanged.
        onError(ad, detail instanceof String ? err + ": " + detail : err, detail instanceof Exception ? (Exception) detail : null);
    }

    public void onAdShowFailed(AdBase ad, String err) {
        onError(ad, err, null);
    }

    public void onAdClosing(AdBase ad) {
        onAdClosed(ad);
    }

    public void onAdRewarded(AdBase ad) {
        onRewarded(ad);
    }

    public void onAdLoadSucceeded(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdLoadSucceeded ad is null!");
        } else {
            LogUtils.d(TAG + "onAdLoadSucceeded name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " cache success!");
            // A successful load is reported as "fetched".
            reportEvent(ad, "fetched");
        }
    }

    public void onAdNoFound(AdBase ad) {
        if (ad != null) {
            LogUtils.d(TAG + "onAdNoFound name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " no filled!");
            // No fill is reported under the same "failed" event as an error.
            reportEvent(ad, "failed");
        } else {
            LogUtils.e(TAG + "onAdNoFound ad is null!");
        }
    }

    public void onAdClosed(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdClosed ad is null!");
        } else {
            LogUtils.d(TAG + "onAdClosed name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " ad closed!");
            reportEvent(ad, "close");
        }
    }

    public void onAdShow(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdShow ad is null!");
            return;
        }

        LogUtils.d(" [onAdShow] name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " ad show!");
        reportEvent(ad, "show");
    }

    public void onAdView(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdView ad is null!");

        } else {
            LogUtils.d(" [onAdView] name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " ad view!");

        }
    }

    public void onAdInit(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdInit ad is null!");
        } else {
            // Logs the adId in place of the page.
            LogUtils.d(TAG + "onAdInit name: " + ad.name + " ,type: " + ad.type + "init ad, id==>" + ad.adId);
            reportEvent(ad, "init");
        }
    }

    public void onAdStartLoad(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "onAdStartLoad ad is null!");
        } else {
            LogUtils.d(TAG + "onAdStartLoad name: " + ad.name + " ,type: " + ad.type + "load ad, id = " + ad.adId);
            reportEvent(ad, "load");
        }
    }

    public void onAdClicked(AdBase ad) {
        if (ad == null) {
            LogUtils.e(TAG + "ad is null!");
        } else {
            LogUtils.d(TAG + "onAdClicked name: " + ad.name + " ,type: " + ad.type + " ,page: " + ad.page + " ad clicked!");
            reportEvent(ad, "click");
        }
    }

    // the in-house network's own events are not reported
    private void reportEvent(AdBase ad, String event) {
        // Compares ad.name exactly. ad is never null here, because every caller checks it first.
        if (!"fineadboost".equals(ad.name))
            AdReporter.report(ad, event);
    }
}
