package ad.manager;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. It marks config as initialized, loads config for five ad types, then
 * preloads only interstitial and video.
 */
class InitConfigTimerTask extends TimerTask {

	final AdManager manager;

	InitConfigTimerTask(final AdManager manager) {
		this.manager = manager;
	}

	public void run() {
		this.manager.configInitialized = true;
		this.manager.loadConfig("banner", "initDataConfig");
		this.manager.loadConfig("interstitial", "initDataConfig");
		this.manager.loadConfig("video", "initDataConfig");
		this.manager.loadConfig("native", "initDataConfig");
		this.manager.loadConfig("rewarded_interstitial", "initDataConfig");
		this.manager.preloadAd("interstitial");
		this.manager.preloadAd("video");
	}
	
}
