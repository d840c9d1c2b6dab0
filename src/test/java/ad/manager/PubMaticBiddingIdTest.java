package ad.manager;

import static org.hamcrest.CoreMatchers.equalTo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A8 with a PubMatic id of two parts (no ad slot), a config of its own: PubMatic takes no bid, and the bidders
 * after it still bid, so the highest of them wins.
 */
@RunWith(RobolectricTestRunner.class)
public class PubMaticBiddingIdTest {

    @Rule
    public ErrorCollector errors = new ErrorCollector();

    @Test
    public void aPubMaticIdWithoutSlotLeavesTheRoundToTheOthers() throws Exception {
        BiddingJobTest.prices("mintegral");
        AdsTestSupport.startGame("{'id':'55','extids':'3','adopt':{"
                + BiddingJobTest.type("interstitial", 1).replace("1165_slot1", "1165") + ","
                + BiddingJobTest.type("video", 2).replace("1165_slot2", "1165") + "},"
                + "'adctrl':{'ad_weight':[{'adtype':'default','weight':'100:0','condition':'','priority':1}]}}");
        errors.checkThat(BiddingJobTest.winnerReady("interstitial", "mobvistabidding"), equalTo(""));
        errors.checkThat(BiddingJobTest.winnerReady("video", "mobvistabidding"), equalTo(""));
    }
}
