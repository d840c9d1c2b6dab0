package com.zenratra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void newInstanceReadsWhatTheOldOneWrote() {
        Context context = RuntimeEnvironment.getApplication();
        CacheUtils old = new CacheUtils(context);
        old.put("LAST_AD_CONFIG_DATA", "{\"id\":\"1\"}");
        old.putBoolean("isChildDirected", true);
        ArrayList<String> tasks = new ArrayList<String>();
        tasks.add("com.example.game");
        old.putSerializable("levels", tasks);

        CacheUtils restarted = new CacheUtils(context);
        assertEquals("{\"id\":\"1\"}", restarted.getString("LAST_AD_CONFIG_DATA"));
        assertTrue(restarted.getBoolean("isChildDirected"));
        assertEquals(tasks, restarted.getSerializable("levels"));
    }

    @Test
    public void absentKeysGiveNullAndDefaults() {
        CacheUtils cache = new CacheUtils(RuntimeEnvironment.getApplication());
        assertNull(cache.getString("geo_cty"));
        assertNull(cache.getSerializable("nothing"));
        assertFalse(cache.getBoolean("age_policy"));
        assertTrue(cache.getBoolean("age_policy", true));
    }
}
