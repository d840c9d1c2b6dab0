/*
 * Wraps a cache editor's sink so that the first write, flush or close failure detaches that editor
 * under the owning cache's lock instead of throwing.
 */
package org.cocos2dx.okhttp3.internal.cache;

import java.io.IOException;

import org.cocos2dx.okio.Sink;

/** {@link FaultHidingSink} that detaches its editor on failure. */
class EditorFaultHidingSink extends FaultHidingSink {
  final DiskLruCache.Editor editor;

  EditorFaultHidingSink(DiskLruCache.Editor editor, Sink delegate) {
    super(delegate);
    this.editor = editor;
  }

  @Override protected void onException(IOException e) {
    synchronized (editor.diskLruCache) {
      editor.detach();
    }
  }
}
