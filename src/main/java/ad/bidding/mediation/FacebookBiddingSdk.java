/*
 * Sets up the Audience Network and bidding kit for the app and fetches a bidder token off the main
 * thread. initAd is called first; running an instance with execute(true) then calls getBidderToken
 * in doInBackground, and onPostExecute stores the result in the static bidderToken for other code
 * to read. A false argument, or a failure, still completes the task but yields an empty token.
 */
package ad.bidding.mediation;

import android.os.AsyncTask;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

/**
 * Bidding 实时竞价
 */
public class FacebookBiddingSdk extends AsyncTask<Boolean, Void, FacebookBiddingSdk.BidderTokenResult> {
  /**
   * Set only after all three init calls return without throwing, so a failed attempt leaves it
   * false and the next initAd call tries again.
   */
  private static boolean initialized;
  public static String bidderToken;

  public static void initAd() {
    try {
      if (initialized) return;  //防止重复执行初始化
      AudienceNetworkAds.initialize(AppStarter.app);
      BiddingKit.init(AppStarter.app.getApplicationContext());
      AudienceNetworkAds
              .buildInitSettings(AppStarter.app)
              .withInitListener(new FacebookInitListener())
              .initialize();
      initialized = true;
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.e("FBbiddingSDK initAd error:  " + e.getMessage());
    }
  }

  @Override
  protected void onPostExecute(FacebookBiddingSdk.BidderTokenResult doInBackgroundResult) {
    // Runs on the main thread after doInBackground returns; an empty result from a failed or
    // skipped fetch overwrites any earlier token.
    bidderToken = doInBackgroundResult.token;
    LogUtils.d(" examplead-bidding,获取fbiddingToken success: " + bidderToken);
  }

  @Override
  protected FacebookBiddingSdk.BidderTokenResult doInBackground(Boolean... params) {
    // Starts as an empty string rather than null, so onPostExecute always gets a non-null token
    // even when the fetch is skipped or throws.
    String token = "";
    try {
      // Reads only the first argument, so the task must be started with at least one Boolean; with
      // false no token is requested.
      if (params[0]) {
        token = BidderTokenProvider.getBidderToken(AppStarter.app.getApplicationContext());
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.e("FBbiddingSDK doInBackground is Exception: " + e.getMessage());
    }
    return new FacebookBiddingSdk.BidderTokenResult(token);
  }

  public static class BidderTokenResult {
    private String token;
    public BidderTokenResult(String token) {
      this.token = token;
    }
  }
}
