/*
 * NumberPicker value listener whose callback does nothing, so picker values are only read when
 * something asks for them with getValue.
 */
package ad.manager;

import android.widget.NumberPicker;

class EmptyValueChangeListener implements NumberPicker.OnValueChangeListener {

	final AdManager manager;

	EmptyValueChangeListener(final AdManager manager) {
		this.manager = manager;
	}

	public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
	}
	
}
