package org.cocos2dx.okhttp3.internal.cache;

import java.io.IOException;

import org.cocos2dx.okio.Sink;

/** {@link FaultHidingSink} that flags journal errors on its {@link DiskLruCache}. */
class c_2 extends FaultHidingSink {
  final DiskLruCache b;

  c_2(DiskLruCache diskLruCache, Sink delegate) {
    super(delegate);
    this.b = diskLruCache;
  }

  @Override protected void onException(IOException e) {
    // Reached at most once, on the first failed write, flush or close.
    b.hasJournalErrors = true;
  }
}
