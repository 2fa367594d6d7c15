/*
 * Distinguishes manually and automatically created combinations by an int code and a description.
 */
package com.velleria.common.pojo.enums;

import java.util.Arrays;

public enum CombinationType {
    /**
     * 手动创建
     */
    MANUALLY_CREATE(1, "手动创建"),

    /**
     * 智能创建
     */
    AUTO_CREATE(2, "智能创建");


    /**
     * 枚举代码
     */
    private final int code;

    /**
     * 枚举描述
     */
    private final String desc;

    /**
     * 构造函数
     *
     * @param type 枚举代码
     * @param desc 枚举描述
     */
    CombinationType(int type, String desc) {
        this.code = type;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear search over the two constants; any code other than 1 or 2 yields null, so callers
     * must check before calling getCode or getDesc.
     */
    public static CombinationType getCombinationByCode(int code) {
        return Arrays.stream(CombinationType.values()).filter(p -> p.code == code).findFirst().orElse(null);
    }
}
