package org.cocos2dx.okhttp3.internal.cache;

import java.io.IOException;

import org.cocos2dx.okio.Sink;

/** {@link FaultHidingSink} that flags journal errors on its {@link DiskLruCache}. */
class JournalFaultHidingSink extends FaultHidingSink {
  final DiskLruCache cache;

  JournalFaultHidingSink(DiskLruCache diskLruCache, Sink delegate) {
    super(delegate);
    this.cache = diskLruCache;
  }

  @Override protected void onException(IOException e) {
    // Reached at most once, on the first failed write, flush or close.
    cache.hasJournalErrors = true;
  }
}
