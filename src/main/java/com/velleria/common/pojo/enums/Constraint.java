/*
 * Identifies long and short position constraints by ids 1 and 2; getConstraint returns null for
 * any other id.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

public enum Constraint {

    LongPosition(1),
    ShortPosition(2);

    private int id;

    public int getId() {
        return id;
    }

    Constraint(int id) {
        this.id = id;
    }

    public static Constraint getConstraint(int id) {
        return Stream.of(Constraint.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }
}
