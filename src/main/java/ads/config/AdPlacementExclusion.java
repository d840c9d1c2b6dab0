package ads.config;

import java.util.ArrayList;

public class AdPlacementExclusion {

    private static class AdPlacementExclusionHolder{
        private static final AdPlacementExclusion instance = new AdPlacementExclusion();
    }

    public static AdPlacementExclusion getInstance() {
        return AdPlacementExclusionHolder.instance;
    }

    private AdPlacementExclusion(){
    }

    /**
     * Blocked when the list holds adName, adId, or the two joined with "_". A null or
     * empty list allows everything. adType is ignored.
     */
    public boolean isNotExcluded(String adType,String adName,String adId){
        boolean isAllowNotIn = true;
        if(AdConfigService.getInstance().closeLoadNames != null && !AdConfigService.getInstance().closeLoadNames.isEmpty()){
            String nameAndId = adName + "_" + adId;
            ArrayList<String> cfgConfig = AdConfigService.getInstance().closeLoadNames;

            isAllowNotIn = !(cfgConfig.contains(nameAndId) || cfgConfig.contains(adName) || cfgConfig.contains(adId));
        }

        return isAllowNotIn;
    }
}
