package com.velleria.common.pojo.enums;

/**
 * Tells rolling analyses apart from interval analyses.
 */
public enum DateIntervalType {

    DefaultRolling,    // 滚动分析默认

    CustomRolling, //滚动分析自定义

    CustomInterval, // 区间日期自定义

    TrailingInterval, // 区间分析近期

    DefaultInterval, // 自定义日期默认

    AllInterval // 区间分析成立以来

}
