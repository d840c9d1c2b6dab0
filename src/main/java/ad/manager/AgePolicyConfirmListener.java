/*
 * Confirms the age dialog once a birth date has been chosen. It closes the dialog, stores
 * age_policy as false, applies the computed age to children mode and starts ad initialization.
 */
package ad.manager;

import android.app.Dialog;
import android.view.View;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;

class AgePolicyConfirmListener implements View.OnClickListener {

	final AdManager manager;
	final Dialog dialog;

	AgePolicyConfirmListener(final AdManager manager, final Dialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}

	public void onClick(final View v) {
		// While the field still shows the exact placeholder text, the tap does nothing and the
		// dialog stays open.
		if(!"MM/YYYY ".equals(this.manager.birthdayView.getText())) {
			this.dialog.dismiss();
			AppConfig.autoStart =  false;
			AppStarter.cacheUtils.putBoolean("age_policy",AppConfig.autoStart);
			BaseAgent.setChildrenMode(this.manager.birthDateValue);
			AdFacade.initAds(AppStarter.app);
		}
	}
	
}
