/*
 * Writes the player's GDPR consent answer, true or false, to the debug log under the tag OpenGame.
 */
package org.cocos2dx.javascript;

import com.ralvodex.sdk.SDKAgent;
import com.taltanor.sdk.utils.DLog;

/**
 * Logs the player's GDPR answer.
 */
public class GdprConsentListener implements SDKAgent.GDPRListener {

    @Override
    public void onGDPRResult(boolean agree) {
        DLog.d("OpenGame", "GDPR consent: " + agree);
    }
}
