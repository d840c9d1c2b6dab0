/*
 * Loads an InMobi native ad and renders it into a banner slot built from a layout. onLoaded
 * creates a pending InMobiNative tied to the current activity and a NativeListener. When setPage
 * runs and the pending ad is ready, that ad becomes the displayed one. If loaded is still set,
 * showAd inflates the layout and fills in the title, description, call-to-action, icon and primary
 * media view. It then wires click forwarding and swaps the result into bannerLayout. Taps on the
 * wired views reach onClick, which reports the click to the SDK and opens the landing page.
 */
package ads.inmobi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.adapter.BannerViewAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LogUtils;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.ralvodex.ads.R;
import com.ralvodex.ads.common.AdCommon;
import com.ralvodex.ads.common.AdSize;

/**
 * InMobi native ad adapter.
 */
public class NativeAdapter extends BannerViewAdapter implements View.OnClickListener {

    private final String tag = "InMoBiAdNative";
    /**
     * The ad currently rendered. Only setPage assigns it, taking it from pendingAd.
     */
    private InMobiNative nativeAd = null;
    /**
     * Holds the ad being loaded. setPage moves it into nativeAd once it is ready, so a new load
     * never replaces the ad on screen.
     */
    private InMobiNative pendingAd = null;
    /**
     * Set only when the media container is tapped, and cleared again within the same onClick call.
     */
    private boolean clickPending;
    private String placementId;

    private LinearLayout rootLayout;
    private ImageView iconView;
    private TextView titleView, ctaView, descView;
    private ImageView mediaView;
    private RelativeLayout mediaContainer;

    /**
     * Root of the inflated layout. It is rebuilt on each showAd and passed to the SDK as the
     * parent of the primary view.
     */
    private ViewGroup adContainer;

    private NativeAdEventListener createListener(){
        return new NativeListener(this);
    }



    /**
     * Chooses which views forward clicks to the ad, according to the configured click mode.
     */
    private void bindClickListeners(){

        LogUtils.d(tag+"__addViewListener "+" to "+" view"+" add"+" Listener...");

        // The click mode is AdCommon's value for inmobi native, or 4 when no AdCommon instance
        // exists.
        AdCommon adCommon = AdCommon.getInstance();
        int weight;
        if (adCommon != null){
            weight = adCommon.getWeight("inmobi","native");
        }else {
            weight = 4;
        }

        // Any non-zero mode also makes the whole root clickable. Mode 0 leaves the root unwired
        // and is treated as mode 5, which wires every content view.
        if (weight != 0) {
            rootLayout.setOnClickListener(this);
        }else {
            weight = 5;
        }

        // A non-zero mode outside 1 to 5 matches no case, so only the root is wired.
        switch (weight) {
            case 3:
                mediaView.setOnClickListener(this);
                iconView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;
            case 4:
                mediaContainer.setOnClickListener(this);
                iconView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;
            case 1:
                ctaView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                break;
            case 2:
                mediaContainer.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;
            case 5:
                mediaContainer.setOnClickListener(this);
                iconView.setOnClickListener(this);
                titleView.setOnClickListener(this);
                descView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;
        }
    }

    private void populateView(){

        // With no displayed ad, or one that is not ready, the views stay empty, and showAd still
        // attaches the empty layout.
        if (nativeAd == null || !nativeAd.isReady()){
            return;
        }
        LogUtils.d(tag+"__assignView "+"get"+" to"+" view"+" add"+" Content...");

        String title = nativeAd.getAdTitle();
        String desc = nativeAd.getAdDescription();
        String cta = nativeAd.getAdCtaText();
        String iconUrl = nativeAd.getAdIconUrl();

        float scale = AdSize.density;
        // The primary view is requested at 320 dp wide, for example 960 pixels at density 3.0.
        int bannerWidth = (int)(scale*320);

        View primaryView = nativeAd.getPrimaryViewOfWidth(BaseAgent.currentActivity,mediaContainer,adContainer,bannerWidth);
        mediaContainer.setVisibility(View.VISIBLE);
        mediaContainer.addView(primaryView);

        titleView.setText(title);
        descView.setText(desc);
        ctaView.setText(cta);
        ImgLoader.getInstance().loadImg(iconUrl, iconView);
        // The icon URL fills both the icon view and the media image view.
        ImgLoader.getInstance().loadImg(iconUrl, mediaView);
    }


    private void initView(){
        // The inflater comes from the application context. If it is unavailable, the view fields
        // keep their earlier values or stay null, and a null view makes a later step throw into
        // showAd's catch.
        LayoutInflater inflate = (LayoutInflater) AppStarter.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflate == null ){
            return ;
        }
        LogUtils.d(tag+"__initView"+"...");

        // The layout is inflated without a parent, so the layout params are set by hand: the
        // shared banner width and height, centred in a RelativeLayout parent.
        adContainer = (ViewGroup) inflate.inflate(R.layout.ralvodex_native_2, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                BannerViewAdapter.bannerWidth, BannerViewAdapter.bannerHeight);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.setLayoutParams(param);

        rootLayout = adContainer.findViewById(R.id.ralvodex_rootLayout);
        iconView = adContainer.findViewById(R.id.ralvodex_nativeAdIcon);
        titleView = adContainer.findViewById(R.id.ralvodex_nativeAdTitle);
        descView =  adContainer.findViewById(R.id.ralvodex_nativeAdDesc);
        mediaView = adContainer.findViewById(R.id.ralvodex_nativeAdMedia);
        mediaContainer = adContainer.findViewById(R.id.ralvodex_view);
        ctaView = adContainer.findViewById(R.id.ralvodex_nativeAdCallToAction);

    }

    /**
     * The order matters: views must exist before they are filled and wired, and the container is
     * attached last. Any exception is reported as a show error.
     */
    private void showAd() {
        try {
            initView();
            populateView();
            bindClickListeners();
            addViewToContainer();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ad, "InMoBiAdNative show error", e);
        }
    }


    private void addViewToContainer(){
        // Without bannerLayout the built view is never attached. removeAllViews clears the
        // previous ad, so the slot holds only the new container.
        if (bannerLayout != null){
            bannerLayout.removeAllViews();
            bannerLayout.addView(adContainer);

            LogUtils.d(tag+"__addView"+"...");
        }
    }

    @Override
    public void onLoaded() {
        // Discards any earlier pending ad, while the ad on screen in nativeAd is kept.
        if (pendingAd != null){
            pendingAd = null;
        }
        if (BaseAgent.currentActivity != null){
            String[] strs = ad.adId.split("_");
            if (strs.length >= 2) {
                placementId = strs[1];
            }
            // For example, "x_7" gives 7. A missing part keeps the earlier id. This parse is
            // outside the try below, so a failure here propagates to the caller of onLoaded.
            long placementID = Long.parseLong(placementId);
            pendingAd = new InMobiNative(BaseAgent.currentActivity,placementID,createListener());
        }


        try {
            if (pendingAd != null) {
                // The start is reported before load() runs. If load throws, the same ad then also
                // gets an error.
                listener.onAdStartLoad(ad);
                pendingAd.load();
                loading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ad,"InMoBiAdNative start load error",e);
        }
    }


    @Override
    public String getAdType() {
        return "inmobi";
    }

    @Override
    public void onClick(View view) {
        // Taps on the root alone report no click; they only clear the pending flag.
        if (view == rootLayout){
            if (clickPending){
                clickPending = false;
            }
            return;
        }

        // Only the media container sets clickPending. Both branches below end in the same SDK
        // call, so every wired view other than the root reports a click and opens the landing
        // page.
        for (View clickView:new View[]{mediaContainer}){
            if (view != null && view == clickView){
                clickPending = true;
                break;
            }
        }

        if (clickPending){
            clickPending = false;
            if (nativeAd != null){
                nativeAd.reportAdClickAndOpenLandingPage();
            }
        }else if (nativeAd != null){
            nativeAd.reportAdClickAndOpenLandingPage();
        }
    }

    @Override
    public void setPage(String page) {
        ad.page = page;
        // Without a newly loaded ad the displayed one stays.
        if (pendingAd != null && pendingAd.isReady()){
            if (nativeAd != null){
                nativeAd = null;
            }
            nativeAd = pendingAd;
            pendingAd = null;
        }

        // showAd runs only while loaded is true and clears that flag first. Repeated setPage calls
        // with the same ad therefore do not rebuild the view, and the flag returns only after a
        // new load succeeds.
        if (nativeAd != null && nativeAd.isReady()){
            if (loaded ){
                loaded = false;
                LogUtils.d( "InMoBiAdNative show native");
                showAd();
            }
        }else {
            LogUtils.d("InMoBiAdNative inMobiNative=null");
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }
}
