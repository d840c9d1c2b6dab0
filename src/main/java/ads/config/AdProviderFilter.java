package ads.config;

import java.util.ArrayList;

public class AdProviderFilter {

    private static class AdProviderFilterHolder{
        private static final AdProviderFilter instance = new AdProviderFilter();
    }

    public static AdProviderFilter getInstance() {
        return AdProviderFilterHolder.instance;
    }

    private AdProviderFilter(){
    }

    /**
     * Platforms named by the matched closeShowRules are rejected. With no match or an empty result,
     * every platform passes.
     */
    public boolean isProviderAllowed(String adType, String placement,String platform) {
        ArrayList<String> allowedProviders = AdConfigService.getInstance().collectMatchingValues(AdConfigService.getInstance().closeShowRules, adType,placement);
        if (allowedProviders == null || allowedProviders.isEmpty()) {
            return true;
        }
        return !allowedProviders.contains(platform);
    }
}
