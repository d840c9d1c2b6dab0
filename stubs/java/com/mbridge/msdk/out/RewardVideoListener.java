package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral SDK's reward-video listener (the callbacks are in VideoAdListener).
 */
public interface RewardVideoListener extends VideoAdListener {
}
