/*
 * Timer task that starts external video bidding under the current maxBidVideo's name. It reads the
 * field on each run and only logs when it is null.
 */
package ad.manager;

import com.zenratra.utils.LogUtils;

import java.util.TimerTask;

/** 竞价视频的定时加载任务 */
class BiddingVideoTimer extends TimerTask {
    final AdManager manager;

    BiddingVideoTimer(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.maxBidVideo != null) {
            manager.runVideoExternalBidding(manager.maxBidVideo.getName());
        } else {
            LogUtils.d(" zenratra-bidding, TimerTask  maxBidVideo is null...");
        }
    }
}
