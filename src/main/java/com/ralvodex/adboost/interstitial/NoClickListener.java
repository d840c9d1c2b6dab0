/*
 * Handles the 'no' choice. On the exit page it broadcasts an action made of the app package,
 * '.interstitial.no.clicked:' and uniqueId, and on every page it then finishes the activity.
 */
package com.ralvodex.adboost.interstitial;

import android.content.Intent;
import android.view.View;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

class NoClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            NoClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                if ("exit".equals(host.page) ) {
                    // Logging also sits behind this check, so with no AppStarter.app nothing is
                    // logged or sent, although the activity still finishes.
                    if (AppStarter.app != null) {
                        if (host.adData != null) {
                            LogUtils.d("InterstitialModelView click no==>" + host.adData.pkgname);
                        } else {
                            LogUtils.d("InterstitialModelView click no");
                        }
                        String id = AppStarter.app.getPackageName();
                        String intentFilterId = id + ".interstitial.no.clicked:" + host.uniqueId;
                        Intent broadcastFilter = new Intent(intentFilterId);
                        AppStarter.app.sendBroadcast(broadcastFilter);
                    }
                }
                // There is no try here, so an exception from finishActivity reaches the click
                // dispatcher.
                host.finishActivity();
            }
        }
