package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's CBError: the impression error a failed cache reports.
 */
public final class CBError {
    private CBError() {}

    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
