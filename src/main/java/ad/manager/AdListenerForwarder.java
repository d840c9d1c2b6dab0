/*
 * Relays ad lifecycle callbacks to the manager and its optional outside listener. Each callback
 * drops a null ad, updates the timestamps on the incoming object, swaps it for the configured
 * instance through replaceAd, calls the superclass handler, logs, and then forwards. Load success
 * and failure also feed the manager's success and failure caches, except for the ad named
 * fineadboost. Close and show events also update manager state and start follow-up loads.
 */
package ad.manager;

import com.ralvodex.ads.model.AdBase;

import ads.config.AdConfigService;
import ads.config.AdCtrlManager;
import ads.listener.AdsListener;
import ads.logging.AdLogger;
import ads.logging.ImpressionRecorder;
import ads.model.PrioritizedAd;

class AdListenerForwarder extends AdsListener {

	final AdManager manager;

	AdListenerForwarder(final AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(final AdBase base, final String message, final Exception exception) {
		if(base == null){
			return;
		}
		// A failure clears the loaded and start-load times and stamps the failure time, leaving
		// lastLoadFailedTime as the only nonzero time.
		base.adLoadedTime = 0L;
		base.lastLoadFailedTime = System.currentTimeMillis();
		base.adStartLoadTime = 0L;
		// All later steps use the instance returned by replaceAd, not the incoming base.
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onError(ad, message, exception);
		AdLogger.log("NGAds_adsListener_[onAdError]-----------: ", ad);
		// The ad named fineadboost is kept out of the failure cache but still reaches the outside
		// listener.
		if(!"fineadboost".equals(ad.name)){
			this.manager.cacheFailedAd(ad);
		}
		// The outside listener is optional and is checked for null in every callback.
		if(this.manager.listener != null) {
			this.manager.listener.onAdError(ad, message, exception);
		}
	}

	@Override
	public void onAdClicked(final AdBase base) {
		if(base == null){
			return;
		}
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdClicked(ad);
		AdLogger.log("NGAds_adsListener_[onAdClicked]: ", ad);
		if(this.manager.listener != null) {
			this.manager.listener.onAdClicked(ad);
		}
	}

	@Override
	public void onAdClosed(final AdBase base) {
		if(base == null){
			return;
		}
		// Closing clears both the loaded and failure times, while adStartLoadTime is left as it
		// was.
		base.adLoadedTime = 0L;
		base.lastLoadFailedTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdClosed(ad);
		AdLogger.log("NGAds_adsListener_[onAdClosed]: ", ad);
		// The manager is told before the outside listener, and loadBidAfterClose runs last, after
		// both have seen the close.
		this.manager.onAdClosed(ad);
		if(this.manager.listener != null) {
			this.manager.listener.onAdClosed(ad);
		}
		this.manager.loadBidAfterClose(ad.type);
	}

	@Override
	public void onAdInit(final AdBase base) {
		if(base == null){
			return;
		}
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdInit(ad);
		AdLogger.log("NGAds_adsListener_[onAdInit]: ", ad);
		if(this.manager.listener != null) {
			// The ad id is passed to the outside listener as a separate argument.
			this.manager.listener.onAdInit(ad, ad.adId);
		}
	}

	@Override
	public void onAdLoadSucceeded(final AdBase base) {
		if(base == null){
			return;
		}
		// Success records the current time and clears the other two. For example, a load finishing
		// at time T leaves adLoadedTime = T and both lastLoadFailedTime and adStartLoadTime at 0.
		base.adLoadedTime = System.currentTimeMillis();
		base.lastLoadFailedTime = 0L;
		base.adStartLoadTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdLoadSucceeded(ad);
		AdLogger.log("NGAds_adsListener_[onAdLoadSucceeded]: ", ad);
		if(!"fineadboost".equals(ad.name)){
			this.manager.cacheSuccessAd(ad);
		}
		if(this.manager.listener != null) {
			this.manager.listener.onAdLoadSucceeded(ad);
		}
	}

	@Override
	public void onAdNoFound(final AdBase base) {
		if(base == null){
			return;
		}
		// No-fill is handled like onError, with the same timestamps and the same failure caching,
		// but it is forwarded as onAdNoFound.
		base.adLoadedTime = 0L;
		base.lastLoadFailedTime = System.currentTimeMillis();
		base.adStartLoadTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdNoFound(ad);
		AdLogger.log("NGAds_adsListener_[onAdNoFound]: ", ad);
		if(!"fineadboost".equals(ad.name)){
			this.manager.cacheFailedAd(ad);
		}
		if(this.manager.listener != null) {
			this.manager.listener.onAdNoFound(ad);
		}
	}

	@Override
	public void onAdShow(final AdBase base) {
		if(base == null){
			return;
		}
		base.adLoadedTime = 0L;
		base.lastLoadFailedTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdShow(ad);
		if(!"fineadboost".equals(ad.name)){
			// The cast requires every ad not named fineadboost to be a PrioritizedAd. Its
			// impression count rises by one before it is recorded.
			final PrioritizedAd prioritizedAd = (PrioritizedAd)ad;
			prioritizedAd.current_impressions.had_impressions++;
			ImpressionRecorder.record(prioritizedAd);
		}
		AdLogger.log("NGAds_adsListener_[onAdShow]: ", ad);
		// The frequency control for this type and page is reset on every show.
		AdCtrlManager.getInstance().resetFrequency(ad.type, ad.page);
		// Stores the shown entry from adsByType under the type's hash, using getAdIndex to locate
		// it in that list.
		// Ads outside the config lists (the self ad, bidding holders) have no index and are not stored.
		final int index = this.manager.getAdIndex(ad);
		if(index > -1) {
			this.manager.shownAds.put(ad.type.hashCode(), AdConfigService.getInstance().adsByType.get(ad.type.hashCode()).get(index));
		}
		// Shows on the home and switchin pages do not update lastLoadTimes for the type.
		if(!"home".equals(ad.page) && !"switchin".equals(ad.page)) {
			AdConfigService.getInstance().lastLoadTimes.put(ad.type, System.currentTimeMillis());
		}
		if(this.manager.listener != null) {
			this.manager.listener.onAdShow(ad);
		}
		// Revenue is reported after the outside listener has been notified.
		this.manager.reportAdRevenue(ad);
	}

	@Override
	public void onAdStartLoad(final AdBase base) {
		if(base == null){
			return;
		}
		// Starting a load clears the loaded and failure times but does not set adStartLoadTime
		// here.
		base.adLoadedTime = 0L;
		base.lastLoadFailedTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdStartLoad(ad);
		AdLogger.log("NGAds_adsListener_[onAdStartLoad]: ", ad);
		if(this.manager.listener != null) {
			this.manager.listener.onAdStartLoad(ad);
		}
	}

	@Override
	public void onAdView(final AdBase base) {
		if(base == null){
			return;
		}
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdView(ad);
		AdLogger.log("NGAds_adsListener_[onAdView]: ", ad);
		if(this.manager.listener != null) {
			this.manager.listener.onAdView(ad);
		}
	}

	@Override
	public void onAdViewEnd(final AdBase base) {
		if(base == null){
			return;
		}
		// At view end only adLoadedTime is cleared, and the failure time is left untouched.
		base.adLoadedTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onAdViewEnd(ad);
		AdLogger.log("NGAds_adsListener_[onAdViewEnd]: ", ad);
		if(this.manager.listener != null) {
			this.manager.listener.onAdViewEnd(ad);
		}
	}

	@Override
	public void onRewarded(final AdBase base) {
		if(base == null){
			return;
		}
		// A reward clears adLoadedTime in the same way as view end.
		base.adLoadedTime = 0L;
		final AdBase ad = AdConfigService.getInstance().replaceAd(base);
		super.onRewarded(ad);
		AdLogger.log("NGAds_adsListener_[onRewarded]: ", ad);
		if(this.manager.listener != null) {
			this.manager.listener.onRewarded(ad);
		}
	}

}
