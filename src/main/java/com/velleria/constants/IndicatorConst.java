/*
 * Limits for indicator values stored as decimal(21,6), plus a denominator floor and zero.
 */
package com.velleria.constants;

/**
 * 指标值的一些常量
 */
public class IndicatorConst {

    /**
     * 最大指标值数据库设置为decimal(21,6),此处设为数据库能存的最大值为999999999999999.999999
     */
    public static final Double MAX_INDICATOR_VALUE=1E+15;


    /**
     * Exact decimal text, because a double cannot hold 21 significant digits.
     */
    public static final String MAX_INDICATOR_VALUE_STRING = "999999999999999.999999";

    /**
     * 最小指标值数据库设置为decimal(21,6),此处设为数据库能存的最小值为-999999999999999.999999
     */
    public static final Double MIN_INDICATOR_VALUE=-1E+15;

    /**
     * Negative counterpart, kept as text for the same reason.
     */
    public static final String MIN_INDICATOR_VALUE_STRING = "-999999999999999.999999";

    /**
     * 分母最小阈值
     */
    public static final Double MIN_DENOMINATOR_VALUE= 0.00000001D;

    /**
     * 零
     */
    public static final Double ZERO=0D;

}
