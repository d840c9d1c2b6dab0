package ad.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable text span that opens url in whichever app handles ACTION_VIEW.
 */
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
	 * If no app handles the URI, startActivity throws ActivityNotFoundException, which is not
	 * caught here.
	 */
	public void onClick(final View v) {
		final Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(this.url));
		this.activity.startActivity(intent);
	}

	/**
	 * super is not called, so neither the underline nor the default link colour is applied.
	 */
	public void updateDrawState(final TextPaint ds) {
		ds.setUnderlineText(false);
	}
	
}
