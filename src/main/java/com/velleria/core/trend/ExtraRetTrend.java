/*
 * Builds an excess-return series against a benchmark, using either the geometric formula through a
 * shared utility or a plain arithmetic difference computed here. Dates come from the fund returns,
 * and a benchmark return is matched to each fund row by end date.
 */
package com.velleria.core.trend;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.utils.IndicatorCalcUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超额收益率走势，逐日对比证券与基准收益率。几何(geometric 为 true)：(1 + r) / (1 + b) - 1；
 * 算术：r - b，任一方缺失时该日为空值
 */
public class ExtraRetTrend extends Trend {

    /**
     * Chosen once at construction; TrendFactory makes one instance of each kind.
     */
    private final boolean geometric;

    public ExtraRetTrend(boolean geometric) {
        this.geometric = geometric;
    }

    @Override
    public List<CompoundRet> getCompoundRetTrend(List<DateValue> navList, List<CompoundRet> retList, List<CompoundRet> benchmarkRetList) {
        if (geometric) {
            return IndicatorCalcUtil.calcExtraRetGeo(retList, benchmarkRetList);
        }
        Map<String, Double> benchmarkRetMap = new HashMap<>();
        // Keyed by end date, so a repeated benchmark date keeps its last return.
        for (CompoundRet benchmarkRet : benchmarkRetList) {
            benchmarkRetMap.put(benchmarkRet.getEndDate(), benchmarkRet.getRetOfFund());
        }
        List<CompoundRet> extraRetList = new ArrayList<>();
        // The output has exactly one row per fund row, in fund order; benchmark dates with no fund
        // row produce nothing.
        for (CompoundRet ret : retList) {
            Double benchmarkRet = benchmarkRetMap.get(ret.getEndDate());
            CompoundRet extraRet = new CompoundRet();
            extraRet.setEndDate(ret.getEndDate());
            if (ret.getRetOfFund() != null && benchmarkRet != null) {
                // Example: a fund return of 0.03 and a benchmark return of 0.01 give 0.02.
                extraRet.setRetOfFund(ret.getRetOfFund() - benchmarkRet);
            }
            extraRetList.add(extraRet);
        }
        return extraRetList;
    }
}
