/*
 * Maps three industry classification constants to integer ids 1 to 3. getIndustryIndexByNum
 * returns the constant whose id matches, or null for any other id.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

public enum IndustryType {
    CSI10(1),
    CITIC5(2),
    ShenWan(3);

    private int id;

    IndustryType(int id) {
        this.id = id;
    }

    public static IndustryType getIndustryIndexByNum(int id) {
        return Stream.of(IndustryType.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    public int getId() {
        return id;
    }
}
