/*
 * Runnable that configures a waterfall video adapter when it is run, using the flag and page
 * captured at construction.
 */
package ad.manager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.utils.LogUtils;

/**
 * Sets autoShow and the page on a PageAdapterAutoShow. This task never shows the ad
 * itself.
 */
class WaterfallVideoShowTask implements Runnable {

	final AdManager manager;
	final AdAdapter ad;
	final boolean showVideo;
	final String page;

	WaterfallVideoShowTask(final AdManager manager, final AdAdapter ad, final boolean showVideo, final String page) {
		this.manager = manager;
		this.ad = ad;
		this.showVideo = showVideo;
		this.page = page;
	}

	public void run() {
		try {
			final PageAdapterAutoShow adapter = (PageAdapterAutoShow)this.ad;
			// autoShow is assigned before setPage, so anything setPage does already sees the new
			// flag.
			adapter.autoShow = this.showVideo;
			adapter.setPage(this.page);
		} catch (Exception e) {
			// A failed cast or any exception from setPage is logged and swallowed, and nothing is
			// reported to the caller.
			e.printStackTrace();
			LogUtils.e("AdManager showWaterFallVideo Exception: " + e.getMessage());
		}
	}
	
}
