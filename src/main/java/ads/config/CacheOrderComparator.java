package ads.config;

import ads.model.PrioritizedAd;

import java.util.Comparator;

/**
 * 缓存顺序比较器
 * <p>按优先级和分数从大到小排列，相等时随机排列
 * <p>
 */
class CacheOrderComparator implements Comparator<PrioritizedAd>
{
    final AdConfigService service;

    CacheOrderComparator(AdConfigService service)
    {
        this.service = service;
    }

    @Override
    public int compare(PrioritizedAd lhs, PrioritizedAd rhs)
    {
        // Same key as PriorityComparator. Priority 2 score 30 gives 20030, which ranks above
        // priority 1 score 9999 (19999).
        double s1 = lhs.current_priority * 10000 + lhs.score;
        double s2 = rhs.current_priority * 10000 + rhs.score;
        if (s1 < s2)
        {
            return 1;
        } else if (s1 == s2)
        {
            // Equal keys compare as 0 and keep the random order sortByPriority shuffled them into,
            // so repeated sorts can place tied ads differently.
            return 0;
        } else
        {
            return -1;
        }
    }

}
