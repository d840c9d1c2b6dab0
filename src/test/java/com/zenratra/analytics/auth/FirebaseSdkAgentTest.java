/*
 * Tests that the game's start switches Firebase modules on only for the names listed in the
 * FIREBASE_FUNCTION manifest setting, and that email sign-up, sign-out and sign-in work through
 * FirebaseSdkAgent. Each test writes the setting, starts the game, then calls the agent with a
 * Replies recorder and runs idle() so queued answers land before the assertions. Replies collects
 * one text line per answered call, in the order the answers arrive. The modules are reset before
 * every test, so which modules are on depends only on the setting written in that test.
 */
package com.zenratra.analytics.auth;

import static com.zenratra.analytics.AnalyticsTestSupport.idle;
import static com.zenratra.analytics.AnalyticsTestSupport.resetFirebaseModules;
import static com.zenratra.analytics.AnalyticsTestSupport.setMetaData;
import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenratra.analytics.AnalyticsTestSupport.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * N5: the game's start switches the Firebase modules on from FIREBASE_FUNCTION; email accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseSdkAgentTest {

    @Before
    public void setUp() throws Exception {
        // Runs first so that modules switched on by an earlier test's start don't stay on here.
        resetFirebaseModules();
        setMetaData("GOOGLE_REQUEST_TOKEN", "web-client-id");
    }

    @Test
    public void emailAccountSignUpSignOutSignIn() {
        // Switching on "google" and "realtimedb" is enough for the email calls to get answers
        // instead of a module-off message.
        setMetaData("FIREBASE_FUNCTION", "google,facebook,realtimedb,remoteconfigs");
        startGame();
        Replies replies = new Replies();

        FirebaseSdkAgent.createUserWithEmailAndPassword("ann@example.com", "secret1", replies);
        idle();
        assertEquals("ann@example.com", FirebaseSdkAgent.getCurrentUser().email);

        // signOut gets no Replies, so it adds no line, and the next three lines come from create
        // and the two sign-ins.
        FirebaseSdkAgent.signOut();
        assertNull(FirebaseSdkAgent.getCurrentUser());

        FirebaseSdkAgent.signInWithEmailAndPassword("ann@example.com", "wrong-pwd", replies);
        idle();
        FirebaseSdkAgent.signInWithEmailAndPassword("ann@example.com", "secret1", replies);
        idle();
        assertEquals("ready", replies.lines.get(0));
        assertTrue(replies.lines.get(1).startsWith("message The password is invalid"));
        assertEquals("ready", replies.lines.get(2));
        assertEquals("ann@example.com", FirebaseSdkAgent.getCurrentUser().email);
    }

    @Test
    public void withoutFirebaseFunctionEverythingAnswersOff() {
        // An empty setting leaves every module off, so each call below still answers, but with a
        // refusal.
        setMetaData("FIREBASE_FUNCTION", "");
        Activity game = startGame().get();
        Replies replies = new Replies();

        FirebaseSdkAgent.signInWithEmailAndPassword("ann@example.com", "secret1", replies);
        FirebaseSdkAgent.loginWithGoogle(game, replies);
        FirebaseSdkAgent.readData("users", "x", replies);
        idle();

        // Each of the three calls adds exactly one line: a message for the email sign-in, an
        // unchecked line for Google, and "error 400" for the database read.
        assertEquals(3, replies.lines.size());
        assertTrue(replies.lines.get(0).startsWith("message 未集Firebase Auth"));
        assertEquals("error 400", replies.lines.get(2));
        assertNull(FirebaseSdkAgent.getCurrentUser());
    }

    @Test
    public void eachModuleNeedsItsOwnName() {
        // The list is split on commas without trimming, so the second entry is " realtimedb" with
        // a leading space and switches nothing on.
        setMetaData("FIREBASE_FUNCTION", "google, realtimedb");
        Activity game = startGame().get();
        Replies replies = new Replies();

        // "google" is on: its sign-in screen opens
        FirebaseSdkAgent.loginWithGoogle(game, replies);
        // Google sign-in adds no reply line yet, because its answer only comes once the opened
        // screen returns.
        assertEquals(9001, shadowOf(game).getNextStartedActivityForResult().requestCode);
        // " realtimedb" (with the space), facebook and remoteconfigs are not
        FirebaseSdkAgent.loginWithFacebook(game, replies);
        FirebaseSdkAgent.readData("users", "x", replies);
        // With remote configs off, setRemoteConfigs returns false and writes no line, so only two
        // lines are expected below.
        assertFalse(FirebaseSdkAgent.setRemoteConfigs(new HashMap<String, Object>()));
        idle();

        assertEquals(2, replies.lines.size());
        assertTrue(replies.lines.get(0).startsWith("message 未集成Facebook"));
        assertEquals("error 400", replies.lines.get(1));
    }
}
