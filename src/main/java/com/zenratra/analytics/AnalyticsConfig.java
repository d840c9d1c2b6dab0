package com.zenratra.analytics;

/**
 * Settings of the analytics part.
 */
public class AnalyticsConfig {
    /**
     * A pause longer than this (seconds) starts a new session.
     */
    public static long sessionTimeout = 30;
}
