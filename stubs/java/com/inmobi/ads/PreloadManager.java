package com.inmobi.ads;

/**
 * Stand-in for the InMobi SDK's preload manager: preload() fetches the bid, load() then loads the
 * fetched ad.
 */
public interface PreloadManager {
    void preload();

    void load();
}
