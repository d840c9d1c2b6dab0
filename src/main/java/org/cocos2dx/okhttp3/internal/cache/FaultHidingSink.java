/*
 * Forwards write, flush and close to a delegate but swallows IOExceptions. The first failure sets
 * hasErrors and calls onException, which subclasses override. After that, flush and close return
 * at once without reaching the delegate.
 */
package org.cocos2dx.okhttp3.internal.cache;

import java.io.IOException;

import org.cocos2dx.okio.Buffer;
import org.cocos2dx.okio.ForwardingSink;
import org.cocos2dx.okio.Sink;

/** A sink that never throws IOExceptions; after the first failure further writes are dropped. */
class FaultHidingSink extends ForwardingSink {
  private boolean hasErrors;

  FaultHidingSink(Sink delegate) {
    super(delegate);
  }

  @Override public void write(Buffer source, long byteCount) {
    if (hasErrors) {
      // Skipping consumes the bytes, so the caller's buffer still drains by byteCount as if they
      // had been written.
      source.skip(byteCount);
      return;
    }
    try {
      super.write(source, byteCount);
    } catch (IOException e) {
      hasErrors = true;
      onException(e);
    }
  }

  @Override public void flush() {
    if (hasErrors) return;
    try {
      super.flush();
    } catch (IOException e) {
      hasErrors = true;
      onException(e);
    }
  }

  @Override public void close() {
    if (hasErrors) return;
    try {
      super.close();
    } catch (IOException e) {
      hasErrors = true;
      onException(e);
    }
  }

  protected void onException(IOException e) {
  }
}
