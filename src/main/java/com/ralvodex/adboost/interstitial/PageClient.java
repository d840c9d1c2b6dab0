/*
 * Injects the JS bridge script into the WebView each time a page finishes loading, reloads
 * included, so every page gets the bridge.
 */
package com.ralvodex.adboost.interstitial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenratra.utils.jsbridge.JSBridge;

/**
 * 页面加载完成后注入js桥
 * 
 */
class PageClient extends WebViewClient {

	final WebPage page;

	PageClient(WebPage page) {
		this.page = page;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		JSBridge.injectJs(webView);

	}
}
