/*
 * Holds the same kinds of results for several indices. Each map is keyed by a string per index and
 * holds that index's point series, original series, excess series, drawdown, returns, geometric
 * excess returns, indicator values, geometric excess indicator values and TrendType value lists.
 */
package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.TrendType;
import lombok.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every map starts empty. Lombok getters return the maps themselves, so callers can add entries
 * through them without a setter, and lookups for an absent key return null.
 */
@Data
public class IndicatorCalcIndexDataDto {
    /**
     * 指数点位
     */
    private Map<String, List<DateValue>> indexNavMap = new HashMap<>();

    /**
     * 原始指数点位
     */
    private Map<String, List<DateValue>> oriIndexNavMap = new HashMap<>();

    /**
     * 指数超额点位
     */
    private Map<String, List<DateValue>> indexExtraNavMap = new HashMap<>();

    /**
     * 指数回撤
     */
    private Map<String, List<DateValue>> indexDrawdownMap = new HashMap<>();

    /**
     * 基准收益率
     */
    private Map<String, List<CompoundRet>> indexRetListMap = new HashMap<>();

    /**
     * 指数超额收益率(几何)
     */
    private Map<String, List<CompoundRet>> indexExtraRetGeoListMap = new HashMap<>();

    /**
     * 指标
     */
    private Map<String, Map<String, String>> indexIndicatorValueMap = new HashMap<>();

    /**
     * 指标(几何)
     */
    private Map<String, Map<String, String>> indexGeoExtraIndicatorValueMap = new HashMap<>();

    /**
     * 月份收益率
     */
    private Map<String, Map<TrendType, List<Double>>> indexTrendValueMap = new HashMap<>();
}
