/*
 * Runnable that hands the container, position and placement to NativeAdManager.postShow when run,
 * so the call can be queued and run later.
 */
package ad.manager;

import android.view.ViewGroup;

import ads.manager.NativeAdManager;

class NativeShowTask implements Runnable {

	final AdManager manager;
	final ViewGroup container;
	final int position;
	final String placement;

	NativeShowTask(final AdManager manager, final ViewGroup container, final int position, final String placement) {
		this.manager = manager;
		this.container = container;
		this.position = position;
		this.placement = placement;
	}

	public void run() {
		NativeAdManager.getInstance().postShow(this.container, this.position, this.placement);
	}
	
}
