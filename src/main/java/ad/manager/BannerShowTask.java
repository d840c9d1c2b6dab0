/*
 * Runnable that asks the NativeAdManager singleton to show a native ad at the given position and
 * size for a placement. It captures every argument at construction so the call can be queued and
 * run later.
 */
package ad.manager;

import android.app.Activity;

import ads.manager.NativeAdManager;

class BannerShowTask implements Runnable {

	final AdManager manager;
	final Activity activity;
	final int x;
	final int y;
	final int width;
	final int height;
	final String placement;

	BannerShowTask(final AdManager manager, final Activity activity, final int x, final int y, final int width, final int height, final String placement) {
		this.manager = manager;
		this.activity = activity;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.placement = placement;
	}

	public void run() {
		NativeAdManager.getInstance().showNative(this.activity, this.x, this.y, this.width, this.height, this.placement);
	}

}
