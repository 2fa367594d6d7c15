/*
 * Derives a return series from net values, measured either from the first value or from the
 * previous value, depending on the flag set at construction.
 */
package com.velleria.core.trend;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.utils.IndicatorCalcUtil;

import java.util.List;

/**
 * 收益率走势。区间收益率(fromFirst 为 true)以第一个净值为基点；单位净值涨跌幅(false)为相对前一净值的涨跌
 */
public class RetTrend extends Trend {

    private final boolean fromFirst;

    public RetTrend(boolean fromFirst) {
        this.fromFirst = fromFirst;
    }

    @Override
    public List<CompoundRet> getCompoundRetTrend(List<DateValue> navList, List<CompoundRet> retList, List<CompoundRet> benchmarkRetList) {
        // Only navList is used; retList and benchmarkRetList are ignored. Example: for 1.00, 1.02,
        // 0.99 the last point is −0.01 from the first value and about −0.029 from the previous
        // one.
        return IndicatorCalcUtil.getRet(navList, null, null, null, fromFirst);
    }
}
