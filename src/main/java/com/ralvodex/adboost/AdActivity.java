package com.ralvodex.adboost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvodex.adboost.interstitial.InterstitialAdView;
import com.ralvodex.adboost.interstitial.MoreWallPage;
import com.ralvodex.adboost.interstitial.OfferWallPage;
import com.ralvodex.adboost.interstitial.PageLifecycle;
import com.ralvodex.adboost.interstitial.TaskDetailPage;
import com.ralvodex.adboost.interstitial.WebPage;

/**
 * The screen of the self ads. The extra "view_type" picks the page: 1 interstitial / exit
 * (InterstitialAdView), 2 single offer (TaskDetailPage), 3 offer wall (OfferWallPage), 4 more-apps
 * wall (MoreWallPage), 5 web page (WebPage). The page gets the activity's lifecycle.
 */
public class AdActivity extends Activity {
    private PageLifecycle page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int viewType = intent == null ? 0 : intent.getIntExtra("view_type", 0);
        switch (viewType) {
            case 1:
                page = new InterstitialAdView();
                break;
            case 2:
                page = new TaskDetailPage();
                break;
            case 3:
                page = new OfferWallPage();
                break;
            case 4:
                page = new MoreWallPage();
                break;
            case 5:
                page = new WebPage();
                break;
            default:
                finish();
                return;
        }
        page.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) page.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (page != null) page.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (page != null) page.onDestroy();
        super.onDestroy();
    }

    /**
     * The page decides: it returns true to let the activity close.
     */
    @Override
    public void onBackPressed() {
        if (page == null || page.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
