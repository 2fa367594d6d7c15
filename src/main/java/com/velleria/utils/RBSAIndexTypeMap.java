/*
 * Holds one shared table that maps each RBSAIndexType to the list of index ids belonging to it.
 * The private constructor fills the table once. The synchronized getInstance builds that single
 * instance on its first call, and getIndexIds reads from the table after that.
 */
package com.velleria.utils;

import cn.hutool.core.map.MapUtil;

import com.velleria.common.pojo.enums.RBSAIndexType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RBSAIndexTypeMap {

    /**
     * Set on the first getInstance call and never replaced, so every caller shares this one table.
     */
    private static RBSAIndexTypeMap instance;

    /**
     * Written only by the constructor and read after that.
     */
    private final Map<RBSAIndexType, List<String>> map = MapUtil.newHashMap();

    /**
     * Arrays.asList gives fixed-size lists: add or remove on a returned list throws
     * UnsupportedOperationException. Some ids, such as IN00000008, IN000002C0 and IN0000008S,
     * appear under more than one type, so the lists overlap.
     */
    private RBSAIndexTypeMap() {
        map.put(RBSAIndexType.CNI7Style,
                Arrays.asList("IN0000000S", "IN0000000T", "IN0000000W", "IN0000000X", "IN0000000U", "IN0000000V"));
        map.put(RBSAIndexType.CNI3Style, Arrays.asList("IN0000001T", "IN0000001U"));
        map.put(RBSAIndexType.CNI7Strategy,
                Arrays.asList("IN00000020", "IN00000021", "IN00000022", "IN00000023", "IN00000024", "IN00000025"));
        map.put(RBSAIndexType.CSI11,
                Arrays.asList("IN0000000Y", "IN0000000Z", "IN00000010", "IN00000011", "IN00000012", "IN00000013",
                        "IN00000014", "IN00000015", "IN00000016", "IN00000017"));
        map.put(RBSAIndexType.CITIC6,
                Arrays.asList("IN0000001V", "IN0000001W", "IN0000001X", "IN0000001Y", "IN0000001Z"));
        map.put(RBSAIndexType.RZ5Strategy, Arrays.asList("IN0000001B", "IN0000001H", "IN0000001E", "IN0000001G"));
        map.put(RBSAIndexType.Large4Assets, Arrays.asList("IN00000008", "IN000002C0", "IN0000008S"));
        map.put(RBSAIndexType.SegmentationAsset, Arrays.asList("IN00000008", "IN0000007M", "IN0000008O", "IN00000009",
                "IN00000284", "IN000002C0", "IN0000008S"));
        map.put(RBSAIndexType.ShenWan, Arrays.asList("IN000002D1", "IN000002D0", "IN000002CZ", "IN000002CY", "IN000000OX",
                        "IN000000OW", "IN000000OV", "IN000000OU", "IN000000OT", "IN000000OS", "IN000000OR", "IN000000OQ",
                        "IN000000OP", "IN000000OO", "IN000000ON", "IN000000OM", "IN000000OL", "IN000000OK", "IN000000OJ",
                        "IN000000OI", "IN000000OH", "IN000000OG", "IN000000OF", "IN000000OE", "IN000000OD", "IN000000OC",
                        "IN000000OB", "IN000000OA", "IN000000O9", "IN000000O8", "IN000000O6"));
    }

    public static synchronized RBSAIndexTypeMap getInstance() {
        if (null == instance) {
            instance = new RBSAIndexTypeMap();
        }
        return instance;
    }


    /**
     * Returns the stored list itself, not a copy, so a set on it changes what later callers see. A
     * type with no entry, or null, gives null.
     */
    public List<String> getIndexIds(RBSAIndexType tIndexType) {
        return map.get(tIndexType);
    }
}
