/*
 * Stand-in for the AppLovin SDK: hears an ad view's full-screen and leave-app events (the project's implementer
 * handles none, and the stand-in view has none).
 */
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
