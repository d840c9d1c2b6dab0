/*
 * Click listener that opens the manager's date picker dialog on the activity captured at
 * construction.
 */
package ad.manager;

import android.app.Activity;
import android.view.View;

class DialogOpenClickListener implements View.OnClickListener {

	final AdManager manager;
	final Activity activity;

	DialogOpenClickListener(final AdManager manager, final Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	public void onClick(final View v) {
		this.manager.showDateDialog(this.activity);
	}
	
}
