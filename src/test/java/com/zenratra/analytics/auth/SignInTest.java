/*
 * Tests Google and Facebook sign-in started from the game's screen. Each login opens a screen for
 * a result; the answer helper delivers a result to the game, which hands it to FirebaseSdkAgent,
 * and the agent signs in to Firebase with the credential in the result's extras. The replies then
 * show "ready" or a message line, and a signed-in user has a uid.
 */
package com.zenratra.analytics.auth;

import static com.zenratra.analytics.AnalyticsTestSupport.idle;
import static com.zenratra.analytics.AnalyticsTestSupport.resetFirebaseModules;
import static com.zenratra.analytics.AnalyticsTestSupport.setMetaData;
import static com.zenratra.analytics.AnalyticsTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltanor.activity.GameActivity;
import com.zenratra.analytics.AnalyticsTestSupport.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * N6: Google and Facebook sign-in from the game's screen; the screen hands the sign-in result on,
 * and Firebase signs in with the credential.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The started game screen; it opens the sign-in screens and receives their results.
     */
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        resetFirebaseModules();
        setMetaData("FIREBASE_FUNCTION", "google,facebook");
        setMetaData("GOOGLE_REQUEST_TOKEN", "web-client-id");
        game = startGame().get();
        // Signs out after the start so each test begins with no current user and getCurrentUser
        // reflects only its own sign-in.
        FirebaseSdkAgent.signOut();
    }

    /** Answers the next screen the game opened for a result. */
    private void answer(int resultCode, Intent data) {
        // Takes the oldest pending start-for-result, so each login must be answered in the order
        // it was made.
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(request.intent, resultCode, data);
        // The Firebase sign-in after the result finishes asynchronously, so the looper is run
        // before returning.
        idle();
    }

    @Test
    public void googleSignIn() {
        Replies replies = new Replies();
        FirebaseSdkAgent.loginWithGoogle(game, replies);
        // A cancelled result has no data and gives a message line that starts with 12501, not
        // "ready".
        answer(Activity.RESULT_CANCELED, null);
        FirebaseSdkAgent.loginWithGoogle(game, replies);
        // The second attempt carries an id token extra and ends in "ready", so one failed try
        // doesn't block a retry.
        answer(Activity.RESULT_OK, new Intent().putExtra("idToken", "google-id-token"));

        assertEquals(2, replies.lines.size());
        assertTrue(replies.lines.get(0).startsWith("message 12501"));
        assertEquals("ready", replies.lines.get(1));
        assertNotNull(FirebaseSdkAgent.getCurrentUser().uid);
    }

    @Test
    public void facebookSignIn() {
        Replies replies = new Replies();
        FirebaseSdkAgent.loginWithFacebook(game, replies);
        // The Facebook result carries its token as the access_token extra, and a single "ready" is
        // the only line.
        answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token"));

        assertEquals(Arrays.asList("ready"), replies.lines);
        assertNotNull(FirebaseSdkAgent.getCurrentUser().uid);
    }
}
