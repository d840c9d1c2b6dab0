/*
 * Runnable that tags the wrapped ad with a page, lets the manager apply mutex hiding for it, and
 * then sets the page on the adapter. Any exception is logged and the remaining steps are skipped.
 */
package ad.manager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.PageAdapter;

import com.zenratra.utils.LogUtils;

class RewardedInterstitialShowTask implements Runnable {

	final AdManager manager;
	final AdAdapter ad;
	final String page;

	RewardedInterstitialShowTask(final AdManager manager, final AdAdapter ad, final String page) {
		this.manager = manager;
		this.ad = ad;
		this.page = page;
	}

	public void run() {
		try {
			// The cast comes first, so an adapter that is not a PageAdapter fails before the ad's
			// page is changed.
			final PageAdapter adapter = (PageAdapter)this.ad;
			this.ad.getAd().page = this.page;
			this.manager.handleMutexHide(this.ad.getAd());
			adapter.setPage(this.page);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("AdManager showRewardedInterstitial Exception: " + e.getMessage());
		}
	}
	
}
