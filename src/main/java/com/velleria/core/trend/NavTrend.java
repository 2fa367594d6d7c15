/*
 * Returns the input net value series unchanged as the trend, or an empty list when there is none.
 */
package com.velleria.core.trend;

import com.velleria.common.pojo.dto.DateValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位净值走势(及原始单位净值走势)：净值序列本身，缺失时为空序列
 */
public class NavTrend extends Trend {
    @Override
    public List<DateValue> getDateValueTrend(List<String> dateList, List<DateValue> navList, List<DateValue> benchmarkNavList) {
        // The list itself is returned rather than a copy, so later changes to it also change the
        // caller's input.
        return navList == null ? new ArrayList<>() : navList;
    }
}
