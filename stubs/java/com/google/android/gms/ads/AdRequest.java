/*
 * Stand-in for Google Mobile Ads (AdMob): an ad request (the stand-in's ads use none of its extras).
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** The code a load reports when the request can't be made (here: an empty ad unit id). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
