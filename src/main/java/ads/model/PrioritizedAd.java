/*
 * Configured ad with a ranking. current_priority * 10000 + score is the key that the comparators
 * and AdCacheManager sort and filter by, and current_impressions supplies the show cap. isSameOne
 * matches another AdBase by name, adId and type; if this ad's name, adId or type is null, the
 * resulting exception is caught and false is returned. A null argument also gives false.
 */
package ads.model;

import com.ralvodex.ads.model.AdBase;

import java.util.ArrayList;

public class PrioritizedAd extends AdBase
{
    public int current_priority = 1;
    public ArrayList<ConditionValue> priorityList = new ArrayList<ConditionValue>();
    public ArrayList<ImpressionLimit> maxImpressionsList = new ArrayList<ImpressionLimit>(1);
    public ImpressionLimit current_impressions;
    public double score = 0;
    public String condition = "";

    public PrioritizedAd(String name, String type)
    {
        super(name, type);
    }

    public boolean isSameOne(AdBase obj)
    {
        if (obj != null)
        {
            if (this == obj)
                return true;

            try
            {
                if (!this.name.equals(obj.name)
                        || !this.adId.equals(obj.adId))
                    return false;

                if (!this.type.equals(obj.type))
                    return false;

                return true;
            } catch (Exception e)
            {
                return false;
            }
        }

        return false;
    }
}
