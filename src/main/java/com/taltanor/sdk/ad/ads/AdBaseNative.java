/*
 * A concrete native ad source; destroyAd has an empty body.
 */
package com.taltanor.sdk.ad.ads;

import com.taltanor.sdk.ad.able.AdBase;

public class AdBaseNative extends AdBase {
    @Override
    public void destroyAd() {

    }
}
