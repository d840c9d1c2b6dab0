package com.chartboost.sdk.events;

/**
 * Stand-in for the Chartboost SDK's banner show error (the stand-in never fails a show).
 */
public class ChartboostShowError {
}
