/*
 * Turns a SelfAdData ad into an Intent and starts it. openAd first records the ad as a task in
 * TaskStore. buildIntent then picks a route from tasktype and action: a store app through
 * buildMarketIntent, a browser, the in-app AdActivity, or a follow link through buildFollowIntent;
 * for more and offer it opens those screens itself and returns no intent. Any route that ends with
 * no intent falls back to weburl, and every link goes through buildUrl to fill its placeholders.
 * Config items come from AppConfig.configCache, where an item's url field is used as a package
 * name and its type or key as the link.
 */
package com.ralvodex.adboost.tracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenratra.core.plugin.AgentConfigItem;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdActivity;
import com.ralvodex.adboost.SelfAgent;
import com.ralvodex.adboost.model.SelfAdData;

public final class AdIntentFactory {

    private static String buildUrl(String url, SelfAdData cur, String adtype) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // The check is a plain substring test, so a link that already has
                // 'referrer=utm_source' anywhere in it is left alone.
                if (url.contains("play.google.com") && !url.contains("referrer=utm_source")) {
                    url += "&referrer=utm_source%3D" + AppStarter.app.getPackageName()
                            + "%26utm_content%3D" + adtype
                            + "%26utm_campaign%3D" + DeviceUtils.getBuildVersion();
                }
                // String.replace throws on a null replacement, so a null pkgname skips the
                // remaining replacements through the catch and returns the url as built so far.
                url = url.replace("$PKGNAME", cur.pkgname);
                url = url.replace("$HostPKGNAME", AppStarter.app.getPackageName());
                url = url.replace("$AdType", adtype);
                url = url.replace("$ACCOUNT", adtype);
            } catch (Exception e) {
                // ignore
            }
        }
        LogUtils.d("market url==>" + url);
        return url;
    }

    /**
     * Picks a store app for the ad. It takes market.main if that entry has a config item and its
     * package is installed. Otherwise it takes the first installed package in market.other, in
     * list order. It returns null when none qualifies, and buildIntent then falls back to weburl.
     * The link comes from the chosen item's type, and setPackage ties the intent to that item's
     * url package.
     */
    private static Intent buildMarketIntent(SelfAdData cur) {
        AgentConfigItem resolved = null;
        if (cur.market != null) {
            String mainPkg = cur.market.main;
            if (mainPkg != null) {
                resolved = AppConfig.configCache.get(mainPkg);
                if (resolved != null && !AppUtils.isInstallPackage(AppStarter.app, resolved.url)) {
                    resolved = null;
                }
            }
            if (resolved == null && cur.market.other != null) {
                for (String pkg : cur.market.other) {
                    AgentConfigItem item = AppConfig.configCache.get(pkg);
                    // An entry with no config item is skipped, and the search goes on.
                    if (item == null) continue;
                    if (AppUtils.isInstallPackage(AppStarter.app, item.url)) {
                        resolved = item;
                        break;
                    }
                }
            }
        }
        if (resolved == null) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(buildUrl(resolved.type, cur, cur.adtype)));
        intent.setPackage(resolved.url);
        return intent;
    }

    private static Intent buildFollowIntent(SelfAdData cur) {
        String appPkg = cur.feature;
        String socialid = cur.socialid;
        String pageid = cur.pageid;

        Intent intent = null;
        String followUrl = "";
        AgentConfigItem item = AppConfig.configCache.get(appPkg);
        if (item != null) {
            try {
                if ("facebook".equals(appPkg) && AppUtils.isInstallPackage(AppStarter.app, item.url)) {
                    if (! TextUtils.isEmpty(pageid)) {
                        followUrl = "fb://page/" + pageid;
                    } else if (! TextUtils.isEmpty(socialid)) {
                        followUrl = "fb://profile/" + socialid;
                    }
                } else if (! AppUtils.isInstallPackage(AppStarter.app, item.url)) {
                    followUrl = item.key;
                } else {
                    followUrl = item.type;
                }

                if (!TextUtils.isEmpty(followUrl)) {
                    if ("facebook".equals(appPkg) && ! TextUtils.isEmpty(pageid)) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(followUrl, cur, pageid)));
                    } else if (! TextUtils.isEmpty(socialid)) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(followUrl, cur, socialid)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }
        // The click time is saved in seconds under 'last_click_time_' plus feature, such as
        // 'last_click_time_facebook', even when no intent was built or no config item existed.
        if (!TextUtils.isEmpty(appPkg)) {
            AppStarter.cacheUtils.putLong("last_click_time_" + appPkg, System.currentTimeMillis() / 1000);
        }
        return intent;
    }

    /**
     * Records the task before launching, so the task exists even if the launch fails. If building
     * or starting the intent throws, a plain browser intent to weburl is tried next. A null intent
     * from buildIntent just does nothing.
     */
    public static void openAd(Context context, SelfAdData cur, String adtype) {
        try {
            TaskStore.addTask(cur, adtype);
            Intent intent = buildIntent(context, cur);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            try {
                if (! TextUtils.isEmpty(cur.weburl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(cur.weburl, cur, cur.adtype)));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not
                    // an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception innerEx) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Returns null for a null ad and for the more and offer actions, which open their screens here
     * as a side effect. It also returns null when no route and no weburl produce a link. Any other
     * action, or another tasktype, goes straight to the weburl fallback.
     */
    public static Intent buildIntent(Context context, SelfAdData cur) {
        if (cur == null) return null;
        Intent intent = null;
        if ("install".equals(cur.tasktype)) {
            switch (cur.action) {
                case "market":
                    intent = buildMarketIntent(cur);
                    break;
                case "browse":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(cur.weburl, cur, cur.adtype)));
                    break;
                case "webview":
                    // The webview route opens AdActivity with view_type 5 and the filled-in url as
                    // a string extra.
                    intent = new Intent(context, AdActivity.class);
                    intent.putExtra("view_type", 5);
                    intent.putExtra("url", Uri.parse(buildUrl(cur.weburl, cur, cur.adtype)).toString());
                    break;
                case "more":
                    SelfAgent.showMore();
                    return null;
                case "offer":
                    SelfAgent.showOffer(0);
                    return null;
            }
        } else if ("follow".equals(cur.tasktype)) {
            intent = buildFollowIntent(cur);
        }

        if (intent == null && ! TextUtils.isEmpty(cur.weburl)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(cur.weburl, cur, cur.adtype)));
        }
        // FLAG_ACTIVITY_NEW_TASK is added to every intent returned, since openAd starts it with
        // whatever Context it was given.
        if (intent != null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
