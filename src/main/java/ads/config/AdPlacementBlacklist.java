/*
 * Singleton check that rejects a name listed in AdConfigService.closeInitNames; adType is not
 * used.
 */
package ads.config;

public class AdPlacementBlacklist {

    private static class AdPlacementBlacklistHolder{
        private static final AdPlacementBlacklist instance = new AdPlacementBlacklist();
    }

    public static AdPlacementBlacklist getInstance() {
        return AdPlacementBlacklistHolder.instance;
    }

    private AdPlacementBlacklist(){
    }

    public boolean isPlacementAllowed(String adType, String name) {
        // A null or empty list allows every name, and the null test keeps contains from being
        // called on null.
        if(AdConfigService.getInstance().closeInitNames != null && !AdConfigService.getInstance().closeInitNames.isEmpty()){
            return !AdConfigService.getInstance().closeInitNames.contains(name);
        }else{
            return true;
        }
    }
}
