package ads.util;

import android.util.SparseArray;

import java.util.List;

/**
 * Null-safe checks on the ad maps and lists; null counts as empty.
 */
public class AdMapUtils {

    public static boolean isEmpty(SparseArray<?> map) {
        return map == null || map.size() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean hasKey(SparseArray<?> map, int key) {
        return map != null && map.indexOfKey(key) > -1;
    }
}
