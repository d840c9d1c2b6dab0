/*
 * Stand-in for the engine's repackaged Okio: an in-memory queue of bytes.
 */
package org.cocos2dx.okio;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class Buffer {

    private byte[] data = new byte[0];

    public Buffer write(byte[] source) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, data.length);
        out.write(source, 0, source.length);
        data = out.toByteArray();
        return this;
    }

    public long size() {
        return data.length;
    }

    /** Reads and drops {@code byteCount} bytes from the head of this buffer. */
    public void skip(long byteCount) {
        if (byteCount > data.length) throw new IllegalArgumentException("byteCount > size");
        data = Arrays.copyOfRange(data, (int) byteCount, data.length);
    }
}
