/*
 * Runnable that shows a long toast on the application context, naming the SDK and appending the
 * hint.
 */
package ad.manager;

import android.widget.Toast;

import com.zenratra.core.plugin.AppStarter;

final class SdkVersionErrorToastTask implements Runnable {

	final String sdkName;

	final String hint;

	SdkVersionErrorToastTask(final String sdkName, final String hint) {
		this.sdkName = sdkName;
		this.hint = hint;
	}

	@Override
	public void run() {
		// Toast.makeText needs a thread with a Looper, so this should run on the main thread.
		Toast.makeText(
				AppStarter.app.getApplicationContext(),
				this.sdkName + " Ad SDK Version Error! You should use!" + this.hint,
				Toast.LENGTH_LONG).show();
	}

}
