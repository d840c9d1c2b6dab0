/*
 * Stand-in for PubMatic OpenWrap's POBBidEventListener: the project's bid listeners override no
 * method, so it declares none. Setting one makes loadAd wait for proceedToLoadAd.
 */
package com.pubmatic.sdk.openwrap.core;

public interface POBBidEventListener {
}
