package com.ralvodex.adboost;

import com.zenratra.core.plugin.AppStarter;
import com.ralvodex.adboost.adview.SelfMoreAd;

/**
 * The more-apps wall ("more" buttons, SelfAgent.showMore), over one SelfMoreAd.
 */
public class MoreAd {
    private static MoreAd instance;
    private final SelfMoreAd moreAd = new SelfMoreAd();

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
        return SelfMoreAd.hasMore();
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
