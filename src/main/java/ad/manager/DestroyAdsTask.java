/*
 * Runnable that calls makeVisible on the BannerManager singleton when it is run.
 */
package ad.manager;

import ads.manager.BannerManager;

class DestroyAdsTask implements Runnable {

	final AdManager manager;

	DestroyAdsTask(final AdManager manager) {
		this.manager = manager;
	}

	public void run() {
		BannerManager.getInstance().makeVisible();
	}
	
}
