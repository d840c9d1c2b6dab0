/*
 * Common type of the ad objects here; every listener callback receives one.
 */
package com.ralvodex.adboost.adview;

public interface AdInstance {
    void setListener(SelfAdListener listener);
}
