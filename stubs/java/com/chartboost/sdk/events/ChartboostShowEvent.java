package com.chartboost.sdk.events;

/**
 * Stand-in for the Chartboost SDK's banner show event: the banner's location.
 */
public class ChartboostShowEvent {
    public final String location;

    public ChartboostShowEvent(String location) {
        this.location = location;
    }
}
