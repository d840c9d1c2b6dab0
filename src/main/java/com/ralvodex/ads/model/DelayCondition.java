/*
 * A weighted rule for delaying ad fetches; its three own fields stay unparsed strings.
 */
package com.ralvodex.ads.model;

import com.zenratra.core.plugin.WeightedRule;

/**
 * 广告的延迟拉取条件 (adctrl.delay_ctrl.values).
 */
public class DelayCondition extends WeightedRule {
    public String posWeight;
    public String delayTime;
    public String delayType;
}
