package com.velleria.core.trend;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;

import java.util.List;

/**
 * 趋势序列计算基类。每种趋势覆盖 IndicatorCalcUtil.getTrendData 为它调用的形式；未覆盖的形式不给出值(返回 null)。
 */
public abstract class Trend {

    /**
     * 净值类趋势(单位净值、超额净值、回撤)
     *
     * @param dateList         证券有效净值日期
     * @param navList          净值序列
     * @param benchmarkNavList 基准净值序列
     */
    public List<DateValue> getDateValueTrend(List<String> dateList, List<DateValue> navList, List<DateValue> benchmarkNavList) {
        // A null result means this trend does not produce the net-value form.
        return null;
    }

    /**
     * 收益类趋势(区间收益率、净值涨跌幅、超额收益率)
     *
     * @param navList          净值序列
     * @param retList          收益率序列
     * @param benchmarkRetList 基准收益率序列
     */
    public List<CompoundRet> getCompoundRetTrend(List<DateValue> navList, List<CompoundRet> retList, List<CompoundRet> benchmarkRetList) {
        // A null result means this trend does not produce the return form.
        return null;
    }
}
