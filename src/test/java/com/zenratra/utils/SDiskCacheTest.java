/*
 * Tests that SDiskCache keeps values on disk: separate instances over the same directory write a
 * HashMap and a Long, and a new instance reads both back as equal objects, with null for a key
 * never written.
 */
package com.zenratra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SDiskCacheTest {

    @Test
    public void valuesSurviveARestartOfTheStore() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sdisk_test");
        HashMap<String, Long> times = new HashMap<String, Long>();
        times.put("install", 1700000000L);
        // Each put uses a new instance, so the values can only reach the last instance through the
        // files in dir.
        new SDiskCache(dir).put("session_times", times);
        new SDiskCache(dir).put("session_times_2", 5L);

        SDiskCache restarted = new SDiskCache(dir);
        assertEquals(times, restarted.getAsObject("session_times"));
        assertEquals(5L, restarted.getAsObject("session_times_2"));
        // A key that was never written gives null and doesn't throw.
        assertNull(restarted.getAsObject("absent"));
    }
}
