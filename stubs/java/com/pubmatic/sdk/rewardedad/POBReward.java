/*
 * Stand-in for PubMatic OpenWrap's POBReward: the reward a watched rewarded ad pays.
 */
package com.pubmatic.sdk.rewardedad;

public class POBReward {
    private final String currencyType;
    private final int amount;

    POBReward(String currencyType, int amount) {
        this.currencyType = currencyType;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + " " + currencyType;
    }
}
