/*
 * Stand-in for Facebook Audience Network: the common type of its ads, handed to every listener call.
 * Also the class AdPlatformChecker probes for "facebook".
 */
package com.facebook.ads;

public interface Ad {
}
