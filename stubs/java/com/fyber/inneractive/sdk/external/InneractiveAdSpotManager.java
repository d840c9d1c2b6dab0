package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Fyber Marketplace's (Inneractive) ad spot manager: hands out new spots.
 */
public class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager instance = new InneractiveAdSpotManager();

    public static InneractiveAdSpotManager get() {
        return instance;
    }

    public InneractiveAdSpot createSpot() {
        return new InneractiveAdSpot();
    }
}
