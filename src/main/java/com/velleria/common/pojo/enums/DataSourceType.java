/*
 * Names the kinds of series a calculation can use; the constants carry no fields.
 */
package com.velleria.common.pojo.enums;

public enum DataSourceType {

    //净值类型
    Ret(),
    Nav(),
    Both(),
    //因子收益率
    ExtraNav(),
    ExtraRetAri(),
    ExtraRetGeo(),
    Drawdown(),
    ExtraDrawdown()
}
