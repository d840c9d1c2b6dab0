/*
 * Stand-in for Google Mobile Ads (AdMob): the AdMob adapter class, the key under which an AdRequest keeps AdMob's
 * extras bundle (npa, max_ad_content_rating, ...).
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
