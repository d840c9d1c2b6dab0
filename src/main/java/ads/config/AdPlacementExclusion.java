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
     * Blocked when the list holds adName, prNotAllowName, or the two joined with "_". A null or
     * empty list allows everything. adType is ignored.
     */
    public boolean isNotExcluded(String adType,String adName,String prNotAllowName){
        boolean isAllowNotIn = true;
        if(AdConfigService.getInstance().closeLoadNames != null && !AdConfigService.getInstance().closeLoadNames.isEmpty()){
            String placement = adName + "_" + prNotAllowName;
            ArrayList<String> cfgConfig = AdConfigService.getInstance().closeLoadNames;

            isAllowNotIn = !(cfgConfig.contains(placement) || cfgConfig.contains(adName) || cfgConfig.contains(prNotAllowName));
        }

        return isAllowNotIn;
    }
}
