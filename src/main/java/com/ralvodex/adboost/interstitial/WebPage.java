/*
 * Base page that binds an activity, inflates a WebView with JavaScript and DOM storage enabled,
 * and attaches the clients that inject and serve the JS bridge. All hooks other than onCreate do
 * nothing here; subclasses override them.
 */
package com.ralvodex.adboost.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ralvodex.adboost.R;

public class WebPage implements PageLifecycle {
	
	/**
	 * Package-private so subclasses and both web clients can reach the activity and the view.
	 */
	Activity activity;
	WebView webView;
	private String url;

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		this.activity = activity;
		// activity must be non-null here. An optional "url" extra is loaded at once, though
		// subclasses load their own page after this returns.
		if(activity.getIntent() != null){
			url = activity.getIntent().getStringExtra("url");
		}
		this.activity.setContentView(R.layout.ralvodex_web);
		webView = activity.findViewById(R.id.ralvodex_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new PromptChromeClient(WebPage.this));
		webView.setWebViewClient(new PageClient(WebPage.this));
		if(!TextUtils.isEmpty(url)){
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDestroy() {

	}

}
