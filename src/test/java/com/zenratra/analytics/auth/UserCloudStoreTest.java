/*
 * Tests the signed-in player's data in the realtime database through FirebaseSdkAgent: a write, a
 * read typed to a class and an untyped read into a map, plus the numbered error lines for each
 * failure. Only the realtimedb module is on, and each test starts signed out. Every call answers
 * on the Replies recorder, with reads also putting their value in replies.data.
 */
package com.zenratra.analytics.auth;

import static com.zenratra.analytics.AnalyticsTestSupport.idle;
import static com.zenratra.analytics.AnalyticsTestSupport.resetFirebaseModules;
import static com.zenratra.analytics.AnalyticsTestSupport.setMetaData;
import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenratra.analytics.AnalyticsTestSupport.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/**
 * N7: the signed-in player's data in the realtime database, typed and untyped, and the error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCloudStoreTest {

    /** What the game keeps in the cloud. */
    public static class Progress {
        /**
         * Public fields so the database can map this class's data to and from the stored map by
         * name.
         */
        public String name;
        public long level;
    }

    @Before
    public void setUp() throws Exception {
        resetFirebaseModules();
        // Realtime database only; email sign-up still works here.
        setMetaData("FIREBASE_FUNCTION", "realtimedb");
        startGame();
        FirebaseSdkAgent.signOut();
    }

    @Test
    public void currentUserWritesAndReadsBack() {
        Replies replies = new Replies();
        // Signing up makes this user current, which the current-user write and reads below need.
        FirebaseSdkAgent.createUserWithEmailAndPassword("bo@example.com", "secret1", replies);
        idle();
        Progress progress = new Progress();
        progress.name = "bo";
        progress.level = 7;

        // The write returns true at once, and its "complete" line only comes after idle().
        assertTrue(FirebaseSdkAgent.writeCurrentUserConfigs(progress, replies));
        idle();
        FirebaseSdkAgent.readCurrentUserConfigsAs(Progress.class, replies);
        idle();
        // The typed read converts the stored data into a Progress, so level reads back as 7.
        assertEquals(7, ((Progress) replies.data).level);
        FirebaseSdkAgent.readCurrentUserConfigs(replies);
        idle();

        // Lines in call order: sign-up "ready", write "complete", then one "success" for each
        // read.
        assertEquals(Arrays.asList("ready", "complete", "success", "success"), replies.lines);
        // The untyped read gives the same data as a Map keyed by field name.
        assertEquals("bo", ((Map<?, ?>) replies.data).get("name"));
    }

    @Test
    public void errorCodes() {
        Replies replies = new Replies();
        // not signed in: the write fails, the read answers 202
        assertFalse(FirebaseSdkAgent.writeCurrentUserConfigs(new Progress(), replies));
        // Signed out, the read answers "error 202".
        FirebaseSdkAgent.readCurrentUserConfigs(replies);
        // a value that doesn't convert to the class: 204
        FirebaseSdkAgent.writeData("scores", "top", "not a number", replies);
        idle();
        // Converting the string to Long fails and answers "error 204".
        FirebaseSdkAgent.readDataAs("scores", "top", Long.class, replies);
        idle();
        // the read can't start: 401
        FirebaseSdkAgent.readData(null, "top", replies);

        assertEquals(Arrays.asList("failure", "error 202", "complete", "error 204", "error 401"), replies.lines);
    }
}
