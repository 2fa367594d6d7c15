/*
 * Checks value-at-risk, drawdown, histogram grouping, rank quartiles, range splitting,
 * correlation, deviation and return-row conversion against hand-computed numbers. RETS is a fixed
 * ten-return series shared by the VaR and distribution cases. The VaR calls get copies, so a
 * helper that changes its argument cannot disturb the shared list.
 */
package com.velleria.utils;

import cn.hutool.core.lang.Pair;

import com.velleria.Series;
import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.Interval;
import com.velleria.common.pojo.enums.Indicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 10: statistics helpers.
 */
class StatisticsHelpersTest {

    /**
     * Sorted, the series reads -0.05, -0.03, -0.01, 0.0, 0.01, 0.02, 0.02, 0.03, 0.04, 0.06. The
     * VaR and group counts below are read off this order.
     */
    private static final List<Double> RETS = Arrays.asList(0.06, -0.05, 0.02, -0.01, 0.0, 0.04, -0.03, 0.01, 0.03, 0.02);

    @Test
    void valueAtRiskOfAReturnSeries() {
        // the 2nd worst of ten returns at 20%
        assertEquals(0.03, FunctionUtil.HistoricalVaR(0.2, new ArrayList<>(RETS)), 1e-12);
        // the mean of the two worst
        assertEquals(0.04, FunctionUtil.HistoricalCVaR(0.2, new ArrayList<>(RETS)), 1e-12);
        // interpolated: 0.8 of the way from -0.03 to -0.01
        assertEquals(0.014, FunctionUtil.getVaR(0.2, RETS), 1e-5);
        // 5% of ten returns is no whole return
        assertNull(FunctionUtil.HistoricalVaR(0.05, new ArrayList<>(RETS)));
        // CVaR also gives null when 0.05 × 10 = 0.5 is not a whole count.
        assertNull(FunctionUtil.HistoricalCVaR(0.05, new ArrayList<>(RETS)));
    }

    @Test
    void drawdownIntervalsAndDistribution() {
        // The fall from 1.2 to 0.9 is 0.3 / 1.2 = 25 percent. 1.3 passes the peak on the next
        // point, so the recovery from the 01-04 valley to 01-05 takes one day.
        Map<Indicator, String> info = CalcUtils.getMaxDrawdownInfo(Series.navs(Series.WEEK, 1.0, 1.2, 0.9, 1.3));
        assertEquals("-0.25", info.get(Indicator.MaxDrawdown));
        assertEquals("2024-01-03", info.get(Indicator.MaxDrawdownPeakDate));
        assertEquals("2024-01-04", info.get(Indicator.MaxDrawdownValleyDate));
        assertEquals("2024-01-05", info.get(Indicator.MaxDrawdownRecureDate));
        assertEquals("1", info.get(Indicator.MaxDrawdownRecureIntervalDays));
        // A single point gives no drawdown, only null.
        assertNull(CalcUtils.maxDrawdown(Series.navs(Series.WEEK, 1.0)));
        // a recovery to exactly the peak value leaves the peak where it was: one month from peak to valley
        info = CalcUtils.getMaxDrawdownInfo(Series.navs(new String[]{"2024-01-02", "2024-02-01", "2024-03-01", "2024-09-01"}, 1.0, 1.2, 0.9, 1.2));
        assertEquals("1", info.get(Indicator.MaxDrawdownInterval));
        // Recovery is dated where the NAV first gets back to 1.2.
        assertEquals("2024-09-01", info.get(Indicator.MaxDrawdownRecureDate));
        // a point without a value before the valley is passed over
        List<DateValue> gap = Series.navs(new String[]{"2024-01-02", "2024-01-03", "2024-01-04", "2024-01-05", "2024-01-08"}, 1.0, 1.0, 1.2, 0.9, 1.3);
        // Clears the value on 01-03, the second 1.0.
        gap.get(1).setValue(null);
        info = CalcUtils.getMaxDrawdownInfo(gap);
        assertEquals("2024-01-05", info.get(Indicator.MaxDrawdownValleyDate));
        assertEquals("2024-01-08", info.get(Indicator.MaxDrawdownRecureDate));
        // Valley Friday 01-05 to recovery Monday 01-08 is three calendar days across the weekend.
        assertEquals("3", info.get(Indicator.MaxDrawdownRecureIntervalDays));

        // five values give three groups (Sturges) 40 wide from the floor of the minimum
        assertEquals(Arrays.asList(new Interval(-3, 37), new Interval(37, 77), new Interval(77, 117)),
                CalcUtils.generateIntervals(Arrays.asList(-2.0, -3.0, 2.0, 5.0, 100.0)));

        // percent groups around zero: negatives are closed below, positives closed above, 0 goes to [0, 1]
        List<Pair<Double, Double>> groups = RangeUtils.groupNumberLimitCondition(4, 1, -0.02, 0.02);
        // Four groups start at -2 percent and step by one point.
        assertEquals("[-2.0, -1.0, 0.0, 1.0]", groups.stream().map(Pair::getKey).collect(Collectors.toList()).toString());
        // In percent the returns are -5, -3, -1, 0, 1, 2, 2, 3, 4, 6. [-2, -1) holds none, [-1, 0)
        // holds -1, [0, 1] holds 0 and 1, and (1, 2] holds both 2s, which gives the counts 0, 1,
        // 2, 2.
        List<Map<String, Object>> distribution = DataUtil.buildValue(groups, RETS);
        assertEquals("-1.0%~0.0%", distribution.get(1).get("date"));
        assertEquals(Arrays.asList(0L, 1L, 2L, 2L), distribution.stream().map(m -> m.get("num")).collect(Collectors.toList()));
        // The ratio divides by all ten returns, including those outside every group, so 2 / 10 =
        // 0.2. compareTo ignores BigDecimal scale.
        assertEquals(0, new BigDecimal("0.2").compareTo((BigDecimal) distribution.get(2).get("ratio")));
    }

    @Test
    void ranksRangesSeriesAndReturnRows() {
        // 3 of 12 gives 4 while 12 of 12 gives 1, so the quartile number falls as the rank rises
        // toward the total.
        assertEquals("4", QuartileUtil.handleQuartile("3/12"));
        assertEquals("1", QuartileUtil.handleQuartile("12/12"));
        // A rank above the total gives null.
        assertNull(QuartileUtil.handleQuartile("13/12"));

        // 11 would pass the end of 10, so the stream stops at 8.
        assertEquals(Arrays.asList(2, 5, 8), RangeUtils.rangeStream(2, 10, 3).collect(Collectors.toList()));
        // Only ranges flagged legal pass the filter. The second range runs from 3 to the end at 10
        // instead of stopping at 6.
        assertEquals(Arrays.asList("[0, 3)", "[3, 10)"), RangeUtils.rangeStreamWithIndex(0, 10, 3, RangeUtils.RangeEnum.LC_RO, 2)
                .filter(RangeUtils.RangeIndex::getLegal).map(Object::toString).collect(Collectors.toList()));
        // A step of 0 is rejected with an exception.
        assertThrows(RuntimeException.class, () -> RangeUtils.rangeStream(0, 10, 0));
        // the list is cut into the legal ranges only
        List<List<Integer>> parts = new ArrayList<>();
        // The list is cut the same way as the index ranges above, and each part goes to the
        // consumer.
        RangeUtils.rangeStream(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), 3, RangeUtils.RangeEnum.LC_RO, 2, part -> parts.add(part));
        assertEquals(Arrays.asList(Arrays.asList(0, 1, 2), Arrays.asList(3, 4, 5, 6, 7, 8, 9)), parts);

        assertEquals(1.0, Statistics.correlation(Arrays.asList(1.0, 2.0, 3.0), Arrays.asList(2.0, 4.0, 6.0)), 1e-12);
        // A constant series has zero variance, and the correlation comes back as 0.0, not NaN.
        assertEquals(0.0, Statistics.correlation(Arrays.asList(1.0, 2.0, 3.0), Arrays.asList(5.0, 5.0, 5.0)));
        // windows growing from the first two points to the whole series
        List<Double> growth = Statistics.correlationGrowth(Arrays.asList(1.0, 2.0, 3.0, 4.0), Arrays.asList(1.0, 2.0, 0.0));
        // The lists differ in length, so the windows stop at the shorter one: two windows, of 2
        // and 3 points.
        assertEquals(2, growth.size());
        assertEquals(1.0, growth.get(0), 1e-12);
        // Means are 2 and 1, and the deviations are (-1, 0, 1) and (0, 1, -1). The products sum to
        // -1 and each sum of squares is 2, so -1 / 2 = -0.5.
        assertEquals(-0.5, growth.get(1), 1e-12);
        // Squared deviations of 1 to 4 around 2.5 sum to 5. Dividing by n - 1 = 3 gives the
        // unbiased deviation and dividing by n = 4 the biased one.
        assertEquals(Math.sqrt(5.0 / 3), Statistics.stdDevUnbiased(Arrays.asList(1.0, 2.0, 3.0, 4.0)), 1e-12);
        assertEquals(Math.sqrt(5.0 / 4), Statistics.stdDevBiased(Arrays.asList(1.0, 2.0, 3.0, 4.0)), 1e-12);
        // A 1e-9 divisor gives null, while a 1e-5 divisor gives a number.
        assertNull(DataUtil.divNearZeroValue(1.0, 1e-9));
        assertEquals(1e15, DataUtil.divNearZeroValue(1e12, 1e-5));
        // Both searches return the index of 01-05. It is the nearest listed date below 01-06 for
        // the first call and the nearest above 01-03 for the second.
        assertEquals(1, BinarySearchUtil.getMostLeftLessNav(Arrays.asList("2024-01-02", "2024-01-05"), "2024-01-06"));
        assertEquals(1, BinarySearchUtil.getMostRightThanNav(Arrays.asList("2024-01-02", "2024-01-05"), "2024-01-03"));

        // return rows of one fund, with benchmark and a yearly risk-free rate attached
        List<Map<String, Object>> rows = Arrays.asList(row("FUND", "2024-01-31", 0.02), row("FUND", "2024-02-29", -0.01),
                row("BENCH", "2024-02-29", 0.005), row("OTHER", "2024-02-29", 0.5));
        // The inner call makes one entry per FUND row, two in all. The outer call adds BENCH
        // returns by end date and leaves OTHER out. The 0.03 rate becomes 0.03 / 12 = 0.0025.
        List<CompoundRet> rets = RateConvertorUtils.convert2Obj(RateConvertorUtils.convert2Obj("FUND", rows), rows, "BENCH", null, 0.03, null);
        assertEquals(2, rets.size());
        assertEquals(-0.01, rets.get(1).getRetOfFund());
        assertEquals(0.005, rets.get(1).getRetOfBmk());
        assertEquals(0.0025, rets.get(1).getRetOfRf(), 1e-12);

        Map<String, Object> index = new HashMap<>();
        index.put("index_id", "INDEX");
        // The grouped value is the very input map, keyed by its index_id value.
        assertSame(index, RateConvertorUtils.seperateSingleItemById(Arrays.asList(index), "index_id").get("INDEX"));
    }

    /**
     * Builds a row with the fund_id, end_date and ret_range keys the conversion above reads.
     */
    private static Map<String, Object> row(String fundId, String endDate, double ret) {
        Map<String, Object> row = new HashMap<>();
        row.put("fund_id", fundId);
        row.put("end_date", endDate);
        row.put("ret_range", ret);
        return row;
    }
}
