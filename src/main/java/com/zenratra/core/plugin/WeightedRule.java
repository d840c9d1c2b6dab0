package com.zenratra.core.plugin;

import java.io.Serializable;

/**
 * A config rule: a condition expression (see RuleMatcher), its priority and a weight.
 */
public class WeightedRule implements Serializable {
    public String expression;
    /**
     * Higher wins; 1 unless the config sets it.
     */
    public Integer priority = 1;
    public String weight;
}
