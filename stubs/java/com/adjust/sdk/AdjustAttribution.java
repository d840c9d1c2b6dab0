/*
 * Stand-in for Adjust's AdjustAttribution: where the install came from.
 */
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
