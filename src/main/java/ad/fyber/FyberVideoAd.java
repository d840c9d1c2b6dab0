/*
 * Loads and shows a Fyber (Inneractive) full-screen video ad for a PageAdapterAutoShow slot,
 * following the same steps as FyberInterstitialAd. onLoaded builds a new spot with a fullscreen
 * unit controller carrying a video content controller, hooks up FyberVideoRequestListener, sends
 * the muted request and reports the load start. The listener's success callback sets loaded, which
 * isAdReady returns. setPage first passes the page up, then shows the selected controller on
 * BaseAgent.currentActivity if a spot exists.
 */
package ad.fyber;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

public class FyberVideoAd extends PageAdapterAutoShow {
    private final String logTag = "FyberVideo";
    private InneractiveAdSpot spot;
    @Override
    public void setPage(String page) {
        super.setPage(page);
        try{
            // With no spot yet, only a debug line is logged; a cast or show failure is caught and
            // logged rather than thrown to the caller.
            if (spot != null) {
                ((InneractiveFullscreenUnitController)spot.getSelectedUnitController()).show(BaseAgent.currentActivity);
            } else {
                LogUtils.d(logTag+" mSpot is null.");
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
    private InneractiveAdSpot.RequestListener requestListener = new FyberVideoRequestListener(this);
    @Override
    public void onLoaded() {
        try{
            // Every load replaces the earlier spot, so the next setPage shows the latest request.
            spot = InneractiveAdSpotManager.get().createSpot();

            InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
            controller.addContentController(new InneractiveFullscreenVideoContentController());

            spot.addUnitController(controller);
            InneractiveAdRequest request = new InneractiveAdRequest("your_rewardedVideo_spot_id");
                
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
