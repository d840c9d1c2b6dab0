/*
 * Loads and shows a Fyber (Inneractive) full-screen video ad through the InterstitialAdapter
 * contract. onLoaded creates a fresh spot holding a fullscreen unit controller with a video
 * content controller, attaches the shared request listener, requests the ad and reports the load
 * start. FyberInterstitialRequestListener answers by clearing loading and setting loaded, which
 * isAdReady returns. setPage passes the page to the superclass and then shows the spot's selected
 * controller on BaseAgent.currentActivity, so it only shows something after onLoaded has created a
 * spot.
 */
package ad.fyber;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

public class FyberInterstitialAd extends InterstitialAdapter {
    private final String logTag = "FyberInterstitial";
    private InneractiveAdSpot spot;
    @Override
    public void setPage(String page) {
        super.setPage(page);
        try{
            // Before any onLoaded there is no spot, so the call only logs. The cast expects the
            // fullscreen controller added in onLoaded; a failing cast or show is caught and
            // logged.
            if (spot != null) {
                ((InneractiveFullscreenUnitController)spot.getSelectedUnitController()).show(BaseAgent.currentActivity);
            } else {
                LogUtils.d(logTag+" show mSpot is null.");
            }

        }catch(Exception e){
            e.printStackTrace();
            LogUtils.e(logTag+" show Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }
    /**
     * One listener instance per adapter, reused for every spot this adapter creates.
     */
    private InneractiveAdSpot.RequestListener requestListener = new FyberInterstitialRequestListener(this);
    @Override
    public void onLoaded() {
        try{
            spot = InneractiveAdSpotManager.get().createSpot();

            InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
            controller.addContentController(new InneractiveFullscreenVideoContentController());

            spot.addUnitController(controller);
            InneractiveAdRequest request = new InneractiveAdRequest("your_interstitial_spot_id");
                
                
               
            request.setKeywords("pop,rock,music");
                
            request.setMuteVideo(true);

            spot.setRequestListener(requestListener);
            spot.requestAd(request);

            //通知sdk开始加载广告
            listener.onAdStartLoad(ad);

        }catch(Exception e){
            e.printStackTrace();
            LogUtils.e(logTag+" loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "fyber";
    }

}
