/*
 * Relays NativeAdView events to the owning FineNativeAd. A load sets loaded, while an error or a
 * show clears both flags, so isAdReady turns false once the ad is displayed. Errors and clicks go
 * on to the owner's listener, while loads and shows are not reported to it.
 */
package ads.fineadboost;

import com.ralvodex.adboost.listener.BaseAdListener;

class FineNativeListener extends BaseAdListener {
    final FineNativeAd owner;
    FineNativeListener(FineNativeAd owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(){
        owner.loaded = true;
        owner.loading = false;
    }
    @Override
    public void onAdError(String msg){
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdLoadFailed(owner.ad,msg,null);
    }

    @Override
    public void onAdClicked(){
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
        owner.loaded = false;
        owner.loading = false;
    }
}
