package com.ralvodex.adboost.interstitial;

import android.app.Activity;
import android.os.Bundle;

import com.zenratra.utils.jsbridge.JsModel;

/**
 * 网页生命周期
 */
public interface PageLifecycle extends JsModel {

    /**
     * Android callback to onCreate method
     * @param activity Activity
     * @param bundle saved instance state
     */
    public void onCreate(Activity activity, Bundle bundle);

    /** Android callback to onResume method */
    public void onResume();

    /**
     * Android callback to onBackPressed method
     * @return true if doesn't block click event on back button
     */
    public boolean onBackPressed();

    /**
     * Android callback to onSaveInstanceState method
     * @param bundle saved instance state
     */
    public void onSaveInstanceState(Bundle bundle);

    /** Android callback to onDestroy method */
    public void onDestroy();

}
