/*
 * Runnable that prepares a splash ad. It sets the ad's page, lets the manager apply mutex hiding,
 * and then gives the adapter the callback followed by the page.
 */
package ad.manager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.PageAdapterWithListener;

import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.listener.AdCallback;

class SplashAdShowTask implements Runnable {

	final AdManager manager;
	final AdAdapter ad;
	final String page;
	final AdCallback callback;

	SplashAdShowTask(final AdManager manager, final AdAdapter ad, final String page, final AdCallback callback) {
		this.manager = manager;
		this.ad = ad;
		this.page = page;
		this.callback = callback;
	}

	public void run() {
		try {
			// The page and mutex steps run before the cast to PageAdapterWithListener. If that
			// cast fails, those two steps have already taken effect, and the exception is only
			// logged.
			this.ad.getAd().page = this.page;
			this.manager.handleMutexHide(this.ad.getAd());
			((PageAdapterWithListener)this.ad).setCallback(this.callback);
			((PageAdapterWithListener)this.ad).setPage(this.page);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("AdManager showSplash Exception: " + e.getMessage());
		}
	}
	
}
