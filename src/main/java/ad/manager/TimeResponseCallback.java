package ad.manager;

import android.text.TextUtils;

import ads.listener.ResultCallback;

import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;

/**
 * Fetches time text and reports only its digits to the listener. The listener may be null.
 */
class TimeResponseCallback implements Callback {

	final AdManager manager;
	final ResultCallback listener;

	TimeResponseCallback(final AdManager manager, final ResultCallback listener) {
		this.manager = manager;
		this.listener = listener;
	}

	/**
	 * A transport failure reaches the listener as error 400.
	 */
	public void onFailure(final Request request, final IOException e) {
		if(this.listener != null) {
			this.listener.onError(400, e.getLocalizedMessage());
		}
	}

	public void onResponse(final Response response) {
		try {
			final String content = new String(response.responseContent, "utf-8");
			if(!TextUtils.isEmpty(content)) {
				// Every run of non-digits is removed, so "t=17:05:09" becomes "170509".
				final String time = content.replaceAll("[^\\d]+", "");
				LogUtils.d("AdManager getTime return time: " + time);
				if(this.listener != null) {
					this.listener.onSuccess(time);
				}
			} else if(this.listener != null) {
				// Error code 400 means a transport failure, 401 an empty body. Code 402 means any
				// exception while decoding or while calling onSuccess.
				this.listener.onError(401, "getTime cfg data is empty!!!");
			}
		} catch (Exception e) {
			if(this.listener != null) {
				this.listener.onError(402, e.getLocalizedMessage());
			}
		}
	}

}
