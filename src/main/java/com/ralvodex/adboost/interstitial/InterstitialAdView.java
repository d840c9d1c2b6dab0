/*
 * Runs a full-screen ad page inside a host Activity through the PageLifecycle callbacks. onCreate
 * reads the unique id, the page name and optional icon data from the launch intent and restores
 * any saved ad, then builds either the exit dialog (page "exit") or an interstitial. The
 * interstitial path picks an ad, chooses a layout from orientation, image availability and either
 * the layout mode (home page) or the configured item order (other pages), wires the buttons, and
 * may lay a video player over the window. Broadcasts named from the app package,
 * ".interstitial.displayed", "clicked" or "dismissed", and the unique id report progress. Delayed
 * tasks on BaseAgent.mainHandler drive the home auto-close, the video close button and a video
 * timeout; onDestroy removes the home close and stopVideo the timeout.
 */
package com.ralvodex.adboost.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.AdConstants;
import com.ralvodex.adboost.AdShowState;
import com.ralvodex.adboost.MoreAd;
import com.ralvodex.adboost.R;
import com.ralvodex.adboost.model.AdConfigItem;
import com.ralvodex.adboost.model.AdConfigManager;
import com.ralvodex.adboost.model.AdDataManager;
import com.ralvodex.adboost.model.SelfAdData;
import com.ralvodex.adboost.model.SelfImageInfo;
import com.ralvodex.adboost.model.VideoInfo;
import com.ralvodex.adboost.tracking.AdIntentFactory;
import com.ralvodex.adboost.view.YoutubePlayerView;

import java.util.List;
import java.util.Random;

public class InterstitialAdView implements PageLifecycle {

	Activity activity;
	/**
	 * Appended after a colon to every broadcast action this page sends, so a listener can tell
	 * which request the event belongs to.
	 */
	String uniqueId;
	/**
	 * "exit" selects the exit dialog flow, "home" the home interstitial with an auto-close; any
	 * other value, including null, takes the configured interstitial flow.
	 */
	String page;
	private boolean iconShow;
	private SelfAdData iconData;
	/**
	 * Current ad; saved in onSaveInstanceState and restored in onCreate, so a recreated page shows
	 * the same ad instead of fetching a new one.
	 */
	SelfAdData adData;
	/**
	 * Set only on non-home pages in setupInterstitialLayout; stays null on the home page, which
	 * keeps the button delay at 0 and closeStyle at its prior value.
	 */
	AdConfigItem config;
    FrameLayout adLayout;
    private RelativeLayout videoLayout;
    YoutubePlayerView videoPlayer;
    ImageView adCloseBtn, replayBtn, videoCloseBtn;
	private View moreBtn, noBtn;
	private TextView yesBtn;
	int closeStyle = 1;
	/**
	 * Switched to "interstitial_video" once a video is shown; getAd is called before that switch,
	 * so ads are always fetched as "interstitial".
	 */
	private String adType = "interstitial";
	boolean isShowing = false;
	private long showTime;
	private VideoInfo videoInfo;
	private boolean videoPlaying = false;
	private FrameLayout overlayLayout;
	private SelfImageInfo randomImage,landscapeImage,portraitImage ;

    /**
     * Kept as fields so the very same Runnable instances can be passed to removeCallbacks later.
     */
    private final Runnable videoTimeoutTask = new VideoTimeoutRunnable(this);
    private final Runnable homeCloseTask = new HomeCloseRunnable(this);
	int clickCount = 1;
	long lastClickTime = 0L;

    /**
     * Always returns false. On a non-exit page with a video playing, the first back press only
     * stops the video and leaves the page open; the next one finishes it.
     */
    @Override
    public boolean onBackPressed() {
		if("exit".equals(page)){
			finishActivity();
		}else{
			if(videoPlaying){
				videoPlaying = false;
				stopVideo();
				return false;
			}
			finishActivity();
		}
		return false;
	}

	/**
	 * The home close is removed first so the eight-second close posted in onResume cannot run
	 * after the page is gone. The exit page only clears the showing flag set in showExitAd; other
	 * pages send the dismissed broadcast.
	 */
	@Override
	public void onDestroy() {
		BaseAgent.mainHandler.removeCallbacks(homeCloseTask);
		if("exit".equals(page)){
			AdShowState.getInstance().showing = false;
		}else {
			if(adData != null) LogUtils.d("onDestroy close==>" + adData.pkgname);
			else LogUtils.d("onDestroy close");
			if(AppStarter.app != null){
				final String pkg = AppStarter.app.getPackageName();
				final Intent intent = new Intent(pkg+".interstitial.dismissed:"+uniqueId);
				AppStarter.app.sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onResume() {
		if("home".equals(page)){
			// Every resume on the home page restarts the one delayed close; onDestroy removes it.
			BaseAgent.mainHandler.removeCallbacks(homeCloseTask);
			BaseAgent.mainHandler.postDelayed(homeCloseTask,8000);
		}else{
			// Restarts the video that was playing when the page went to the background.
			if(videoPlaying){
				if(videoPlayer != null)videoPlayer.play();
			}
		}
		// The null check makes the overlay a one-time addition, so repeated resumes do not stack
		// overlays on the decor view.
		if(activity != null && overlayLayout == null){
			ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			// A 15dp square tap target pinned to the bottom-right corner of a full-window overlay,
			// routed to DebugInfoClickListener.
			int length = DeviceUtils.dip2px(activity,15);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(length, length);
			lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			View clickView = new View(activity);
			clickView.setId(R.id.ralvodex_debugView);
			clickView.setOnClickListener(new DebugInfoClickListener(this));
			overlayLayout = new FrameLayout(activity);
			overlayLayout.addView(clickView,lp);
			final ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			decorView.addView(overlayLayout,flp);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		if(adData != null)out.putSerializable("save_data",adData);
	}

	/**
	 * The page name is stamped on the ad before opening it so the open call sees where the click
	 * came from. getAdType makes clicks during a video go out as "interstitial_video". A failed
	 * broadcast is logged, not rethrown.
	 */
	final void onAdClick(){
		if(adData != null) {
			adData.page = page;
			AdIntentFactory.openAd(activity,adData,getAdType());
			LogUtils.d("adClick==>"+adData.pkgname);
			try {
				if (AppStarter.app != null){
					final String pkg = AppStarter.app.getPackageName();
					final Intent intent = new Intent(pkg+".interstitial.clicked:"+uniqueId);
					AppStarter.app.sendBroadcast(intent);
				}
			}catch (Exception e){e.printStackTrace();LogUtils.e(e.getMessage());}
        }
	}

	/**
	 * Returns early when there is no activity or it is already finishing, so repeated close taps
	 * finish it only once; the video is stopped before finishing.
	 */
	final void finishActivity(){
		if(activity == null || activity.isFinishing())return;
		stopVideo();
		activity.finish();
	}

    private void showExitAd() {
		if(activity == null){return;}
        // An ad is loaded only when the launch intent carries show_ad=true; otherwise the no-ad
        // exit layout is used even if an ad was restored.
        boolean showAd = activity.getIntent() != null && activity.getIntent().getBooleanExtra("show_ad", false);
        if(showAd && adData == null) {
			adData = AdDataManager.getAd(getAdType());
		}
		boolean noAdLayout = true;
        if(showAd && adData != null) {
            randomImage = adData.getRandomImage();
            if(randomImage != null) {
				noAdLayout = false;
				// A portrait image in landscape orientation gets its own layout; every other case
				// with an image uses the standard exit layout.
				if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && "p".equals(randomImage.imgtype)){
					activity.setContentView(R.layout.ralvodex_exit_l_p_1);
				} else {
					activity.setContentView(R.layout.ralvodex_exit_1);
				}
            }
        }
        if(noAdLayout)
            activity.setContentView(R.layout.ralvodex_exit_noad_1);
		
		ImageView adImageView = activity.findViewById(R.id.ralvodex_adImageView);
		TextView exitContentTextView = activity.findViewById(R.id.ralvodex_exitContentTextView);
		noBtn = activity.findViewById(R.id.ralvodex_noBtn);
		moreBtn = activity.findViewById(R.id.ralvodex_moreBtn);
		yesBtn = activity.findViewById(R.id.ralvodex_yesBtn);

		if(noBtn!=null) {
			noBtn.setOnClickListener(new NoClickListener(this));
		}
		if(moreBtn!=null) {
			moreBtn.setVisibility(View.VISIBLE);
			if (MoreAd.getInstance().hasMore()) {
				moreBtn.setOnClickListener(new ExitMoreClickListener(this));
			}else{
				moreBtn.setVisibility(View.GONE);
			}
		}
		if(yesBtn!=null) {
			yesBtn.setOnClickListener(new ExitClickListener(this));
		}
		// Nominal image sizes by type: "l" 1024x500, "s" 500x500, "p" 480x854; any other type
		// leaves both at 0.
		if(randomImage!=null && adImageView!=null) {
			final String type = randomImage.imgtype;
			float width = 0.f, height = 500.f;
			switch (type) {
				case "l":
					width = 1024.f;
					break;
				case "s":
					width = 500.f;
					break;
				case "p":
					width = 480.f;
					height = 854.f;
					break;
				default:
					height = 0.f;
					break;
			}
			if(adData != null) {
				// Records which image url was shown on the ad.
				adData.res = randomImage.imgurl;
				final String url = AppConfig.buildImgUrl(AppConfig.serverDomain, randomImage.imgurl);
				ImgLoader.getInstance().loadImg(url, adImageView);
			}
			adImageView.setOnClickListener(new ExitImageClickListener(this));
			final ViewGroup exitLayout = activity.findViewById(R.id.ralvodex_exitLayout);
			// UNSPECIFIED specs give the natural heights of the exit layout and the tip text,
			// which are subtracted from the screen height to get the room left for the image.
			final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			exitLayout.measure(widthSpec, heightSpec);
			exitContentTextView.setText(R.string.ralvodex_exit_tip_text);
			exitContentTextView.measure(widthSpec, heightSpec);

			final double lineRatio = 0.9;
			final int heightPixels = DeviceUtils.getHeightPixels(activity);
			final double contentAvailableHeight = heightPixels - exitLayout.getMeasuredHeight() - exitContentTextView.getMeasuredHeight();
			int maxWidth = (int) (DeviceUtils.getWidthPixels(activity)*0.9f);
			int maxHeight;
			if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && "p".equals(randomImage.imgtype)){
				maxHeight = (int) (DeviceUtils.getHeightPixels(activity)*0.9f);
			} else {
				maxHeight = (int) (contentAvailableHeight * lineRatio);
			}
			// Scales by the dimension that runs out first. Example: a "p" image in landscape on
			// 1920x1080 gives maxWidth 1728, maxHeight 972; 480/854≈0.56 is under 1728/972≈1.78,
			// so scale is 972/854≈1.14 and the image becomes 546x972.
			float scale = (width * 1.f / height) < (maxWidth * 1.f / maxHeight) ? maxHeight / height : maxWidth / width;
			ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
			lp.width = (int) (width * scale);
			lp.height = (int) (height * scale);
		}

		// Set even when no ad is shown; onDestroy clears it for the exit page.
		AdShowState.getInstance().showing = true;
    }

    /**
     * Ad source order: a restored ad first, then the icon ad if icon_show was set, else a fresh
     * ad. On the home page the pending flag is cleared on first use and the home ad, when present,
     * replaces the fresh one.
     */
    private void showInterstitial() {
		if (adData == null) {
			if (iconShow && iconData != null) {
				adData = iconData;
			} else {
				adData = AdDataManager.getAd(getAdType());
				if(AdConstants.homeAdPending){
					if("home".equals(page)){
						AdConstants.homeAdPending = false;
						final SelfAdData homeAd = AdDataManager.getHomeAd();
						if(homeAd != null)adData = homeAd;
					}
				}
			}
		}
		// Taken before the layout is built, so it marks when the page started showing.
		showTime = System.currentTimeMillis();
		setupInterstitialLayout();

		// Video is never shown on the home page. The video url is appended to the resource record;
		// e.g. "a.jpg" becomes "a.jpg,<video url>".
		if(!"home".equals(page) && adData != null && adData.hasVideo()){
			videoInfo = adData.getRandomVideo();
			if(videoInfo != null) {
				adType = "interstitial_video";
				adData.res +=  "," + videoInfo.videourl;
				showVideo();
			}
		}

        try {
			if(adData != null) LogUtils.d("InterstitialModelView show==>" + adData.pkgname);
			else LogUtils.d("InterstitialModelView show");
            if (AppStarter.app != null) {
                final String pkg = AppStarter.app.getPackageName();
                final Intent intent = new Intent(pkg + ".interstitial.displayed:"+uniqueId);
                AppStarter.app.sendBroadcast(intent);
            }
        }catch (Exception e){e.printStackTrace();LogUtils.e(e.getMessage());}
	}

	/**
	 * Chooses a layout id, inflates it into the activity, then binds images, text, buttons and
	 * sizes. Layout ids refer to the images picked here, so the image lookups come first.
	 */
	private void setupInterstitialLayout(){
		// Reset so a home page never keeps a config from a previous call.
		config = null;
		// -1 means no layout matched; the no-image layout is used then.
		int layoutId = -1;
		if(adData != null){
			landscapeImage = adData.getRandomImageByType("l");
			portraitImage = adData.getRandomImageByType("p");
		}

		Random r = new Random();
		// 2 = landscape, 1 = portrait
		int orientation = DeviceUtils.getOrientation(activity);
		// Home page: layout mode 1 or 0/default picks variant 1 or 2 at random, mode 2 fixes
		// variant 2, mode 3 fixes variant 1. Using the other orientation's image is allowed only
		// in mode 0.
		if("home".equals(page)){
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				if(landscapeImage != null){
					switch (AdConfigManager.getInstance().layoutMode){
						case 1:
							if(r.nextInt(2) == 0)
								layoutId = R.layout.ralvodex_interstitial_l_i_1;
							else
								layoutId = R.layout.ralvodex_interstitial_l_i_2;
							break;
						case 2:
							layoutId = R.layout.ralvodex_interstitial_l_i_2;
							break;
						case 3:
							layoutId = R.layout.ralvodex_interstitial_l_i_1;
							break;
						case 0:
						default:
							if(r.nextInt(2) == 0)
								layoutId = R.layout.ralvodex_interstitial_l_i_1;
							else
								layoutId = R.layout.ralvodex_interstitial_l_i_2;
							break;
					}
				}else if(portraitImage != null && AdConfigManager.getInstance().layoutMode == 0){
					layoutId = R.layout.ralvodex_interstitial_l_i_3;
				}
			} else if(orientation == Configuration.ORIENTATION_PORTRAIT){
				if(portraitImage != null){
					switch (AdConfigManager.getInstance().layoutMode){
						case 1:
							if(r.nextInt(2) == 0)
								layoutId = R.layout.ralvodex_interstitial_p_i_1;
							else
								layoutId = R.layout.ralvodex_interstitial_p_i_2;
							break;
						case 2:
							layoutId = R.layout.ralvodex_interstitial_p_i_2;
							break;
						case 3:
							layoutId = R.layout.ralvodex_interstitial_p_i_1;
							break;
						case 0:
						default:
							if(r.nextInt(2) == 0)
								layoutId = R.layout.ralvodex_interstitial_p_i_1;
							else
								layoutId = R.layout.ralvodex_interstitial_p_i_2;
							break;
					}
				}else if(landscapeImage != null && AdConfigManager.getInstance().layoutMode == 0){
					if(r.nextInt(2) == 0) {
						layoutId = R.layout.ralvodex_interstitial_p_i_3;
					} else {
						layoutId = R.layout.ralvodex_interstitial_p_i_4;
					}
				}
			}
		}else{
			// Other pages: config items are tried in order and the first whose required image
			// exists wins; unknown names are skipped. Example: items [l_i_3, l_i_1] with only a
			// landscape image skip l_i_3 and choose l_i_1.
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				config = AdConfigManager.getInstance().getConfig("interstitial_l");
				if(config != null){
					final List<AdConfigItem.ConfigItem> items = config.getItems();
					if(items != null){
						boolean handled = false;
						for (AdConfigItem.ConfigItem item : items) {
							switch (item.name){
								case "l_i_1":
									if(landscapeImage != null) {
										layoutId = R.layout.ralvodex_interstitial_l_i_1;
										handled = true;
									}
									break;
								case "l_i_2":
									if(landscapeImage != null) {
										layoutId = R.layout.ralvodex_interstitial_l_i_2;
										handled = true;
									}
									break;
								case "l_i_3":
									if(portraitImage != null) {
										layoutId = R.layout.ralvodex_interstitial_l_i_3;
										handled = true;
									}
									break;
							}
							if(handled)break;
						}
					}
				}
			} else if(orientation == Configuration.ORIENTATION_PORTRAIT){
				config = AdConfigManager.getInstance().getConfig("interstitial_p");
				if(config != null){
					final List<AdConfigItem.ConfigItem> items = config.getItems();
					if(items != null){
						boolean handled = false;
						for (AdConfigItem.ConfigItem item : items) {
							switch (item.name){
								case "p_i_1":
									if(portraitImage != null) {
										layoutId = R.layout.ralvodex_interstitial_p_i_1;
										handled = true;
									}
									break;
								case "p_i_2":
									if(portraitImage != null) {
										layoutId = R.layout.ralvodex_interstitial_p_i_2;
										handled = true;
									}
									break;
								case "p_i_3":
									if(landscapeImage != null) {
										layoutId = R.layout.ralvodex_interstitial_p_i_3;
										handled = true;
									}
									break;
								case "p_i_4":
									if(landscapeImage != null) {
										layoutId = R.layout.ralvodex_interstitial_p_i_4;
										handled = true;
									}
									break;
							}
							if(handled)break;
						}
					}
				}
			}
		}

		// An orientation that is neither landscape nor portrait also ends here with -1.
		if (layoutId != -1) {
			activity.setContentView(layoutId);
		} else {
			activity.setContentView(R.layout.ralvodex_interstitial_no_image);
		}
		// The close button starts hidden and is not attached to any layout in this method.
		adCloseBtn = new ImageView(activity);
		adCloseBtn.setVisibility(View.GONE);
		adCloseBtn.setOnClickListener(new CloseButtonClickListener(this));
		adLayout = activity.findViewById(R.id.ralvodex_adLayout);
		ImageView adImageViewP = activity.findViewById(R.id.ralvodex_adImageViewP);
		ImageView adImageViewL = activity.findViewById(R.id.ralvodex_adImageViewL);
		ImageView adIconImageView = activity.findViewById(R.id.ralvodex_adIconImageView);

		TextView adTitleTextView = activity.findViewById(R.id.ralvodex_adTitleTextView);
		TextView adDescTextView = activity.findViewById(R.id.ralvodex_adDescTextView);
		moreBtn = activity.findViewById(R.id.ralvodex_moreBtn);
		yesBtn = activity.findViewById(R.id.ralvodex_yesBtn);
		noBtn = activity.findViewById(R.id.ralvodex_noBtn);

		//文案
		if (yesBtn != null) {
			// Button text is chosen at random, half the time each.
			if (new Random().nextInt(2) == 0) yesBtn.setText(R.string.ralvodex_play_now);
			else yesBtn.setText(R.string.ralvodex_start_now);
		}

		//关闭按钮
		int closeIndex = new Random().nextInt(3);
		// closeIndex is 0, 1 or 2, one per close drawable.
		switch (closeIndex) {
			case 0:
			default:
				adCloseBtn.setImageResource(R.drawable.ralvodex_button_close_1);
				break;
			case 1:
				adCloseBtn.setImageResource(R.drawable.ralvodex_button_close_2);
				break;
			case 2:
				adCloseBtn.setImageResource(R.drawable.ralvodex_button_close_3);
				break;
		}

		//延迟与样式由配置决定
		int delay = 0;
		// The delay lands in the upper half of the configured value. Example: config.delay 4000
		// gives nextInt(2000)+2000, so 2000 to 3999 ms.
		if(config != null && config.delay > 0)delay = new Random().nextInt(config.delay/2) + config.delay/2;
		if(config != null) {
			// Style 0 picks 1 or 2 at random; 1 and 2 are fixed; any other value leaves closeStyle
			// as it was, initially 1.
			switch (config.style) {
				case 0:
					if(r.nextInt(2) == 0) closeStyle = 1;
					else closeStyle = 2;
					break;
				case 1:
					closeStyle = 1;
					break;
				case 2:
					closeStyle = 2;
					break;
			}
		}
		// Posted even with a delay of 0, so it runs only after this method and the rest of the
		// current main-thread message finish.
		BaseAgent.mainHandler.postDelayed(new ButtonLayoutRunnable(this), delay);

		// res is overwritten in turn by the icon, the landscape image and the portrait image; the
		// last one present wins.
		if (adIconImageView != null && adData != null) {
			adData.res = adData.icon;
			ImgLoader.getInstance().loadImg(adData.iconurl, adIconImageView);
		}
		if (adImageViewL != null && landscapeImage != null) {
			adData.res = landscapeImage.imgurl;
			final String url = AppConfig.buildImgUrl(AppConfig.serverDomain, landscapeImage.imgurl);
			ImgLoader.getInstance().loadImg(url, adImageViewL);
			adImageViewL.setOnClickListener(new LandscapeImageClickListener(this));
		}
		if (adImageViewP != null && portraitImage != null) {
			adData.res = portraitImage.imgurl;
			final String url = AppConfig.buildImgUrl(AppConfig.serverDomain, portraitImage.imgurl);
			ImgLoader.getInstance().loadImg(url, adImageViewP);
			adImageViewP.setOnClickListener(new PortraitImageClickListener(this));
		}

		// Only p_i_1, l_i_1 and l_i_3 are resized here; other layouts keep their XML sizes.
		// Example p_i_1 on 1080x1920: max 864x1728, 480/854≈0.56 exceeds 864/1728=0.5, so scale
		// 864/480=1.8 gives 864x1537.
		if(adImageViewP != null && R.layout.ralvodex_interstitial_p_i_1 == layoutId){
			ViewGroup.LayoutParams lp = adImageViewP.getLayoutParams();
			int maxWidth = (int) (DeviceUtils.getWidthPixels(activity)*0.8f);
			int maxHeight = (int) (DeviceUtils.getHeightPixels(activity)*0.9f);
			int width = 480;
			int height = 854;
			float scale = (width * 1.f / height) < (maxWidth * 1.f / maxHeight) ? (float) maxHeight / height : (float) maxWidth / width;
			lp.width = (int) (width * scale);
			lp.height = (int) (height * scale);
		}else if(adImageViewL != null && R.layout.ralvodex_interstitial_l_i_1 == layoutId){
			ViewGroup.LayoutParams lp = adImageViewL.getLayoutParams();
			int maxWidth = (int) (DeviceUtils.getWidthPixels(activity)*0.9f);
			int maxHeight = (int) (DeviceUtils.getHeightPixels(activity)*0.9f);
			int width = 1024;
			int height = 500;
			float scale = (width * 1.f / height) < (maxWidth * 1.f / maxHeight) ? (float) maxHeight / height : (float) maxWidth / width;
			lp.width = (int) (width * scale);
			lp.height = (int) (height * scale);
		}else if(adImageViewP != null && R.layout.ralvodex_interstitial_l_i_3 == layoutId){
			ViewGroup.LayoutParams lp = adImageViewP.getLayoutParams();
			int maxWidth = (int) (DeviceUtils.getWidthPixels(activity)*0.4f);
			int maxHeight = (int) (DeviceUtils.getHeightPixels(activity)*0.9f);
			int width = 480;
			int height = 854;
			float scale = (width * 1.f / height) < (maxWidth * 1.f / maxHeight) ? (float) maxHeight / height : (float) maxWidth / width;
			lp.width = (int) (width * scale);
			lp.height = (int) (height * scale);
		}

		if(adData != null) {
			if(adTitleTextView != null)adTitleTextView.setText(adData.title);
			if (adDescTextView != null) adDescTextView.setText(adData.ldesc);
		}
		// Hidden when MoreAd has nothing to offer, so the button never appears without a listener.
		if(moreBtn!=null) {
			moreBtn.setVisibility(View.VISIBLE);
			if (MoreAd.getInstance().hasMore()) {
				moreBtn.setOnClickListener(new MoreClickListener(this));
			}else {
				moreBtn.setVisibility(View.GONE);
			}
		}
		if (yesBtn != null) {
			yesBtn.setOnClickListener(new InterstitialYesClickListener(this));
		}
		if (noBtn != null) {
			noBtn.setOnClickListener(new InterstitialNoClickListener(this));
		}
		if (adLayout != null) {
			adLayout.setOnClickListener(new AdLayoutClickListener(this));
		}
    }
	
	/**
	 * The replay button is created here but not attached. The video layout is inflated without a
	 * parent and added to the decor view, so it covers the whole window above the ad content.
	 */
	final void showVideo(){
		replayBtn = new ImageView(activity);
		replayBtn.setImageResource(R.drawable.ralvodex_button_replay);
		replayBtn.setOnClickListener(new ReplayVideoClickListener(this));

		LayoutInflater inflater = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(inflater == null)return;
		videoLayout = (RelativeLayout) inflater.inflate(R.layout.ralvodex_video, null);
		videoLayout.setBackgroundColor(Color.BLACK);
		videoPlayer = videoLayout.findViewById(R.id.ralvodex_youtubePlayerView);
		videoPlayer.setBackgroundColor(Color.BLACK);
		videoCloseBtn = videoLayout.findViewById(R.id.ralvodex_closeBtn);
		videoCloseBtn.setOnClickListener(new VideoCloseClickListener(this));
		// A view with a click listener consumes the taps it receives, so touches on this area do
		// not fall through to the ad beneath.
		videoLayout.findViewById(R.id.ralvodex_clickView).setOnClickListener(new NoopClickListener(this));
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(videoLayout);
		// The player exposes WebSettings, so it is a WebView; script and DOM storage are switched
		// on before initialize loads the id parsed from the video url.
		WebSettings settings = videoPlayer.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		final String vid = YoutubePlayerView.parseIDfromVideoUrl(videoInfo.videourl);
		videoPlayer.initialize(vid,new PlayerListener(this),null);

		// The close button task is posted at 5 s and the timeout at 10 s; stopVideo removes only
		// the timeout.
		BaseAgent.mainHandler.postDelayed(new ShowVideoCloseRunnable(this),5000);
		BaseAgent.mainHandler.postDelayed(videoTimeoutTask,10000);
		// Set last, so an early return for a missing inflater leaves it false and back presses
		// finish the page directly.
		videoPlaying = true;
	}

	final void showMoreAd(){
		MoreAd.getInstance().show();
	}

	/**
	 * References are nulled after stopping, so a second call skips the player and layout work.
	 * Errors are logged rather than thrown, so finishActivity still finishes. videoPlaying is not
	 * cleared here.
	 */
	final void stopVideo(){
		try {
			if(videoPlayer != null) {
				videoPlayer.pause();
				videoPlayer.stop();
				videoPlayer = null;
			}
			BaseAgent.mainHandler.removeCallbacks(videoTimeoutTask);
			if(videoLayout != null){
				videoLayout.setVisibility(View.GONE);
				videoLayout.removeAllViews();
				videoLayout = null;
			}
		}catch (Exception e){e.printStackTrace();LogUtils.e(e.getMessage());}
	}

	@Override
	public void onCreate(Activity act, Bundle savedInstanceState) {
		this.activity = act;

		final Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(point);
		// Rewrites xdpi from the screen width: a 1080 px wide display gives 1080/360*72 = 216.
		// This runs before any layout is inflated.
		activity.getResources().getDisplayMetrics().xdpi = point.x / 360.0f * 72.0f;

		if(act != null && act.getIntent() != null){
			final Intent i = act.getIntent();
			uniqueId = i.getStringExtra("unique_id");
			page = i.getStringExtra("page");
			iconShow = i.getBooleanExtra("icon_show",false);
			// Icon data is read only when icon_show is true, so iconData stays null otherwise.
			if(iconShow)iconData = (SelfAdData) i.getSerializableExtra("icon_data");
		}
		if(savedInstanceState != null){
			final SelfAdData tmp = (SelfAdData) savedInstanceState.getSerializable("save_data");
			// A saved ad overrides everything, including icon data, because showInterstitial and
			// showExitAd only pick an ad when adData is null.
			if(tmp != null)adData = tmp;
		}

		if("exit".equals(page)){
			showExitAd();
		}else{
			showInterstitial();
		}

        if(adData != null) LogUtils.d("InterstitialModelView show==>" + adData.pkgname);
	}
    /**
     * Returns "interstitial" until showInterstitial starts a video.
     */
    public String getAdType() {
        return adType;
    }
}
