/*
 * Exercises the protobuf runtime's ProtobufArrayList and SchemaRegistry from inside the runtime's
 * own package. One test grows, shifts and removes elements in a mutable copy and checks the errors
 * for a bad index and a too-small capacity. Another shows that the shared empty list refuses
 * writes. The last registers a counting schema for StringBuilder and confirms that the first
 * registration is kept and receives the merges.
 */
package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/** L2: the array list and the schema registry on the served protobuf runtime. */
public class ProtobufArrayListTest {

    @Test
    public void growsShiftsAndRemoves() {
        // The shared empty list can't be written to, so a mutable copy with capacity 0 is taken
        // and each add beyond that capacity makes it grow.
        ProtobufArrayList<String> list = ProtobufArrayList.<String>emptyList().mutableCopyWithCapacity(0);
        list.add("a");
        list.add("c");
        // Inserting at index 1 shifts "c" to the right; index 3 then equals the size, so "d" is
        // appended, giving a, b, c, d.
        list.add(1, "b");
        list.add(3, "d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), list);
        // remove returns the element it took out and set returns the one it replaced, which leaves
        // z, c, d.
        assertEquals("b", list.remove(1));
        assertEquals("a", list.set(0, "z"));
        assertEquals(Arrays.asList("z", "c", "d"), list);
        try {
            list.get(3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // With size 3 the last valid index is 2, so get(3) fails, and its message must carry
            // both numbers in exactly this form.
            assertEquals("Index:3, Size:3", expected.getMessage());
        }
        try {
            // The list holds 3 elements, so a copy with capacity 2 could not hold them and is
            // refused.
            list.mutableCopyWithCapacity(2);
            fail();
        } catch (IllegalArgumentException expected) {
            // capacity below size
        }
    }

    @Test
    public void emptyListIsImmutable() {
        try {
            ProtobufArrayList.emptyList().add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
            // The refused add must leave the shared empty instance at size 0.
            assertEquals(0, ProtobufArrayList.emptyList().size());
        }
    }

    /** A custom schema that only counts merges. */
    static class CountingSchema implements Schema<Object> {
        /**
         * Counts only the reader-based merge; every other Schema method is a no-op or a fixed
         * answer, so the test sees just that call.
         */
        int merges;

        @Override public void mergeFrom(Object message, Reader reader, ExtensionRegistryLite registry) {
            merges++;
        }

        @Override public Object newInstance() { return null; }
        @Override public boolean equals(Object a, Object b) { return false; }
        @Override public int hashCode(Object message) { return 0; }
        @Override public void mergeFrom(Object message, Object other) { }
        @Override public void writeTo(Object message, Writer writer) { }
        @Override public void mergeFrom(Object message, byte[] data, int position, int limit,
                ArrayDecoders.Registers registers) { }
        @Override public void makeImmutable(Object message) { }
        @Override public boolean isInitialized(Object message) { return true; }
        @Override public int getSerializedSize(Object message) { return 0; }
    }

    @Test
    public void registeredSchemaWinsAndServesMerges() throws IOException {
        SchemaRegistry registry = SchemaRegistry.getInstance();
        CountingSchema first = new CountingSchema();
        // putSchemaIfAbsent returns null when nothing was registered for the class, and the schema
        // already there otherwise, so the second put leaves first in place; the registry is a
        // singleton, so the registration outlives this test.
        assertNull(registry.putSchemaIfAbsent(StringBuilder.class, first));
        assertSame(first, registry.putSchemaIfAbsent(StringBuilder.class, new CountingSchema()));
        assertSame(first, registry.schemaFor(new StringBuilder()));
        // The registry looks up the schema by the message's class and hands it the reader; a null
        // reader is harmless because CountingSchema never reads it.
        registry.mergeFrom(new StringBuilder(), null, ExtensionRegistryLite.getEmptyRegistry());
        assertEquals(1, first.merges);
        try {
            // A null class is rejected with NullPointerException.
            registry.putSchemaIfAbsent(null, first);
            fail();
        } catch (NullPointerException expected) {
            // null arguments throw
        }
    }
}
