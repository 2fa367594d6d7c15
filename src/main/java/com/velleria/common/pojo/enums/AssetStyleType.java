/*
 * Maps asset-style categories to fixed integer ids; getIndex scans the constants for a matching id
 * and returns null when none matches, so callers must handle unknown ids.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

/**
 * 中文名称
 * 大类资产 风格因子 信资策略
 *
 */
public enum AssetStyleType {

    /**
     * 大类资产配置
     */
    MultiAsset(2),

    /**
     * 风格因子
     */
    SegmentationAsset(10),

    /**
     * 信资策略
     */
    RongZhiStrategy(7);

    private int id;

    AssetStyleType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    public static AssetStyleType getIndex(int id) {
        return Stream.of(AssetStyleType.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

}
