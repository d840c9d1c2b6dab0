package com.ralvodex.ads;

/**
 * The ad event listener under the name AdFacade.setAdListener takes.
 */
public abstract class AdListener extends AdEventListener {
}
