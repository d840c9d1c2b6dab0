package ad.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

class DatePickerConfirmListener implements View.OnClickListener {

	final AdManager manager;
	final NumberPicker yearPicker;
	final NumberPicker monthPicker;
	final Activity activity;
	final Button confirmButton;
	final Dialog dialog;

	DatePickerConfirmListener(final AdManager manager, final NumberPicker yearPicker, final NumberPicker monthPicker, final Activity activity, final Button confirmButton, final Dialog dialog) {
		this.manager = manager;
		this.yearPicker = yearPicker;
		this.monthPicker = monthPicker;
		this.activity = activity;
		this.confirmButton = confirmButton;
		this.dialog = dialog;
	}

	/**
	 * Picker values are 1-based: value n maps to list entry n-1, so year value 1 gives
	 * yearItems.get(0).
	 */
	public void onClick(final View v) {
		final int yearIndex = this.yearPicker.getValue();
		final int monthIndex = this.monthPicker.getValue();
		final String year = this.manager.yearItems.get(yearIndex - 1);
		final String month = this.manager.monthItems.get(monthIndex - 1);
		// A year value of 96 or a month value of 6 shows the empty-selection toast and keeps the
		// dialog open.
		if(yearIndex != 96 && monthIndex != 6) {
			this.confirmButton.setEnabled(true);
			final int y = Integer.parseInt(year);
			final int m = Integer.parseInt(month);
			if(this.manager.birthdayView != null) {
				// The shown text gets a trailing space, matching the placeholder format. If
				// birthdayView is null, birthDateValue is left unchanged but the dialog still closes.
				this.manager.birthdayView.setText(AdManager.formatMonthYear(y, m) + " ");
				final String dateStr = y + "-" + m + "-13";
				this.manager.birthDateValue = AdManager.getAgeFromDate(AdManager.parseDate(dateStr));
			}
			this.dialog.dismiss();
		} else {
			Toast.makeText(this.activity, " Year or month cannot be empty \uff01", Toast.LENGTH_SHORT).show();
		}
	}
	
}
