/*
 * Shows one task offer in taskdetail.htm, served through the "OfferBridge" protocol with
 * DetailModule. onCreate reads unique_id and ad_task_type, loads the page, binds the bridge and
 * broadcasts the offer displayed action; onDestroy sends the matching dismissed action.
 * getTaskDetailData fetches the task from AdDataManager the first time it is needed and keeps it
 * for the page's life, and startTask opens that same task. Unlike OfferWallPage, it has no list
 * and no back-stepping between views.
 */
package com.ralvodex.adboost.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.EncryptUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.jsbridge.JSBridge;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.R;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.module.DetailModule;
import com.ralvodex.adboost.tracking.AdIntentFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailPage extends WebPage {
	private SelfAdData task;
	/**
	 * Static, so every instance sees the value from the latest onCreate.
	 */
	private static int taskType;
	private String uniqueId;

	private String getDetailUrl() {
		StringBuilder builder = new StringBuilder("file:///");
		builder.append(AdConstants.htmlDir).append(File.separator)
				.append("taskdetail.htm");
		return builder.toString();
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		if (activity != null && activity.getIntent() != null) {
			uniqueId = activity.getIntent().getStringExtra("unique_id");
			taskType = activity.getIntent().getIntExtra(
					"ad_task_type", 0);
		}
		try {
			webView.loadUrl(getDetailUrl());
			// Clears config left by other pages before registering DetailModule; the protocol name
			// is the one OfferWallPage uses, but with a different module.
			JSBridge.getConfig().clear();
			JSBridge.getConfig().setProtocol("OfferBridge")
					.registerModule(DetailModule.class);
			// The broadcast goes through the activity here, while onDestroy uses AppStarter.app.
			if (activity != null) {
				String pkg = activity.getPackageName();
				Intent intent = new Intent(pkg + ".offer.displayed"
						+ ":" + uniqueId);
				activity.sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("DetailModelView onCreate Exception: " + e.getMessage());
		}
	}

	/**
	 * 给trask界面传回数据
	 */
	public JSONObject getTaskDetailData() {
		JSONObject ret = new JSONObject();
		// The task is fetched only while none is held; if the lookup returns null, task stays
		// null, the method returns an empty object, and the next call tries again.
		if (task == null) {
			SelfAdData data = AdDataManager.getTaskAd(taskType);
			if (data != null) {
				task = data;
			}
		}

		if (task != null) {
			try {
				task.res = task.icon;
				String offerTipEarn = activity
						.getString(R.string.ralvodex_offer_tip_earn);
				String offerNext = activity
						.getString(R.string.ralvodex_offer_next);
				// This page sends 1 here, where OfferWallPage's task view sends 0.
				ret.putOpt("showTaskTitle", 1);
				if (AdConstants.coinsEnabled) {
					// The cast truncates, e.g. 15 coins at rate 2.5 gives 37.
					ret.putOpt("offerTipEarn", offerTipEarn + " "
							+ (int)(task.coins * AdConstants.exchangeRate));
					ret.putOpt("offerCoins", AdConstants.coinsName);
				} else {
					ret.putOpt("offerTipEarn", offerNext);
					ret.putOpt("offerCoins", "");
				}
				boolean exist = ImgLoader.getInstance().exists(task.iconurl);
				// Icon order: the cached file, named by encryptMD5 of the url's last path segment,
				// then the remote url, then the bundled placeholder.
				if (exist) {
					String file = task.iconurl
							.substring(task.iconurl.lastIndexOf("/") == -1 ? 0
									: task.iconurl.lastIndexOf("/") + 1);
					String iconPath = AppConfig.iconCacheDir
							+ EncryptUtils.encryptMD5(file);
					ret.putOpt("icon", "file://" + iconPath);
				} else if (!TextUtils.isEmpty(task.iconurl)) {
					ret.putOpt("icon", task.iconurl);
				} else {
					ret.putOpt("icon",
							"file:///android_res/drawable/ralvodex_placeholder.png");
				}

				// Offer-specific text wins when non-empty, for each of ldesc, sdesc and title.
				if (!TextUtils.isEmpty(task.offer_ldesc)) {
					ret.putOpt("ldesc", task.offer_ldesc);
				} else {
					ret.putOpt("ldesc", task.ldesc);
				}

				if (!TextUtils.isEmpty(task.offer_sdesc)) {
					ret.putOpt("sdesc", task.offer_sdesc);
				} else {
					ret.putOpt("sdesc", task.sdesc);
				}

				if (!TextUtils.isEmpty(task.offer_title)) {
					ret.putOpt("title", task.offer_title);
				} else {
					ret.putOpt("title", task.title);
				}

				LogUtils.d("show==>" + task.pkgname);
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtils.e("DetailModelView getTaskDetailData Exception: " + e.getMessage());
			}
		}
		return ret;
	}

	public void startTask() {
		// Does nothing until getTaskDetailData has loaded a task.
		if (task != null) {
			task.res = task.icon;
			// Stores the start time in whole seconds since the epoch on the ad object before
			// opening it.
			task.taskStartTime = System.currentTimeMillis() / 1000;
			AdIntentFactory.openAd(activity, task,"offer");
		}
	}

	@Override
	public void onDestroy() {
		try {
			String pkg = AppStarter.app.getPackageName();
			Intent intent = new Intent(pkg + ".offer.dismissed"
					+ ":" + uniqueId);
			AppStarter.app.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("DetailModelView onDestroy Exception: " + e.getMessage());
		}

		if (task != null) {
			LogUtils.d("onDestroy==>" + task.pkgname);
		}
	}

	public void close() {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	@Override
    public boolean onBackPressed() {
        // Back always passes through, which closes the page.
        return true;
    }
    
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		
	}

}
