/*
 * Closes the interstitial when the exit button is clicked. On the exit page it first logs and
 * sends a broadcast whose action is the app package, then '.interstitial.exit.clicked:', then the
 * view's uniqueId.
 */
package com.ralvodex.adboost.interstitial;

import android.content.Intent;
import android.view.View;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

class ExitClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            ExitClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                try {
                    if ("exit".equals(host.page)) {
                        if (host.adData != null) {
                            LogUtils.d("InterstitialModelView click exit==>" + host.adData.pkgname);
                        } else {
                            LogUtils.d("InterstitialModelView click exit");
                        }
                        if (AppStarter.app != null) {
                            String id = AppStarter.app.getPackageName();
                            // uniqueId in the action lets a receiver tell one ad view's broadcast
                            // from another's. For example, package com.x and id 7 give
                            // 'com.x.interstitial.exit.clicked:7'.
                            String intentFilterId = id + ".interstitial.exit.clicked:" + host.uniqueId;
                            Intent broadcastFilter = new Intent(intentFilterId);
                            AppStarter.app.sendBroadcast(broadcastFilter);
                        }
                    }
                    // This runs on every page, not only exit. Any exception from it or from the
                    // broadcast is logged and then dropped.
                    host.finishActivity();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
