/*
 * Keeps one list of ad SDK adapters and fans Activity lifecycle events out to them. Callers
 * register each adapter with addSDK, which can be chained, and then call init with a Context. Each
 * lifecycle method forwards its arguments unchanged to every registered adapter, in the order the
 * adapters were added.
 */
package com.taltanor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taltanor.sdk.ad.able.AdSDKClass;
import com.taltanor.sdk.utils.DLog;

import java.util.ArrayList;
import java.util.List;

public class TaltanorSDKMgr {
    private static final String TAG = "TaltanorSDKMgr";

    private static TaltanorSDKMgr taltanorMgr;
    /**
     * Created on the first call and kept afterwards, so every caller shares one adapter list.
     */
    public static TaltanorSDKMgr getInstance(){
        if(taltanorMgr == null){
            taltanorMgr = new TaltanorSDKMgr();
        }
        return taltanorMgr;
    }

    private Context mainContext = null;
    private List<AdSDKClass> sdkClasses = new ArrayList<>();
    /**
     * Duplicates are not filtered: adding the same adapter twice makes it receive init and every
     * lifecycle event twice.
     */
    public TaltanorSDKMgr addSDK(AdSDKClass sdk){
        sdkClasses.add(sdk);
        return this;
    }

    /**
     * Adapters added after init are never initialized, yet they still receive lifecycle events, so
     * register all of them first.
     */
    public void init(Context context){
        mainContext = context;
        // With an empty list only a debug line is written; the context is still stored above.
        if(sdkClasses.size() == 0){
            DLog.d(TAG, "init: sdkClass zero !!~~");
            return;
        }else{
            for(AdSDKClass adClass : sdkClasses){
                adClass.initSDK(mainContext);
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If this runs before init, it still reaches the registered adapters even though none of
        // them has run initSDK.
        for(AdSDKClass sdk : sdkClasses){
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        for(AdSDKClass sdk : sdkClasses){
            // The list is kept after onDestroy, so the same adapters keep receiving any later
            // events.
            sdk.onDestroy();
        }
    }

    public void onNewIntent(Intent newIntent) {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onNewIntent(newIntent);
        }
    }

    public void onPause() {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onPause();
        }
    }

    public void onRestart() {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onRestart();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onStart();
        }
    }

    public void onStop() {
        for(AdSDKClass sdk : sdkClasses){
            sdk.onStop();
        }
    }

}
