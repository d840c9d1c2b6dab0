/*
 * Relays SDK banner events into the FineBannerAd it was built for: a load marks it loaded, an
 * error clears both flags and reports the failure, and a click is passed on.
 */
package ads.fineadboost;

import com.ralvodex.adboost.listener.BaseAdListener;

class FineBannerListener extends BaseAdListener{
    final FineBannerAd owner;
    FineBannerListener(FineBannerAd owner) {
        super();
        this.owner = owner;
    }

    public void onAdLoaded(){
        owner.loaded = true;
        owner.loading = false;
    }
    public void onAdError(String msg){
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdLoadFailed(owner.ad,msg,null);
    }

    public void onAdClicked(){
        owner.listener.onAdClicked(owner.ad);
    }
}
