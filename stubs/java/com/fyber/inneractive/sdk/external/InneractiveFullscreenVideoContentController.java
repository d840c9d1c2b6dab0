package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Fyber Marketplace's full-screen video content controller (plays the video part of
 * the ad; the stand-in has nothing to play).
 */
public class InneractiveFullscreenVideoContentController {
}
