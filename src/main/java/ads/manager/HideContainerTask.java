/*
 * Runnable that hides the given container with GONE, so it stops taking layout space; like any
 * view change, it belongs on the UI thread.
 */
package ads.manager;

import android.view.View;
import android.view.ViewGroup;

class HideContainerTask implements Runnable {
    final ViewGroup container;
    final NativeAdManager owner;

    HideContainerTask(NativeAdManager owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        this.container.setVisibility(View.GONE);
    }
}
