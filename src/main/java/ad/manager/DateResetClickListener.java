/*
 * Click listener that puts the birthday field back to its MM/YYYY placeholder. The trailing space
 * is needed because the confirm check compares the exact text.
 */
package ad.manager;

import android.view.View;

class DateResetClickListener implements View.OnClickListener {

	final AdManager manager;

	DateResetClickListener(final AdManager manager) {
		this.manager = manager;
	}

	public void onClick(final View v) {
		this.manager.birthdayView.setText("MM/YYYY ");
	}
	
}
