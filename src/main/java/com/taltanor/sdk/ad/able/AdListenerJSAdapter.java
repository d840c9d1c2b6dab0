package com.taltanor.sdk.ad.able;

import com.taltanor.sdk.TaltanorJSProxy;

/**
 * Forwards every callback unchanged to TaltanorJSProxy, so script code gets the same events. No
 * filtering or thread switch happens here.
 */
public class AdListenerJSAdapter implements AdListener{
    @Override
    public void onAdLoaded(AdType type) {
        TaltanorJSProxy.onAdLoaded(type);
    }

    @Override
    public void onAdShow(AdType type) {
        TaltanorJSProxy.onAdShow(type);
    }

    @Override
    public void onAdClick(AdType type) {
        TaltanorJSProxy.onAdClick(type);
    }

    @Override
    public void onAdClose(AdType type) {
        TaltanorJSProxy.onAdClose(type);
    }

    @Override
    public void onAdReward(AdType type) {
        TaltanorJSProxy.onAdReward(type);
    }

    @Override
    public void onAdError(AdType type, String error) {
        TaltanorJSProxy.onAdError(type, error);
    }

    @Override
    public void onAdStateChange(AdType type, boolean state) {
        TaltanorJSProxy.onAdStateChange(type, state);
    }
}
