/*
 * Tests FaultHidingSink against a delegate that accepts one write and then throws on every write,
 * flush and close. Writes pass through until the first IOException, onException gets that
 * exception once, and later calls are dropped. The second test expects the journal sink to set the
 * cache's hasJournalErrors when flush fails. It also expects the editor sink to detach its editor
 * when close fails, but not after a good write.
 */
package org.cocos2dx.okhttp3.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.cocos2dx.okio.Buffer;
import org.cocos2dx.okio.Sink;
import org.junit.Test;

/** L1: the cache sinks hide write faults and report the first one once. */
public class FaultHidingSinkTest {

    /** Takes the first write, fails every call after it. */
    static class BreakingSink implements Sink {
        int written;

        @Override public void write(Buffer source, long byteCount) throws IOException {
            // The throw comes before skip, so a rejected write leaves its bytes in the source
            // buffer.
            if (written > 0) throw new IOException("disk full");
            source.skip(byteCount);
            written += byteCount;
        }

        @Override public void flush() throws IOException {
            throw new IOException("flush");
        }

        @Override public void close() throws IOException {
            throw new IOException("close");
        }
    }

    @Test
    public void dropsWritesAfterFirstFailureAndReportsItOnce() {
        BreakingSink delegate = new BreakingSink();
        // An array is used because a local captured by the anonymous subclass must be effectively
        // final.
        final int[] reported = new int[1];
        FaultHidingSink sink = new FaultHidingSink(delegate) {
            @Override protected void onException(IOException e) {
                reported[0]++;
            }
        };
        Buffer buffer = new Buffer().write(new byte[10]);
        sink.write(buffer, 4);
        assertEquals(4, delegate.written);
        assertEquals(0, reported[0]);

        // With 6 bytes left in the buffer, this write fails in the delegate and is the one
        // reported fault; the flush, write and close after it are expected to report nothing.
        sink.write(buffer, 3);
        sink.flush();
        sink.write(buffer, 3);
        sink.close();
        assertEquals(1, reported[0]);
        assertEquals(4, delegate.written);
        // The failed write left its bytes; the dropped one consumed them all the same.
        assertEquals(3, buffer.size());
    }

    @Test
    public void journalSinkFlagsCacheAndEditorSinkDetaches() {
        DiskLruCache cache = new DiskLruCache();
        new JournalFaultHidingSink(cache, new BreakingSink()).flush();
        assertTrue(cache.hasJournalErrors);

        DiskLruCache.Editor editor = cache.new Editor();
        EditorFaultHidingSink editorSink = new EditorFaultHidingSink(editor, new BreakingSink());
        editorSink.write(new Buffer().write(new byte[2]), 2);
        assertFalse(editor.detached);
        editorSink.close();
        assertTrue(editor.detached);
    }
}
