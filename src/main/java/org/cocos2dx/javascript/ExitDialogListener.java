package org.cocos2dx.javascript;

import com.ralvodex.adboost.listener.AdCallback;
import com.taltanor.sdk.utils.DLog;

/**
 * The exit page's answer: yes quits the game, no stays.
 */
public class ExitDialogListener extends AdCallback {

    @Override
    public void onExit() {
        DLog.d("OpenGame", "exit");
        OpenGame.mActive.finish();
        System.exit(0);
    }

    @Override
    public void onNo() {
        DLog.d("OpenGame", "stay");
    }
}
