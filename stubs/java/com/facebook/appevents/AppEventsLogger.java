/*
 * Stand-in for the Facebook SDK's app events: only the class AnalyticsManager probes for
 * "facebook_analytics" (Class.forName). The project calls none of its members.
 */
package com.facebook.appevents;

public class AppEventsLogger {
}
