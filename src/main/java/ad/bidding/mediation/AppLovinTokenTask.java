/*
 * Starts the AppLovin SDK once and, run as an AsyncTask, fetches the AppLovin bid token off the
 * main thread and publishes it in the static bidToken field. BiddingAdapter passes that field to
 * createBidder, which returns no bidder for a null token. AppLovin can therefore bid only in
 * auctions that start after this task has finished.
 */
package ad.bidding.mediation;

import android.os.AsyncTask;

import com.applovin.sdk.AppLovinSdk;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

public class AppLovinTokenTask extends AsyncTask<Boolean, Void, AppLovinTokenTask.TokenResult> {

    public static String bidToken;

    /**
     * Set only after initializeSdk returns without throwing, so after a failed attempt a later
     * initSdk call tries again.
     */
    private static boolean sdkInitialized;

    public static void initSdk() {
        try {
            if (sdkInitialized) {
                return;
            }
            AppLovinSdk.initializeSdk(AppStarter.app);
            sdkInitialized = true;
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FBApplovinBiddingSDK_initAd Exception: "+e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(TokenResult tokenResult) {
        // Runs on the main thread after doInBackground, so bidToken changes only here and only
        // when a task completes.
        bidToken = tokenResult.token;
        LogUtils.d("FBApplovinBiddingSDK_adkit-bidding,获取ApplovinBiddingToken success: "+bidToken);
    }

    @Override
    protected TokenResult doInBackground(Boolean... booleans) {
        String bidToken = "";
        try {
            // the token is only requested when the first argument is true
            if (booleans[0]) {
                bidToken =  AppLovinSdk.getInstance(AppStarter.app.getApplicationContext()).getAdService().getBidToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBApplovinBiddingSDK_doInBackground is Exception: "+e.getMessage());
        }
        return new TokenResult(bidToken);
    }

    public static class TokenResult {
        private String token;

        public TokenResult(String token) {
            this.token = token;
        }
    }
}
