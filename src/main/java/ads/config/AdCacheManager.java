/*
 * Decides which configured ads of one type should be loaded next. getAbleAds reads the type's ads
 * from AdConfigService.adsByType and calls chooseAds to sort them, by adapter state, into loading
 * and loaded lists and to age the caller's failed list. getCanCacheAds then drops ads that are
 * blocked, over their impression cap or already tracked. The result is capped at getMaxCount minus
 * the ads already loading or loaded; when no room is left, only the first ad ranked above every
 * loaded ad is returned. Ads are matched by type, name and adId, and ranked by current_priority *
 * 10000 + score.
 */
package ads.config;

import android.text.TextUtils;

import ad.manager.AdManager;
import app.ads.adapter.AdAdapter;
import ads.model.ImpressionLimit;
import ads.model.PrioritizedAd;
import ads.model.PriorityComparator;
import ads.util.AdMapUtils;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.model.AdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告缓存管理类
 * <p>1. 用于处理和广告的缓存。
 * <p>2. 该类核心方法是根据加载中、加载成功和加载失败的广告，筛选可以加载的广告。如果达到了广告缓存的最大值，只加载分数更高的广告。
 */
public class AdCacheManager
{
	/**
	 * Comparator for the priorities.
	 */
	public PriorityComparator comparator = new PriorityComparator();

	private static class SingletonHolder
	{
		/**
		 * Built when SingletonHolder is first initialised, which getInstance triggers; JVM class
		 * initialisation makes this run once even under concurrent first calls.
		 */
		private static final AdCacheManager INSTANCE = new AdCacheManager();
	}

	/**
	 * 该类为单例类。
	 * @return 该类的单例对象。
	 */
	public static AdCacheManager getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private AdCacheManager()
	{
	}

	/**
	 * 根据传入的待加载的广告类型和已加载失败的广告，来获取可以加载的广告集合。
	 * @param adType     待加载的广告类型。
	 * @param loadFailAd 已经加载失败的广告。
	 * @return 可以加载的广告集合。
	 */
	public List<PrioritizedAd> getAbleAds(String adType, List<AdBase> loadFailAd)
	{
		if (TextUtils.isEmpty(adType))
		{
			LogUtils.d("AdCacheManager getAbleAds adType is empty.");
			// Every no-result path returns null rather than an empty list, so callers have to
			// null-check the result.
			return null;
		}

		// The hashCode of the type string is the key shared by adsByType, maxFilledByType and
		// AdManager.adaptersByType.
		int type = adType.hashCode();

		if (AdConfigService.getInstance().adsByType == null
				|| !AdMapUtils.hasKey(AdConfigService.getInstance().adsByType, type))
		{
			LogUtils.d("AdCacheManager getAbleAds is null or has not "
					+ adType);
			return null;
		}

		ArrayList<PrioritizedAd> allAds = AdConfigService.getInstance().adsByType.get(type);
		if (allAds == null || allAds.isEmpty())
		{
			LogUtils.d("AdCacheManager getAbleAds allAds is null " + adType + " ads are null");
			return null;
		}

		ArrayList<AdBase> onLoadingList = new ArrayList<>(4);
		ArrayList<AdBase> successList = new ArrayList<>(4);
		// A fresh list lets chooseAds add timed-out loads, but the caller never sees those
		// additions.
		if (loadFailAd == null)
			loadFailAd = new ArrayList<>(4);

		// Must run before the counts below, because it fills onLoadingList and successList.
		chooseAds(adType, allAds, onLoadingList, successList, loadFailAd);

		int max = getMaxCount(adType);
		int all_size = allAds.size();
		int cacheSize = onLoadingList.size() + successList.size();
		int fail_size = loadFailAd.size();
		// Example: max 3 with 1 ad loading and 1 loaded gives 1. With 4 already cached against a
		// max of 3 it is -1, which the next step clamps to 0.
		int needCacheNum = max - cacheSize;
		LogUtils.d("AdCacheManager getAbleAds_Max_Filled：" + max + "_" + "needCacheNum: "
				+ needCacheNum + "_" + "type: " + adType + "_" + "allSize: "
				+ all_size + "_" + "cacheSize: " + cacheSize + "_" + "successSize: "
				+ successList.size() + "_" + "failSize: " + fail_size);

		needCacheNum = (needCacheNum <= 0) ? 0 : needCacheNum;

		// The filter keeps the order of allAds, so any ordering applied to the configured list
		// carries through to the slices returned below.
		ArrayList<PrioritizedAd> canCacheAds = getCanCacheAds(adType, allAds, onLoadingList, successList, loadFailAd);

		int canCacheNum = canCacheAds.size();

		if (canCacheNum < 1)
		{
			LogUtils.d("AdCacheManager getAbleAds_Max_Filled_" + "adType: " + adType + "_" + "canCacheSize: " + canCacheNum);
			return null;
		}

		// Keeps only the first ad for each network name. For [a/id1, b/id2, a/id3], the later a
		// entry is collected and removed, leaving [a/id1, b/id2].
		if (canCacheNum > 1)
		{
			ArrayList<AdBase> removeList = new ArrayList<>(3);
			for (int i = 0; i < canCacheNum; i++)
			{
				PrioritizedAd adA = canCacheAds.get(i);
				LogUtils.d("AdCacheManager " + " getAbleAds_canCacheAds_sort -> " + adA.name + "_" + adA.type + "_" + adA.adId + "_current_priority: " + adA.current_priority + "; hashcode: " + adA.hashCode());
				for (int j = i + 1; j < canCacheNum; j++)
				{
					PrioritizedAd adB = canCacheAds.get(j);
					if (adA.name.equals(adB.name))
					{
						removeList.add(adB);
					}
				}
			}
			canCacheAds.removeAll(removeList);
		}

		// 需要缓存的广告的数量为0时，可加载的广告与已经加载成功的广告的最大分数进行比较，
		// 只有分数大于最大分数的广告才会加载，排除不大于这个分数的广告。
		if (needCacheNum == 0)
		{
			// Starting at 0 means that, with nothing loaded yet, only ads whose key is above 0
			// survive.
			double tempScore = 0;
			// 计算出已经加载成功的广告的最大分数
			for (AdBase successAd : successList)
			{
				PrioritizedAd ad = (PrioritizedAd) successAd;
				// Example: priority 2 and score 35.5 give 20035.5. While scores stay between 0 and
				// 10000, a higher priority always outranks any score.
				double score = ad.current_priority * 10000 + ad.score;
				tempScore = score > tempScore ? score : tempScore;
			}

			ArrayList<PrioritizedAd> removeList = new ArrayList<>(3);
			for (PrioritizedAd ad : canCacheAds)
			{
				double score = ad.current_priority * 10000 + ad.score;
				// Ties are dropped as well, so a candidate must strictly beat the best loaded ad.
				if (tempScore >= score)
				{
					removeList.add(ad);
				}
			}
			canCacheAds.removeAll(removeList);

			if (canCacheAds.size() > 0)
			{
				// Only one ad is returned, as a subList view backed by canCacheAds.
				List<PrioritizedAd> ads = canCacheAds.subList(0, 1);
				LogUtils.d("AdCacheManager getAbleAds_hasLarger score than the succsee maxscore: " + tempScore
						+ "_" + ads.get(0).name + "_" + ads.get(0).adId + "_" + ads.get(0).type);
				return ads;
			} else
			{
				LogUtils.d("AdCacheManager getAbleAds_has not larger score than the succsee maxscore: " + tempScore);
				return null;
			}
		} else if (needCacheNum > 0 && canCacheAds.size() > needCacheNum)
		{
			// Example: needCacheNum 1 with three candidates returns just the first candidate in
			// allAds order.
			return canCacheAds.subList(0, needCacheNum);
		} else if (needCacheNum > 0 && canCacheAds.size() <= needCacheNum)
		{
			return canCacheAds;
		}

		return null;
	}

	/**
	 * 获取当前广告类型下可以进行加载的广告。
	 *
	 * @param adType        当前广告的类型
	 * @param allAds        当前广告对应类型下的所有广告模型
	 * @param onLoadingList 正在加载中的广告列表
	 * @param successList   已经加载成功的列表
	 * @param failImpress  已经加载失败的广告
	 * @return 可以进行加载的广告列表
	 */
	private ArrayList<PrioritizedAd> getCanCacheAds(final String adType, ArrayList<PrioritizedAd> allAds,
													ArrayList<AdBase> onLoadingList, ArrayList<AdBase> successList, List<AdBase> failImpress)
	{
		// Builds the candidate list in allAds order and leaves the three input lists unchanged.
		ArrayList<PrioritizedAd> canCacheAds = new ArrayList<>(2);

		int all_size = allAds.size();
		for (int i = 0; i < all_size; ++i)
		{
			PrioritizedAd ad = allAds.get(i);

			boolean checkInit = AdCtrlManager.getInstance().isPlacementAllowed(ad.type, ad.name);
			boolean checkLoad = AdCtrlManager.getInstance().isAllowedByExclusion(ad.type, ad.name, ad.adId);

			ImpressionLimit imp = ad.current_impressions;
			int max_impressions = imp.max_impressions;
			int had_impressions = imp.had_impressions;
			LogUtils.d("AdCacheManager getCanCacheAds_" + "checkInit：" + checkInit + "_checkLoad: " + checkLoad + "_" +
					"name: " + ad.name + "_" + "type: " + ad.type + "_" + "id: " + ad.adId
					+ "_max_impressions: " + max_impressions + "_had_impressions: " + had_impressions);

			// 该广告可以初始化和加载、满足条件表达式、未达到最大展示次数，并且同一个广告不在加载中、
			// 加载成功和加载失败列表中时，才检查是否加入可加载列表
			if (checkInit && checkLoad && com.zenratra.core.common.RuleMatcher.matchCondition(ad.condition, adType)
					&& (max_impressions > had_impressions)
					&& !containsAd(onLoadingList, ad)
					&& !containsAd(successList, ad) && !containsAd(failImpress, ad))	// 该广告的名字和正在的加载中的广告不一样，则添加到可以加载的列表中
			{
				// containsAd only matches the same type, name and adId, so this loop also blocks a
				// different adId of a network that is already loading.
				boolean canAdd = true;
				int loadingSize = onLoadingList.size();
				for (int y = 0; y < loadingSize; y++)
				{
					AdBase loadingAd = onLoadingList.get(y);
					if (ad.name.equals(loadingAd.name))
					{
						canAdd = false;
						break;
					}
				}
				if (canAdd)	// 该广告的名字和所有加载中的广告名字都不一样，则添加到可以加载的列表中
					canCacheAds.add(ad);
			}
		}
		return canCacheAds;
	}

	/**
	 * The list arguments are outputs. The loading and loaded lists are cleared only after both
	 * guards pass, so an early return leaves them as they came in and skips the ageing of
	 * failList.
	 */
	public void chooseAds(String adType, List<PrioritizedAd> ads,
			List<AdBase> onLoadingAds, List<AdBase> successAds,
			List<AdBase> failList)
	{
		if (ads == null || ads.isEmpty())
		{
			return;
		}
		int code = adType.hashCode();
		android.util.SparseArray<AdAdapter> loadingAdapters = AdManager.getInstance().adaptersByType.get(code);
		if (AdMapUtils.isEmpty(loadingAdapters))
		{
			return;
		}

		onLoadingAds.clear();
		successAds.clear();

		int all_size = ads.size();
		for (int i = 0; i < all_size; i++)
		{
			PrioritizedAd ad = ads.get(i);

			// Ads without an adapter are counted in no list.
			AdAdapter adapter = AdManager.getInstance().getAdapter(ad);
			if (adapter == null)
				continue;

			// For the other networks, the adapter's current ad must equal this one in name, adId
			// and type. A mismatch means the adapter holds a different ad, so this one is counted
			// neither as loading nor as loaded.
			boolean isSameAd = "unityads".equals(ad.name);
			if (!isSameAd)
				isSameAd = "video".equals(ad.type) && "ironsrc".equals(ad.name);
			if (!isSameAd)
				isSameAd = "vungle".equals(ad.name);
			// unityads、ironsrc视频和vungle不比较广告数据
			if (!isSameAd)
				isSameAd = ad.isSameOne(adapter.getAd());

			if (!isSameAd)
			{
				LogUtils.d("AdCacheManager AdCacheManager_chooseAds: null or adDatas are not same.");
				continue;
			}

			boolean isAdEffective = AdCtrlManager.getInstance().isAdEffective(ad, adapter, adType);

			ImpressionLimit impressionLimit = ad.current_impressions;
			boolean isUnderImpression = impressionLimit.max_impressions > impressionLimit.had_impressions;
			// 广告数据是否存在
			boolean isExistAdDatas = adapter.getAd() != null;
			// An adapter that is neither loading nor holding a usable, uncapped ad puts the ad in
			// no list, which leaves it free for getCanCacheAds to pick.
			if (adapter.loading && !isAdEffective)	// 正在加载中但是状态没有变为加载成功或加载失败
			{
				// A load still running after 30000 ms goes to failList, stamped with its
				// lastLoadFailedTime so the ageing below keeps it there for a minute.
				if (adapter.checkTimeout(ad.adId, 30000))
				{
					LogUtils.d("AdCacheManager AdCacheManager_isLoadingTimeOut: " + ad.type + "_" + ad.name + "_" + ad.adId);
					ad.lastLoadFailedTime = System.currentTimeMillis();
					failList.add(ad);	// 添加到加载失败列表。
				} else
				{
					if (!containsAd(onLoadingAds, ad))
					{
						onLoadingAds.add(ad);
						LogUtils.d("AdCacheManager AdCacheManager_chooseAds_onLoadingAds: "
								+ ad.name + "_" + ad.type + "_" + ad.adId + "_" + adapter + adapter.loading);
					}
				}
			}else if (isExistAdDatas && isAdEffective && isUnderImpression)	// 广告可以使用并且还没到达最大限制
			{
				if (!containsAd(successAds, ad))
				{
					successAds.add(ad);
					LogUtils.d("AdCacheManager AdCacheManager_chooseAds_successList: " + ad.name + "_" + ad.type + "_" + ad.adId);
				}
			}
		}

		List<AdBase> resettedFailedAds = null;
		int failedSize = failList.size();
		for (int j = 0; j < failedSize; j++)
		{
			// 失败时间超过一分钟的广告，重置失败时间并移出失败列表
			AdBase adData = failList.get(j);
			AdAdapter adapter = AdManager.getInstance().getAdapter(adData);
			long now = System.currentTimeMillis();
			long failedTimeOutTime = 60000;
			// Example: an ad that failed at 100000 ms, checked at 161000 ms, is 61000 ms old. That
			// exceeds 60000, so its time is reset to 0 and it leaves the list.
			boolean isFailedTimeOut = now - adData.lastLoadFailedTime > failedTimeOutTime;
			if (isFailedTimeOut)
			{
				if (resettedFailedAds == null)
				{
					resettedFailedAds = new ArrayList<>();
				}
				LogUtils.d("AdCacheManager AdCacheManager_isFailedTimeOut: " + adData.type + "_" + adData.name + "_" + adData.adId + "_lastLoadFailedTime: " + adData.lastLoadFailedTime);
				adData.lastLoadFailedTime = 0;

				resettedFailedAds.add(adData);
			}
		}

		// 将失败列表中超过一分钟的广告的失败状态取消
		if (resettedFailedAds != null)
		{
			// Removal happens after the loop so that failedSize and the index j stay valid while
			// iterating.
			failList.removeAll(resettedFailedAds);
		}
	}

	/**
	 * Linear scan using equalAd. A null list or a null ad gives false.
	 */
	public boolean containsAd(List<AdBase> lists, AdBase ad)
	{
		if (lists == null || ad == null)
		{
			return false;
		}
		int size = lists.size();
		for (int i = 0; i < size && i < size; i++)
		{
			AdBase listed = lists.get(i);
			if (equalAd(listed, ad))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Identity first, so two nulls count as equal. Otherwise type, name and adId must all match.
	 */
	private boolean equalAd(AdBase adA, AdBase adB)
	{
		if (adA == adB)
		{
			return true;
		}

		if (adA == null || adB == null)
		{
			return false;
		}

		return adB.type.equals(adA.type) && adB.name.equals(adA.name) && adB.adId
				.equals(adA.adId);
	}

	/**
	 * Defaults to 1 for an empty type or one missing from maxFilledByType. With that default, one
	 * loading or loaded ad already leaves no room, and getAbleAds falls back to its higher-score
	 * rule.
	 */
	private int getMaxCount(String adType)
	{
		if (TextUtils.isEmpty(adType))
		{
			return 1;
		}

		int type = adType.hashCode();

		int idx = AdConfigService.getInstance().maxFilledByType.indexOfKey(type);
		if (idx > -1)
		{
			return AdConfigService.getInstance().maxFilledByType.get(type);
		}

		return 1;
	}
}
