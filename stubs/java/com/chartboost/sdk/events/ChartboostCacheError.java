package com.chartboost.sdk.events;

/**
 * Stand-in for the Chartboost SDK's banner cache error.
 */
public class ChartboostCacheError {
    public final Code code;

    public ChartboostCacheError(Code code) {
        this.code = code;
    }

    public enum Code {
        NO_AD_FOUND
    }
}
