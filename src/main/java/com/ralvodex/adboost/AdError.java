package com.ralvodex.adboost;

/**
 * Why a self ad failed to load.
 */
public enum AdError {
    /** No self-ad data of the type. */
    NO_FILL,
    /** No network. */
    NETWORK_ERROR
}
