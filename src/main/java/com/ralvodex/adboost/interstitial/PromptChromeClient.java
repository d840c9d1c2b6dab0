/*
 * Routes JavaScript prompt() calls from the page to JSBridge, which dispatches them to the owning
 * WebPage.
 */
package com.ralvodex.adboost.interstitial;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenratra.utils.jsbridge.JSBridge;

/**
 * js交互的回调
 * 
 */
class PromptChromeClient extends WebChromeClient {

	final WebPage page;

	PromptChromeClient(WebPage page) {
		this.page = page;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// The confirmed string becomes prompt()'s return value, and returning true tells WebView
		// the prompt was handled, so no dialog appears.
		result.confirm(JSBridge.callJsPrompt(page.activity, view, page, message));
		return true;
	}
}
