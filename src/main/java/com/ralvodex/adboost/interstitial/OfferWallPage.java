/*
 * Runs an offer wall and its task detail view inside one WebView, switching between offerwall.htm
 * and taskdetail.htm and serving both through the "OfferBridge" JS bridge with OfferModule.
 * onCreate reads unique_id and ad_task_type, loads the wall and broadcasts a displayed action.
 * getOfferData fetches offers of that type into a static list, and selectOffer or openTaskDetail
 * picks one into the static currentOffer. getTaskData fills the detail view from currentOffer and
 * sets taskShown, which onBackPressed uses to step back to the wall instead of leaving. All
 * selection state is static, so every instance shares it and it outlives any one page.
 */
package com.ralvodex.adboost.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.EncryptUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.JsonUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.jsbridge.JSBridge;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.R;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.module.OfferModule;
import com.ralvodex.adboost.tracking.AdIntentFactory;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 裸广告的offer墙
 * 
 */
public class OfferWallPage extends WebPage {

	private String uniqueId;

	/**
	 * Holds the offers from the latest getOfferData call; selectOffer and openTaskDetail index
	 * into this list.
	 */
	private static List<SelfAdData> offers;
	/**
	 * Set from the ad_task_type extra in onCreate, defaulting to 0, and used as the filter for
	 * AdDataManager.getOffers.
	 */
	private static int offerType;
	/**
	 * The offer picked last by selectOffer or openTaskDetail; getTaskData and openCurrentOffer act
	 * on it.
	 */
	private static SelfAdData currentOffer;
	/**
	 * True while the task detail view is up; getTaskData sets it, and it is cleared each time this
	 * class loads the wall.
	 */
	private static boolean taskShown;

	private static String buildUrl(String name) {
		StringBuilder builder = new StringBuilder("file:///");
		builder.append(AdConstants.htmlDir).append(File.separator).append(name);
		return builder.toString();
	}

	public OfferWallPage() {
	}

	/**
	 * 上边显示的所有的offer数据
	 */
	public JSONObject getOfferData() {
		// Reloads the list on every call, replacing the one that earlier index-based calls used.
		offers = AdDataManager.getOffers(offerType);
		String offerTip = activity.getString(R.string.ralvodex_offer_tip);
		String offerTipFree = activity.getString(R.string.ralvodex_offer_tip_free);
		String offerTipEarn = activity.getString(R.string.ralvodex_offer_tip_earn);
		String offerTipComplete = activity.getString(R.string.ralvodex_offer_complete_action);
		String offerTipTitle = activity.getString(R.string.ralvodex_offer_tip_title);
		String offerStart = activity.getString(R.string.ralvodex_offer_start);

		JSONObject ret = new JSONObject();
		try {
			// The tip title is sent only in no-coins mode; with coins on, the key is left out.
			if (!AdConstants.coinsEnabled) {
				ret.putOpt("offerTipTitle", offerTipTitle);
			}
			ret.putOpt("offerCoins", AdConstants.coinsName);
			ret.putOpt("offerTip", offerTip);
			ret.putOpt("offerTipFree", offerTipFree);
			ret.putOpt("offerTipEarn", offerTipEarn);
			ret.putOpt("offerTipComplete", offerTipComplete);

			// Device and app details go to the page along with the labels: model, OS version,
			// language, region, screen size, host and user type.
			ret.putOpt("model", DeviceUtils.getPhoneModel());
			ret.putOpt("osv", "Android " + DeviceUtils.getBuildVersion());
			ret.putOpt("lang", AppConfig.language);
			ret.putOpt("reg", LocalUtils.getCtyByLocale());
			ret.putOpt("dpi", DeviceUtils.getHeightAndWidth(AppStarter.app));
			ret.putOpt("host", AppConfig.host);
			ret.putOpt("utype", AppConfig.userType);
			ret.putOpt("template_install", 0);
			ret.putOpt("template_follow", 1);
			JSONArray array = new JSONArray();
			// Icon choice matches the other pages: the cached file first, then the remote url,
			// then the bundled placeholder.
			for (SelfAdData offer : offers) {
				JSONObject detail = new JSONObject(JsonUtils.toJSON(offer));
				boolean exist = ImgLoader.getInstance().exists(offer.iconurl);
				try {
					if (exist) {
						String file = offer.iconurl.substring(offer.iconurl.lastIndexOf("/") == -1 ? 0 : offer.iconurl.lastIndexOf("/") + 1);
						String iconPath = AppConfig.iconCacheDir + EncryptUtils.encryptMD5(file);
						detail.putOpt("icon", "file://" + iconPath);
					} else if (!TextUtils.isEmpty(offer.iconurl)) {
						detail.putOpt("icon", offer.iconurl);
					} else {
						detail.putOpt("icon", "file:///android_res/drawable/ralvodex_placeholder.png");
					}
					// With coins on, "coins" is the raw amount, sent with the exchange rate for
					// the page to combine; otherwise "coins" holds the start label text instead of
					// a number.
					if (AdConstants.coinsEnabled) {
						detail.putOpt("coins", offer.coins);
						detail.putOpt("exchange", AdConstants.exchangeRate);
					} else {
						detail.putOpt("coins", offerStart);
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

	/**
	 * 给trask界面传回数据
	 */
	public JSONObject getTaskData() {
		JSONObject ret = new JSONObject();
		if (currentOffer != null) {
			try {
				// Set before the data is built, so back returns to the wall even if a field below
				// fails.
				taskShown = true;
				currentOffer.res = currentOffer.icon;
				String offerTipEarn = activity.getString(R.string.ralvodex_offer_tip_earn);
				String offerNext = activity.getString(R.string.ralvodex_offer_next);
				// This view sends 0 here, while TaskDetailPage sends 1 for the same key.
				ret.putOpt("showTaskTitle", 0);
				if (AdConstants.coinsEnabled) {
					// The reward shown is coins times rate, cut to an int, e.g. 15 coins at rate
					// 2.5 gives 37.
					ret.putOpt("offerTipEarn", offerTipEarn + " " + (int) (currentOffer.coins * AdConstants.exchangeRate));
					ret.putOpt("offerCoins", AdConstants.coinsName);
				} else {
					ret.putOpt("offerTipEarn", offerNext);
					ret.putOpt("offerCoins", "");
				}

				boolean exist = ImgLoader.getInstance().exists(currentOffer.iconurl);
				if (exist) {
					String file = currentOffer.iconurl.substring(currentOffer.iconurl.lastIndexOf("/") == -1 ? 0 : currentOffer.iconurl.lastIndexOf("/") + 1);
					String iconPath = AppConfig.iconCacheDir + EncryptUtils.encryptMD5(file);
					ret.putOpt("icon", "file://" + iconPath);
				} else if (!TextUtils.isEmpty(currentOffer.iconurl)) {
					ret.putOpt("icon", currentOffer.iconurl);
				} else {
					ret.putOpt("icon", "file:///android_res/drawable/ralvodex_placeholder.png");
				}

				// Offer-specific texts win when non-empty; otherwise the general ad text is used,
				// for ldesc, sdesc and title alike.
				if (!TextUtils.isEmpty(currentOffer.offer_ldesc)) {
					ret.putOpt("ldesc", currentOffer.offer_ldesc);
				} else {
					ret.putOpt("ldesc", currentOffer.ldesc);
				}

				if (!TextUtils.isEmpty(currentOffer.offer_sdesc)) {
					ret.putOpt("sdesc", currentOffer.offer_sdesc);
				} else {
					ret.putOpt("sdesc", currentOffer.sdesc);
				}

				if (!TextUtils.isEmpty(currentOffer.offer_title)) {
					ret.putOpt("title", currentOffer.offer_title);
				} else {
					ret.putOpt("title", currentOffer.title);
				}

				LogUtils.d("show==>" + currentOffer.pkgname);
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtils.e(e.getMessage());
			}
		}
		return ret;
	}

	/**
	 * 做下载安装的动作
	 */
	public void openCurrentOffer() {
		if (currentOffer != null) {
			currentOffer.res = currentOffer.icon;
			try {
				// Errors from opening the ad are logged and dropped, so the bridge call still
				// returns.
				AdIntentFactory.openAd(activity, currentOffer,"offer");
				LogUtils.d("click==>" + currentOffer.pkgname);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e(e.getMessage());
			}
		}
	}

	/**
	 * Resets taskShown first, so back on the wall leaves instead of reloading it.
	 */
	public void showOfferWall() {
		taskShown = false;
		webView.loadUrl(buildUrl("offerwall.htm"));
	}

	@Override
	public boolean onBackPressed() {
		// On the detail view, back reloads the wall and returns false to consume the press; on the
		// wall it returns true and lets the press through.
		if (taskShown) {
			taskShown = false;
			webView.loadUrl(buildUrl("offerwall.htm"));
			return false;
		}
		return true;
	}

	//重新设置协议
	@Override
	public void onResume() {
		// Same rebinding as in onCreate, needed because another page may have replaced the bridge
		// config; the reload reruns the page under it.
		JSBridge.getConfig().clear();
		JSBridge.getConfig().setProtocol("OfferBridge").registerModule(OfferModule.class);
		webView.reload();
	}




	@Override
	public void	onDestroy(){
		try {
			String pkg = AppStarter.app.getPackageName();
			// Pairs with the displayed broadcast from onCreate through the same uniqueId suffix.
			Intent intent = new Intent(pkg + ".offer.dismissed" + ":" + uniqueId);
			AppStarter.app.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		Intent intent = null;
		if (activity != null && activity.getIntent() != null) {
			intent = activity.getIntent();
			uniqueId = intent.getStringExtra("unique_id");
			// A missing extra yields type 0; it is read before the page loads, so getOfferData
			// sees it.
			offerType = intent.getIntExtra("ad_task_type", 0);
		}
		try {
			taskShown = false;
			// Replaces any page the base class loaded from the "url" extra.
			webView.loadUrl(buildUrl("offerwall.htm"));
			JSBridge.getConfig().clear();
			JSBridge.getConfig().setProtocol("OfferBridge").registerModule(OfferModule.class);
			String pkg = AppStarter.app.getPackageName();
			intent = new Intent(pkg + ".offer.displayed" + ":" + uniqueId);
			AppStarter.app.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
	}

	public void close() {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 点击列表中对应的位置
	 */
	public void selectOffer(int index) {
		// Out-of-range indexes are ignored; a valid one becomes currentOffer and is opened
		// directly, skipping the detail view.
		if (offers != null && offers.size() > index) {
			OfferWallPage.currentOffer = offers.get(index);
			currentOffer.res = currentOffer.icon;
			openCurrentOffer();
		}
	}

	/**
     * 打开具体的任务详情界面
     */
    public void openTaskDetail(int index) {
        if(offers!=null && offers.size()>index){
            // Only stores the choice and loads the detail page; taskShown is set once getTaskData
            // runs.
            OfferWallPage.currentOffer = offers.get(index);
            webView.loadUrl(buildUrl("taskdetail.htm"));
        }

    }
}
