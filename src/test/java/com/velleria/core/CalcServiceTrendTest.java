/*
 * Checks CalcService.getTrend on the four-day week of Series, one TrendType list at a time, for
 * the fund, its benchmark and the index. Beyond the full set of trends, the tests cover the
 * request order of OrigNav and Nav, a fixed income rate that takes the place of the benchmark
 * returns, and a benchmark that starts a day after the fund. Every request comes from
 * Series.request, so each one is daily and FromSetup over the fund's own first and last dates.
 */
package com.velleria.core;

import com.velleria.Series;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.pojo.enums.TrendType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static com.velleria.common.pojo.enums.TrendType.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 2: trend series through the CalcService interface, on FUND 1, 1.1, 0.99, 1.089 against BENCH
 * 1, 1.05, 1.05, 1.1 and INDEX 2, 2.2, 2.2, 2.42.
 */
class CalcServiceTrendTest {

    /**
     * The field is typed as the fofapi CalcService interface, while the instance comes from the
     * core CalcService singleton.
     */
    private final com.velleria.fofapi.service.calc.CalcService calcService = CalcService.getInstance();

    /**
     * Checks the size first so the index loop cannot run past the actual list. A null expected
     * value requires a null point, other values are compared within 1e-6, and each failure message
     * prints the whole series.
     */
    private static void assertSeries(List<Double> actual, Double... expected) {
        assertEquals(expected.length, actual.size(), actual.toString());
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) {
                assertNull(actual.get(i), actual.toString());
            } else {
                assertEquals(expected[i], actual.get(i), 1e-6, actual.toString());
            }
        }
    }

    @Test
    void everyTrendOfFundBenchmarkAndIndex() {
        IndicatorCalcReqPropertyDto req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        // Asking for every TrendType value makes all keys read below present in the maps.
        req.setTrendTypeList(Arrays.asList(TrendType.values()));
        // An initial value of 100 rescales Nav (1.1 becomes 110), while OrigNav keeps the raw
        // values.
        req.setInitValue(new BigDecimal("100"));
        IndicatorCalcPropertyDto trend = calcService.getTrend(req);

        assertEquals(Arrays.asList(Series.WEEK), trend.getDateList());
        Map<TrendType, List<Double>> fund = trend.getSecData().getTrendValueMap();
        assertSeries(fund.get(Nav), 100.0, 110.0, 99.0, 108.9);
        assertSeries(fund.get(OrigNav), 1.0, 1.1, 0.99, 1.089);
        // returns from the first point, and against the point before
        assertSeries(fund.get(Ret), 0.0, 0.1, -0.01, 0.089);
        // Has no value on the first point because there is no earlier point; the third value is
        // 0.99 / 1.1 - 1 = -0.1.
        assertSeries(fund.get(NetValueChange), null, 0.1, -0.1, 0.1);
        // fund over benchmark, both from 1
        assertSeries(fund.get(ExtraNav), 1.0, 1.1 / 1.05, 0.99 / 1.05, 0.99);
        // Fund return minus benchmark return, both counted from the first point: 0.1 - 0.05, -0.01
        // - 0.05, 0.089 - 0.1.
        assertSeries(fund.get(ExtraRetAri), 0.0, 0.05, -0.06, -0.011);
        assertSeries(fund.get(ExtraRetGeo), 0.0, 1.1 / 1.05 - 1, 0.99 / 1.05 - 1, -0.01);
        // NAV over its running peak minus 1: 0.99 / 1.1 - 1 = -0.1, then 1.089 / 1.1 - 1 = -0.01.
        assertSeries(fund.get(DrawdownTrend), 0.0, 0.0, -0.1, -0.01);
        // the excess NAV peaks at 1.1 / 1.05
        assertSeries(fund.get(ExtraDrawdownTrend), 0.0, 0.0, -0.1, 0.99 / (1.1 / 1.05) - 1);

        Map<TrendType, List<Double>> benchmark = trend.getBenchmarkData().getBenchmarkTrendValueMap();
        // A flat step from 1.05 to 1.05 is not a fall, so the benchmark drawdown stays 0
        // throughout.
        assertSeries(benchmark.get(Nav), 100.0, 105.0, 105.0, 110.0);
        assertSeries(benchmark.get(OrigNav), 1.0, 1.05, 1.05, 1.1);
        assertSeries(benchmark.get(Ret), 0.0, 0.05, 0.05, 0.1);
        assertSeries(benchmark.get(DrawdownTrend), 0.0, 0.0, 0.0, 0.0);

        Map<TrendType, List<Double>> index = trend.getIndexData().getIndexTrendValueMap().get("INDEX");
        // The index is rebased from 2.0 to 100 (2.2 / 2 * 100 = 110), while OrigNav keeps 2.0 to
        // 2.42 and Ret ends at 2.42 / 2 - 1 = 0.21.
        assertSeries(index.get(Nav), 100.0, 110.0, 110.0, 121.0);
        assertSeries(index.get(OrigNav), 2.0, 2.2, 2.2, 2.42);
        assertSeries(index.get(Ret), 0.0, 0.1, 0.1, 0.21);
        assertSeries(index.get(DrawdownTrend), 0.0, 0.0, 0.0, 0.0);
    }

    @Test
    void origNavBeforeNavAndABenchmarkBackAtItsStart() {
        Map<String, List<com.velleria.common.pojo.dto.DateValue>> navs = Series.weekNavs();
        // Moves the benchmark back to 1.0 on 01-04, so its cumulative return there is 0.
        navs.put("BENCH", Series.navs(Series.WEEK, 1.0, 1.05, 1.0, 1.1));
        IndicatorCalcReqPropertyDto req = Series.request(navs, TimeRange.FromSetup);
        // Lists OrigNav before Nav to show that the request order changes neither series.
        req.setTrendTypeList(Arrays.asList(OrigNav, Nav, ExtraRetGeo));
        req.setInitValue(new BigDecimal("100"));
        Map<TrendType, List<Double>> fund = calcService.getTrend(req).getSecData().getTrendValueMap();
        assertSeries(fund.get(OrigNav), 1.0, 1.1, 0.99, 1.089);
        assertSeries(fund.get(Nav), 100.0, 110.0, 99.0, 108.9);
        // on 01-04 the benchmark's return is 0, so the excess is the fund's own -0.01
        assertSeries(fund.get(ExtraRetGeo), 0.0, 1.1 / 1.05 - 1, -0.01, -0.01);
    }

    @Test
    void fixedIncomeReplacesTheBenchmarkReturns() {
        IndicatorCalcReqPropertyDto req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        req.setTrendTypeList(Arrays.asList(ExtraRetAri));
        // A rate of 5 acts as a constant 0.05 taken from every cumulative fund return, even on the
        // first point: 0 - 0.05, 0.1 - 0.05, -0.01 - 0.05, 0.089 - 0.05 = 0.039.
        req.setFixedIncome(new BigDecimal("5"));
        Map<TrendType, List<Double>> fund = calcService.getTrend(req).getSecData().getTrendValueMap();
        assertSeries(fund.get(ExtraRetAri), -0.05, 0.05, -0.06, 0.039);
    }

    @Test
    void benchmarkStartingLateLeavesItsMissingPointEmpty() {
        Map<String, List<com.velleria.common.pojo.dto.DateValue>> navs = Series.weekNavs();
        // The benchmark has no point on 01-02, and its first value, 1.05, becomes its base.
        navs.put("BENCH", Series.navs(new String[]{"2024-01-03", "2024-01-04", "2024-01-05"}, 1.05, 1.0, 1.1));
        IndicatorCalcReqPropertyDto req = Series.request(navs, TimeRange.FromSetup);
        req.setTrendTypeList(Arrays.asList(ExtraNav, ExtraRetGeo, ExtraDrawdownTrend));
        Map<TrendType, List<Double>> fund = calcService.getTrend(req).getSecData().getTrendValueMap();
        // a date without benchmark gives an excess NAV of 0; the benchmark is rebased on its first point
        assertSeries(fund.get(ExtraNav), 0.0, 1.1, 0.99 * 1.05, 1.089 * 1.05 / 1.1);
        // The geometric excess return is expected to be empty on both 01-02 and 01-03, although
        // the excess NAV on 01-03 is already 1.1.
        assertSeries(fund.get(ExtraRetGeo), null, null, 0.99 * 1.05 - 1, 1.089 * 1.05 / 1.1 - 1);
        // Drawdown is measured from the excess NAV peak of 1.1 on 01-03: 0.99 * 1.05 / 1.1 - 1 is
        // about -0.055, and 01-05 has the same excess NAV.
        assertSeries(fund.get(ExtraDrawdownTrend), null, 0.0, 0.99 / (1.1 / 1.05) - 1, 0.99 / (1.1 / 1.05) - 1);
    }
}
