package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Fyber Marketplace's full-screen ad events.
 */
public interface InneractiveFullscreenAdEventsListener {
    void onAdImpression(InneractiveAdSpot spot);

    void onAdDismissed(InneractiveAdSpot spot);
}
