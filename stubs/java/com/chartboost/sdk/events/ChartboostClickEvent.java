package com.chartboost.sdk.events;

/**
 * Stand-in for the Chartboost SDK's banner click event: the banner's location.
 */
public class ChartboostClickEvent {
    public final String location;

    public ChartboostClickEvent(String location) {
        this.location = location;
    }
}
