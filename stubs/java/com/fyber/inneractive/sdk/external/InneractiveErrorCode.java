package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Fyber Marketplace's request error codes.
 */
public enum InneractiveErrorCode {
    NO_FILL
}
