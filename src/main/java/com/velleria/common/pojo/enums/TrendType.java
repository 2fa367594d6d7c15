/*
 * Identifies trend series by integer ids 1 to 9 and groups them into three fixed lists: table
 * series, return series and net-value series.
 */
package com.velleria.common.pojo.enums;

import java.util.Arrays;
import java.util.List;

public enum TrendType {
    Nav(1),
    Ret(2),
    ExtraNav(3),
    ExtraRetAri(4),
    ExtraRetGeo(5),
    DrawdownTrend(6),
    ExtraDrawdownTrend(7),
    NetValueChange(8),
    OrigNav(9);

    private int id;

    TrendType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Arrays.asList returns a fixed-size list: elements can be replaced, but add or remove throws
     * UnsupportedOperationException. The elements are iterated in the order written.
     */
    public static final List<TrendType> TABLE_TREND_LIST = Arrays.asList(Nav, ExtraNav, Ret, NetValueChange, DrawdownTrend, ExtraDrawdownTrend, OrigNav);
    public static final List<TrendType> RET_LIST = Arrays.asList(Ret, ExtraRetAri, ExtraRetGeo);
    public static final List<TrendType> NAV_LIST = Arrays.asList(Nav, ExtraNav);
}
