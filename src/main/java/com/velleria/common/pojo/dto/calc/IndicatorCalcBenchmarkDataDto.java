/*
 * Holds a benchmark's calculated results: two point series (current and original), a drawdown
 * series, a compound return series, string indicator values keyed by name, and value lists grouped
 * by TrendType.
 */
package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.TrendType;
import lombok.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters and setters, so getters hand back these live collections; each starts
 * empty, so a fresh instance gives empty results rather than null.
 */
@Data
public class IndicatorCalcBenchmarkDataDto {
    /**
     * 基准指数点位
     */
    private List<DateValue> benchmarkNavList = new ArrayList<>();
    /**
     * 原始基准指数点位
     */
    private List<DateValue> oriBenchmarkNavList = new ArrayList<>();

    /**
     * 基准指数回撤
     */
    private List<DateValue> benchmarkDrawdown = new ArrayList<>();

    /**
     * 指数收益率
     */
    private List<CompoundRet> benchmarkRetList = new ArrayList<>();


    /**
     * 指标
     */
    private Map<String, String> benchmarkIndicatorValueMap = new HashMap<>();

    /**
     * 月份收益率
     */
    private Map<TrendType, List<Double>> benchmarkTrendValueMap = new HashMap<>();
}
