package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral SDK's reward info: whether the video was watched to the end.
 */
public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
