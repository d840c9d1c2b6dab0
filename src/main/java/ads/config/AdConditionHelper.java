/*
 * Singleton lookup that scans a list of condition and value pairs in order and returns the value
 * of the first pair whose condition RuleMatcher.matchCondition accepts for the given key.
 */
package ads.config;

import ads.model.ConditionValue;

import com.zenratra.core.common.RuleMatcher;

import java.util.List;

public class AdConditionHelper {

    private static class AdConditionHelperHolder{
        private static final AdConditionHelper instance = new AdConditionHelper();
    }

    public static AdConditionHelper getInstance() {
        return AdConditionHelperHolder.instance;
    }

    private AdConditionHelper(){
    }

    public int getConditionValue(String key, List<ConditionValue> configArray) {
        if(configArray != null && configArray.size() != 0) {
            int len = configArray.size();
            for(int i=0;i<len;i++){
                ConditionValue item = configArray.get(i);

                if(RuleMatcher.matchCondition(item.condition,key)){
                    return item.value;
                }
            }
        }
        // A null list, an empty list or a list with no matching condition falls back to 1, so
        // callers get a usable value in every case.
        return 1;
    }


}
