package ads.model;

import java.util.Comparator;

/**
 * Class to compare the priorities.
 */
public class PriorityComparator implements Comparator
{
	@Override
	public int compare(Object lhs, Object rhs) {

		PrioritizedAd pa = (PrioritizedAd) lhs;
		PrioritizedAd pb = (PrioritizedAd) rhs;
		// Sorts descending by priority*10000 + score. Equal keys compare as 0.
		double p_a = pa.current_priority * 10000 + pa.score;
		double p_b = pb.current_priority * 10000 + pb.score;

		if (p_a < p_b)
			return 1;
		else if (p_a == p_b)
			return 0;
		else
			return -1;
	}
}
