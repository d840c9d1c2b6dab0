/*
 * Stand-in for the engine's repackaged Okio: a receiver of bytes, as the okhttp3 cache sinks use it.
 */
package org.cocos2dx.okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {

    /** Removes {@code byteCount} bytes from {@code source} and appends them to this. */
    void write(Buffer source, long byteCount) throws IOException;

    @Override void flush() throws IOException;

    @Override void close() throws IOException;
}
