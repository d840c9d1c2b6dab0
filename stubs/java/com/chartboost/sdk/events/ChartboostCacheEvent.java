package com.chartboost.sdk.events;

/**
 * Stand-in for the Chartboost SDK's banner cache event: the banner's location.
 */
public class ChartboostCacheEvent {
    public final String location;

    public ChartboostCacheEvent(String location) {
        this.location = location;
    }
}
