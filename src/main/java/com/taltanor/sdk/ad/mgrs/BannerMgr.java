/*
 * Singleton that routes banner requests to the first registered banner source. Every public method
 * wraps its work in a runnable handed to TaltanorGT.runOnUiThread, so curBanner is only read or
 * set inside those runnables. createBanner has to run first because it picks the source; until
 * then the other calls find curBanner null and do nothing.
 */
package com.taltanor.sdk.ad.mgrs;

import android.util.Log;

import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.ad.able.AdBaseMgr;
import com.taltanor.sdk.ad.ads.AdBaseBanner;

public class BannerMgr extends AdBaseMgr {
    private static BannerMgr inst = null;

    public static BannerMgr getInstance() {
        // The instance is created lazily on the first call.
        if (inst == null) inst = new BannerMgr();
        return inst;
    }

    /**
     * Read and written only inside the runnables below, all posted through TaltanorGT.runOnUiThread.
     */
    private AdBaseBanner curBanner;
    private static final String TAG = "BannerMgr";

    public void createBanner() {
        TaltanorGT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index 0 is read when the runnable runs; if no ad was added yet, curBanner stays
                // null and destroy, hide, load and show are skipped.
                curBanner = getFirst();
                if (curBanner != null) {
                    curBanner.createBanner();
                }
            }
        });
    }

    public void destroyBanner() {
        TaltanorGT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // curBanner is kept after destroy; only a new createBanner replaces it.
                if (curBanner != null) {
                    curBanner.destroyBanner();
                }
            }
        });
    }

    public void hideBanner() {
        TaltanorGT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (curBanner != null) {
                    curBanner.hideBanner();
                }
            }
        });
    }

    public void loadBanner() {
        TaltanorGT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (curBanner != null) {
                    curBanner.loadBanner();
                }
            }
        });
    }

    public void showBanner() {
        TaltanorGT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only showBanner logs the null case; the other methods skip it silently.
                if (curBanner != null) {
                    curBanner.showBanner();
                } else {
                    Log.d(TAG, "showBanner: banner is null");
                }
            }
        });
    }
}
