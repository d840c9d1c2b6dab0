/*
 * Stand-in for the engine's repackaged OkHttp disk cache: only the state that its fault-hiding sinks touch
 * (the journal error flag, and an editor that can be detached from its cache).
 */
package org.cocos2dx.okhttp3.internal.cache;

public final class DiskLruCache {

    /** Set when a write to the journal failed. */
    boolean hasJournalErrors;

    /** Edits one entry; a detached editor no longer writes to the cache. */
    public final class Editor {
        final DiskLruCache diskLruCache = DiskLruCache.this;

        boolean detached;

        void detach() {
            detached = true;
        }
    }
}
