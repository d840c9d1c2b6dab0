/*
 * Clickable text span that opens its URL with an ACTION_VIEW intent from the captured activity.
 */
package ad.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenratra.utils.LogUtils;

class LinkClickSpan extends ClickableSpan {

	final AdManager manager;
	final String url;
	final Activity activity;

	LinkClickSpan(final AdManager manager, final String url, final Activity activity) {
		this.manager = manager;
		this.url = url;
		this.activity = activity;
	}

	/**
	 * If no app handles the URI, the ActivityNotFoundException is only logged and the tap does
	 * nothing.
	 */
	public void onClick(final View v) {
		final Intent intent = new Intent("android.intent.action.VIEW");
		// Uri.parse accepts any string, so a bad URL shows up only as an ActivityNotFoundException
		// or as whatever the receiving app does with it.
		intent.setData(Uri.parse(this.url));
		try {
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			LogUtils.e("AdManager privacy link Exception: " + e.getMessage());
		}
	}

	/**
	 * The method does not call super, so ClickableSpan's link color is never applied. The span
	 * keeps the surrounding text color and shows no underline.
	 */
	public void updateDrawState(final TextPaint ds) {
		ds.setUnderlineText(false);
	}
	
}
