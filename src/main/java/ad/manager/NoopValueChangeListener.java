/*
 * NumberPicker value listener whose callback does nothing, so picker changes have no effect until
 * a value is read with getValue.
 */
package ad.manager;

import android.widget.NumberPicker;

class NoopValueChangeListener implements NumberPicker.OnValueChangeListener {

	final AdManager manager;

	NoopValueChangeListener(final AdManager manager) {
		this.manager = manager;
	}

	public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
	}
	
}
