package ad.manager;

import ads.manager.NativeAdManager;

import com.zenratra.utils.LogUtils;

class HideNativeTask implements Runnable {

	final AdManager manager;

	HideNativeTask(final AdManager manager) {
		this.manager = manager;
	}

	/**
	 * nativeShowing is cleared first, so it stays false even if removeNative throws.
	 */
	public void run() {
		try {
			this.manager.nativeShowing = false;
			NativeAdManager.getInstance().removeNative();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("AdManager hideNative Exception: " + e.getMessage());
		}
	}
	
}
