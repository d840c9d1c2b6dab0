/*
 * Timer task that marks the start delay as passed and then requests caching of banner,
 * interstitial, video, native and rewarded interstitial ads. It also starts bid loads for
 * interstitial and video.
 */
package ad.manager;

import java.util.TimerTask;

class InitConfigTimerTask extends TimerTask {

	final AdManager manager;

	InitConfigTimerTask(final AdManager manager) {
		this.manager = manager;
	}

	public void run() {
		// delayPassed is set before any cacheAd call runs.
		this.manager.delayPassed = true;
		this.manager.cacheAd("banner", "initDataConfig");
		this.manager.cacheAd("interstitial", "initDataConfig");
		this.manager.cacheAd("video", "initDataConfig");
		this.manager.cacheAd("native", "initDataConfig");
		this.manager.cacheAd("rewarded_interstitial", "initDataConfig");
		this.manager.loadBidAfterClose("interstitial");
		this.manager.loadBidAfterClose("video");
	}
	
}
