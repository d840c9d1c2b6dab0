package com.chartboost.sdk.events;

/**
 * Stand-in for the Chartboost SDK's banner click error (the stand-in never fails a click).
 */
public class ChartboostClickError {
}
