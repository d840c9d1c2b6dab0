/*
 * Adds an ad_gap integer, default 180, to a value-carrying weighted rule.
 */
package ads.model;

/**
 * 广告展示的间隔配置
 */
public class AdGapConfig extends AdValue
{
    public int ad_gap = 180;
}
