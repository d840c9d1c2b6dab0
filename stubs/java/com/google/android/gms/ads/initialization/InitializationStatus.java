/*
 * Stand-in for Google Mobile Ads (AdMob): the status initialize hands back (the project only passes it on).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
