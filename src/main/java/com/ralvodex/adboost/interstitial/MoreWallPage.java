/*
 * Shows a "more apps" wall as a local HTML page in the WebView that WebPage sets up, and answers
 * that page through the "MoreBridge" JS bridge registered in onResume. getMoreData builds the JSON
 * the page renders from the "more" ads and fills the static moreList. clickItem indexes into that
 * list, so it does nothing until getMoreData has run. onCreate and onDestroy broadcast displayed
 * and dismissed actions tagged with the unique_id extra, so a listener can pair both events to one
 * showing.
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
import com.zenratra.utils.JsonUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.jsbridge.JSBridge;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.R;
import com.ralvodex.adboost.model.AdConfigItem;
import com.ralvodex.adboost.model.AdConfigManager;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.module.MoreModule;
import com.ralvodex.adboost.tracking.AdIntentFactory;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示更多功能的墙接口
 */
public class MoreWallPage extends WebPage {

	private String uniqueId;
	/**
	 * Static, so every instance shares it; it holds the list from the latest getMoreData call, and
	 * clickItem positions refer to that list.
	 */
	private static List<SelfAdData> moreList;

	private String getWallUrl() {
		StringBuilder builder = new StringBuilder("file:///");
		builder.append(AdConstants.htmlDir).append(File.separator).append("morewall.htm");
		return builder.toString();
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		// The base onCreate inflates the layout and creates webView, so it must run before loadUrl
		// below.
		super.onCreate(activity, savedInstanceState);
		if (activity != null && activity.getIntent() != null) {
			Intent intent = activity.getIntent();
			uniqueId = intent.getStringExtra("unique_id");
		}
		try {
			webView.loadUrl(getWallUrl());
			String pkg = AppStarter.app.getPackageName();
			// The action is the package name + ".more.displayed:" + uniqueId, so a receiver can
			// listen for one particular showing.
			Intent intent = new Intent(pkg + ".more.displayed" + ":" + uniqueId);
			AppStarter.app.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}
	}

	/**
	 * 获取更多接口的数据
	 */
	public JSONObject getMoreData() {
		moreList = AdDataManager.getAds("more");
		String moreTitle = activity.getString(R.string.ralvodex_more_classic_apps);
		// 随机选择按钮文案：play_now 或 start_now
		String installTitle = null;
		Random random = new Random();
		// nextInt(2) yields 0 or 1 with equal odds, so each label is picked about half the time on
		// every call.
		if(random.nextInt(2) == 0){
			installTitle = activity.getString(R.string.ralvodex_play_now);
		} else {
			installTitle = activity.getString(R.string.ralvodex_start_now);
		}
		String moreTipFree = activity.getString(R.string.ralvodex_offer_tip_free);
		JSONObject ret = new JSONObject();
		AdConfigItem configItem = AdConfigManager.getInstance().getConfig("more");
		// A non-empty title in the "more" config overrides the string resource; a null config or
		// an empty title keeps the default.
		if (configItem != null && !TextUtils.isEmpty(configItem.title)) {
			moreTitle = configItem.title;
		}
		try {
			ret.putOpt("moreTitle", moreTitle);
			ret.putOpt("installTitle", installTitle);
			ret.putOpt("moreTipFree", moreTipFree);
			JSONArray array = new JSONArray();
			for (SelfAdData data : moreList) {
				// Each ad is serialized with JsonUtils, then its "icon" is overwritten with the
				// best available source.
				JSONObject detail = new JSONObject(JsonUtils.toJSON(data));
				boolean exist = ImgLoader.getInstance().exists(data.iconurl);
				try {
					if (exist) {
						// Takes the text after the last slash as the file name, e.g. "img/b.png"
						// gives "b.png"; with no slash the whole url is used. The cached icon
						// lives under iconCacheDir with that name passed through encryptMD5.
						String file = data.iconurl.substring(data.iconurl.lastIndexOf("/") == -1 ? 0 : data.iconurl.lastIndexOf("/") + 1);
						String iconPath = AppConfig.iconCacheDir + EncryptUtils.encryptMD5(file);
						detail.putOpt("icon", "file://" + iconPath);
					} else if (!TextUtils.isEmpty(data.iconurl)) {
						detail.putOpt("icon", data.iconurl);
					} else {
						detail.putOpt("icon", "file:///android_res/drawable/ralvodex_placeholder.png");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.e(e.getMessage());
				}
				array.put(detail);
			}
			ret.putOpt("list", array);

		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}

		return ret;
	}

	@Override
	public void onDestroy() {
		try {
			String pkg = AppStarter.app.getPackageName();
			Intent intent = new Intent(pkg + ".more.dismissed" + ":" + uniqueId);
			AppStarter.app.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}
    }
    
    public void close(){
    	if(activity!=null && !activity.isFinishing()){
    		activity.finish();
    	}
    }
    
    public void clickItem(int index) {
		// Indexes past the end, or a call made before the list is loaded, are ignored.
		if (moreList != null && moreList.size() > index) {
			SelfAdData data = moreList.get(index);
			// res is set to the icon before the ad is handed to AdIntentFactory with the "more"
			// source.
			data.res = data.icon;
			AdIntentFactory.openAd(activity,data,"more");
			LogUtils.d("click==>" + data.pkgname);
		}
	}
    
    @Override
    public boolean onBackPressed(){
    	// Per PageLifecycle, returning true lets the back press through, which closes the wall.
    	return true;
    }
    
    @Override
    public void onResume() {
		// Clears any bridge setup left by another page and registers MoreModule under
		// "MoreBridge"; the reload reruns the page against the new bridge config.
		JSBridge.getConfig().clear();
		JSBridge.getConfig().setProtocol("MoreBridge").registerModule(MoreModule.class);
		webView.reload();
    }
    
	@Override
	public void onSaveInstanceState(Bundle bundle) {

	}
}
