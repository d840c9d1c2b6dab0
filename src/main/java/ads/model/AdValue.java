/*
 * Extends WeightedRule with a public string value and makes it Serializable.
 */
package ads.model;

import com.zenratra.core.plugin.WeightedRule;

import java.io.Serializable;

/**
 * 带value属性值的广告配置项
 */
public class AdValue extends WeightedRule implements Serializable {
    public String value;
}
