/*
 * Keys index sets by integer id. getRbsaIndexs scans values() in declaration order and returns the
 * first constant whose id matches, or null.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

public enum RBSAIndexType {
    CNI7Style(1),
    CNI3Style(2),
    CNI7Strategy(3),
    CSI11(4),
    CITIC6(5),
    RZ5Strategy(7),
    Large4Assets(8),
    SegmentationAsset(10),
    //申万一级行业 key:9
    ShenWan(9);

    private int id;

    RBSAIndexType(int id) {
        this.id = id;
    }

    /**
     * For example, 9 returns ShenWan even though it is declared after 10. An id of 6 returns null
     * because no constant carries it.
     */
    public static RBSAIndexType getRbsaIndexs(int id) {
        return Stream.of(RBSAIndexType.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    public int getId() {
        return id;
    }
}
