/*
 * Maps three index sets to ids 1 to 3. getAllocationIndex returns the constant whose id matches,
 * or null for any other value.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

public enum ValueGrowthType {
    CNI6Style(1),
    CNI2Style(2),
    CNI6Strategy(3);

    private int id;

    ValueGrowthType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ValueGrowthType getAllocationIndex(int id) {
        return Stream.of(ValueGrowthType.values()).filter(e->e.id == id).findFirst().orElse(null);
    }
}
