/*
 * Stand-in for the engine's repackaged Okio: a sink that hands every call on to another sink.
 */
package org.cocos2dx.okio;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {

    private final Sink delegate;

    public ForwardingSink(Sink delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override public void flush() throws IOException {
        delegate.flush();
    }

    @Override public void close() throws IOException {
        delegate.close();
    }
}
