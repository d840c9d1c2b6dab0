package com.taltanor.sdk.ad.able;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * An SDK plug-in the game registers with TaltanorSDKMgr.addSDK. initSDK runs from TaltanorSDKMgr.init;
 * the lifecycle callbacks are forwarded by TaltanorSDKMgr and do nothing unless overridden.
 */
public abstract class AdSDKClass {
    public abstract void initSDK(Context context);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
