package com.ralvodex.adboost;

import com.zenratra.core.plugin.AppStarter;
import com.ralvodex.adboost.adview.MoreAd2;

/**
 * The more-apps wall ("more" buttons, SelfAgent.showMore), over one MoreAd2.
 */
public class MoreAd {
    private static MoreAd instance;
    private final MoreAd2 moreAd = new MoreAd2();

    public static synchronized MoreAd getInstance() {
        if (instance == null) {
            instance = new MoreAd();
        }
        return instance;
    }

    /**
     * @return true when the self-ad data has more-apps ads
     */
    public boolean hasMore() {
        return MoreAd2.hasMore();
    }

    /**
     * Opens the more-apps wall when there is something to show.
     */
    public void show() {
        if (!hasMore()) {
            return;
        }
        moreAd.load(AppStarter.app);
        moreAd.showMore();
    }
}
