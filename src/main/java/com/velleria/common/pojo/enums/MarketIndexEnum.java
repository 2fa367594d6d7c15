/*
 * Pairs each market index category with an integer type code and a Chinese display name. The codes
 * are 1 to 6 in declaration order, and the catch-all category uses 999. Only getters are provided;
 * nothing here maps a code back to a constant.
 */
package com.velleria.common.pojo.enums;

/**
 * <p>
 *  市场指数类型
 * </p>
 *
 */
public enum MarketIndexEnum {
    A_SHARE_INDEX(1, "A股指数"),
    PRIVATE_INDEX(2, "私募指数"),
    PUBLIC_INDEX(3, "公募指数"),
    SECTOR_INDEX(4, "行业指数"),
    BOND_INDEX(5, "债券指数"),
    FUTURES_INDEX(6, "期货指数"),
    OTHER_INDEX(999, "其他指数");
    /**
     * 指数类型
     */
    private final int type;

    /**
     * 指数名称
     */
    private final String name;

    MarketIndexEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
