/*
 * Timer task that starts external interstitial bidding under the name of the current
 * maxBidInterstitial. The field is read again on each run, and a null value is only logged.
 */
package ad.manager;

import com.zenratra.utils.LogUtils;

import java.util.TimerTask;

/** 竞价插屏的定时加载任务 */
class BiddingInterstitialTimer extends TimerTask {
    final AdManager manager;

    BiddingInterstitialTimer(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.maxBidInterstitial != null) {
            manager.runInterstitialExternalBidding(manager.maxBidInterstitial.getName());
        } else {
            LogUtils.d(" zenratra-bidding, TimerTask  maxBidInterstitial is null...");
        }
    }
}
