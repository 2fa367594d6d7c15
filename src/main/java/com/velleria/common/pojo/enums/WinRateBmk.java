/*
 * Three constants keyed by ids 1 to 3. getWinningRateBmk scans values() and returns the constant
 * whose id matches, or null for any other id.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

public enum WinRateBmk {
    Benchmark(1),
    Zero(2),
    AssetModel(3);

    private final int id;

    WinRateBmk(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static WinRateBmk getWinningRateBmk(int id) {

        return Stream.of(WinRateBmk.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }
}
