/*
 * Names the kinds of object the system handles, each with an integer type code and a Chinese
 * label. The codes run from 1 to 10 in declaration order with no gaps. Only getters are provided,
 * so nothing here maps a code back to a constant.
 */
package com.velleria.common.pojo.enums;

/**
 * <p>
 * 系统内的对象类型
 * </p>
 *
 */
public enum SystemObjectEnum {
    PRIVATE_FUND(1, "私募基金"),
    PUBLIC_FUND(2, "公募基金"),
    USER_FUND(3, "自建基金"),
    COMPANY(4, "机构"),
    MANAGER(5, "经理"),
    USER_PORTFOLIO(6, "组合"),
    MARKET_INDEX(7, "市场指数"),
    USER_INDEX(8, "自建指数"),
    FUND(9, "基金"),
    INDEX(10, "指数");
    /**
     * 类型
     */
    private final int type;

    /**
     * 名称
     */
    private final String name;

    SystemObjectEnum(int type, String name) {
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
