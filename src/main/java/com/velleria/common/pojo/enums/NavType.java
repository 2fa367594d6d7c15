/*
 * Enumerates net-value series choices, each with an integer id and a Chinese label. Ids don't
 * follow declaration order: All carries 4 but is declared after UnitAndCumulativeNav, which
 * carries 5.
 */
package com.velleria.common.pojo.enums;

public enum NavType {
    CumulativeNav(1, "复权净值"),
    WithdrawalNav(2, "累计净值"),
    OriginalNav(3, "单位净值"),
    UnitAndCumulativeNav(5, "单位与分红再投净值"),
    All(4, "全部");

    private final int id;
    private final String desc;

    NavType(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
