/*
 * A weighted rule capping how often an ad may show. The ad counts as usable while max_impressions
 * exceeds had_impressions; the defaults are 1000 and 0.
 */
package ads.model;

import com.zenratra.core.plugin.WeightedRule;

import java.io.Serializable;

/**
 * 广告最大展示次数限制
 */
public class ImpressionLimit extends WeightedRule implements Serializable
{
    public int max_impressions = 1000;
    public int had_impressions = 0;

    /**
     * Equal when both are the same instance, or when expression, max_impressions and priority all
     * match; had_impressions is ignored.
     */
    public boolean compare(ImpressionLimit obj)
    {
        if (this == obj)
            return true;

        if (!this.expression.equals(obj.expression)
                || this.max_impressions != obj.max_impressions
                || this.priority.intValue() != obj.priority.intValue())
            return false;

        return true;
    }
}
