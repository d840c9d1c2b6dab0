package ads.chartboost;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Delegate that ChartboostUtils.init registers with Chartboost; it overrides no callbacks.
 */
final class ChartboostDelegateImpl
    extends ChartboostDelegate
{

    ChartboostDelegateImpl()
    {
    }
}
