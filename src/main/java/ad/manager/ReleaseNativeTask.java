/*
 * Runnable that calls resumeNative on the NativeAdManager singleton when it is run.
 */
package ad.manager;

import ads.manager.NativeAdManager;

class ReleaseNativeTask implements Runnable {

	final AdManager manager;

	ReleaseNativeTask(final AdManager manager) {
		this.manager = manager;
	}

	public void run() {
		NativeAdManager.getInstance().resumeNative();
	}
	
}
