/*
 * Serves a config in which hybid, scored 3, appears only under video next to an admob entry scored
 * 0.5. The test waits up to 20 s for the video bidding winner to be the hybid handler with
 * isExpired() true.
 */
package ad.manager;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.ads.adapter.AdHandler;

/**
 * A8: HyBid named for video alone (no interstitial entry) still bids for video: its rewarded ad wins the round
 * over the waterfall and loads.
 */
@RunWith(RobolectricTestRunner.class)
public class HyBidVideoBiddingTest {

    @Test
    public void hybidBidsForVideoWithoutAnInterstitialEntry() throws Exception {
        // The interstitial type has only an admob entry, so hybid's sole entry is the video one.
        AdsTestSupport.startGame("{'id':'1','adopt':{"
                + "'interstitial':{'adnet':[{'name':'admob','placement_id':'ca-app-pub-1/111','score':1}]},"
                + "'video':{'adnet':[{'name':'admob','placement_id':'ca-app-pub-1/222','score':0.5},"
                + "  {'name':'hybid','placement_id':'hybid_125','score':3}]}},"
                + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}");
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdHandler winner = AdManager.getInstance().biddingWinners.get("video");
                // A null winner means no round has finished yet; polling continues until the
                // timeout.
                return winner != null && "hybid".equals(winner.getAdType()) && winner.isExpired();
            }
        }, 20000));
    }
}
