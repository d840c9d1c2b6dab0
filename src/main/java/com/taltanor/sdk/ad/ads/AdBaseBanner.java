/*
 * Contract for a banner source with create, load, show, hide and destroy steps; BannerMgr calls
 * each of them through TaltanorGT.runOnUiThread.
 */
package com.taltanor.sdk.ad.ads;

import com.taltanor.sdk.ad.able.AdBase;

public abstract class AdBaseBanner extends AdBase {
    public abstract void createBanner();
    public abstract void destroyBanner();
    public abstract void hideBanner();
    public abstract void loadBanner();
    public abstract void showBanner();
}
