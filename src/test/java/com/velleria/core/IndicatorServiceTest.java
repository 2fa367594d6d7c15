/*
 * Runs IndicatorService and NavUtil over the quarter series from Series: indicators over default
 * and rolling windows for several securities, trends over a custom week and over the default
 * windows, the default windows themselves, flat return rows, and rolling monthly rows with and
 * without excess. Each test builds a fresh map from Series.quarterNavs, so no test sees another's
 * changes. Many expected dates follow from the gaps in the series: FUND has no NAV on 02-16, 02-28
 * or 02-29, and no series has one on the holidays 02-12 and 03-01 that Series registers in the
 * cache.
 */
package com.velleria.core;

import com.velleria.Series;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.dto.indicator.CalcMultipleSecMultipleTimeRangeIndicatorReq;
import com.velleria.common.pojo.dto.indicator.DateIntervalDto;
import com.velleria.common.pojo.enums.DateIntervalType;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.pojo.enums.TrendType;
import com.velleria.utils.NavUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static com.velleria.Series.nav;
import static com.velleria.Series.value;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs 3 to 7 through IndicatorService, on the quarter series of Series: FUND is 1 + 0.001 * day
 * of year, BENCH 1 + 0.0005 * day of year, INDEX 1 + 0.002 * day of year.
 */
class IndicatorServiceTest {

    /**
     * The singleton is shared by every test.
     */
    private final IndicatorService service = IndicatorService.getInstance();

    /**
     * Geometric excess: fund growth over benchmark growth, minus 1. Between 03-04 (day 64) and
     * 03-29 (day 89) that is (1.089 / 1.064) / (1.0445 / 1.032) - 1.
     */
    private static double excess(String start, String end) {
        return nav(0.001, end) / nav(0.001, start) / (nav(0.0005, end) / nav(0.0005, start)) - 1;
    }

    /**
     * The common call for rolling monthly return windows from daily data over 2024-01-01 to
     * 2024-03-29, with BENCH as the benchmark and INDEX as the index. Every caller passes the same
     * flags and nulls.
     */
    private Map<String, List<IndicatorCalcPropertyDto>> monthlyReturns(Map<String, List<DateValue>> navs, String... secIds) {
        return service.getMultiSecRetListNew(Arrays.asList(secIds), Arrays.asList("INDEX"), Frequency.Daily, Frequency.Monthly,
                "2024-01-01", "2024-03-29", true, "BENCH", null, null, null, null, false, null, navs, new HashMap<>());
    }

    @Test
    void indicatorsOverDefaultAndRollingIntervals() {
        DateIntervalDto defaultInterval = DateIntervalDto.builder().dateIntervalType(DateIntervalType.DefaultInterval).build();
        // The service writes back into this object: the test later reads its start date, which the
        // service has set to 2024-01-02.
        DateIntervalDto rolling = DateIntervalDto.builder().dateIntervalType(DateIntervalType.DefaultRolling)
                .frequency(Frequency.Monthly).startDate("2024-01-01").endDate("2024-03-29").build();
        CalcMultipleSecMultipleTimeRangeIndicatorReq req = new CalcMultipleSecMultipleTimeRangeIndicatorReq();
        // NEW has neither NAVs nor intervals, yet it is asked for.
        req.setMainSecIdList(Arrays.asList("FUND", "NEW"));
        req.setSecBenchmarkIdMap(Collections.singletonMap("FUND", "BENCH"));
        req.setIndexIdList(Arrays.asList("INDEX"));
        req.setSecDateIntervalDtoListMap(Collections.singletonMap("FUND", Arrays.asList(defaultInterval, rolling)));
        req.setDataFrequency(Frequency.Daily);
        req.setIndicatorList(Arrays.asList(Indicator.IntervalReturn));
        req.setGeoExtraindicatorList(Arrays.asList(Indicator.IntervalReturn));

        // The result is keyed by main security id, with one entry per window in the order of its
        // intervals.
        Map<String, List<IndicatorCalcPropertyDto>> result = service.calcMultipleSecMultipleTimeRangeIndicator(req, Series.quarterNavs(), new HashMap<>());

        // a security without intervals keeps its key
        assertEquals(Collections.emptyList(), result.get("NEW"));
        List<IndicatorCalcPropertyDto> fund = result.get("FUND");
        // the ten default windows, then two rolling months
        assertEquals(12, fund.size());
        IndicatorCalcPropertyDto fromThisYear = fund.get(0);
        assertEquals(TimeRange.FromThisYear, fromThisYear.getIndicatorCalcReq().getIndicatorCalcTimeRangeDto().getTimeRange());
        // The first NAV of the year is 01-02 (day 2, 1.002) and the last is 03-29 (day 89, 1.089).
        assertEquals(1.089 / 1.002 - 1, value(fromThisYear.getSecData().getIndicatorValueMap(), Indicator.IntervalReturn), 1e-6);
        assertEquals(excess("2024-01-02", "2024-03-29"), value(fromThisYear.getSecData().getExtraGeoIndicatorValueMap(), Indicator.IntervalReturn), 1e-6);
        // a month back from 03-29 is 02-29, which has no NAV: the window starts on 02-27
        IndicatorCalcTimeRangeDto lastMonth = fund.get(2).getIndicatorCalcReq().getIndicatorCalcTimeRangeDto();
        assertEquals("2024-02-27", lastMonth.getStartDate());
        // 02-27 is day 58, so the start NAV is 1.058.
        assertEquals(1.089 / 1.058 - 1, value(fund.get(2).getSecData().getIndicatorValueMap(), Indicator.IntervalReturn), 1e-6);
        // three months reach before the first NAV
        assertNull(fund.get(3).getSecData().getIndicatorValueMap().get("IntervalReturn"));

        // rolling starts from the first NAV and chains the month points 01-31, 03-04 and 03-29
        assertEquals("2024-01-02", rolling.getStartDate());
        // Index 10 is the first rolling window, after the ten default ones.
        IndicatorCalcTimeRangeDto february = fund.get(10).getIndicatorCalcReq().getIndicatorCalcTimeRangeDto();
        // February ends on 03-04, the first FUND NAV after 02-27: 02-28 and 02-29 have no NAV,
        // 03-01 is a holiday and 03-02 and 03-03 are a weekend.
        assertEquals(Arrays.asList("2024-02", "2024-01-31", "2024-03-04"), Arrays.asList(february.getId(), february.getStartDate(), february.getEndDate()));
        // 01-31 is day 31 (1.031) and 03-04 is day 64 (1.064).
        assertEquals(1.064 / 1.031 - 1, value(fund.get(10).getSecData().getIndicatorValueMap(), Indicator.IntervalReturn), 1e-6);
        IndicatorCalcTimeRangeDto march = fund.get(11).getIndicatorCalcReq().getIndicatorCalcTimeRangeDto();
        // March starts where February ends, so the rolling windows chain without gaps.
        assertEquals(Arrays.asList("2024-03", "2024-03-04", "2024-03-29"), Arrays.asList(march.getId(), march.getStartDate(), march.getEndDate()));
    }

    @Test
    void trendsOfManySecurities() {
        // A custom window from Monday 03-04 to Friday 03-08.
        DateIntervalDto week = DateIntervalDto.builder().dateIntervalType(DateIntervalType.CustomInterval)
                .timeRange(TimeRange.Custom).startDate("2024-03-04").endDate("2024-03-08").build();
        Map<String, List<IndicatorCalcPropertyDto>> result = service.getMultipleSecTrend(Arrays.asList("FUND"),
                Collections.singletonMap("FUND", "BENCH"), Arrays.asList("INDEX"), week, null, null, Frequency.Daily,
                Arrays.asList(TrendType.Nav, TrendType.Ret), new HashMap<>(), Series.quarterNavs());

        IndicatorCalcPropertyDto trend = result.get("FUND").get(0);
        assertEquals(Arrays.asList("2024-03-04", "2024-03-05", "2024-03-06", "2024-03-07", "2024-03-08"), trend.getDateList());
        // Without an initial value the Nav series equals the raw NAVs, compared here as exact
        // Double lists.
        assertEquals(Arrays.asList(1.064, 1.065, 1.066, 1.067, 1.068), trend.getSecData().getTrendValueMap().get(TrendType.Nav));
        // Index 4 is 03-08, and the return counts from the window's first point, 03-04.
        assertEquals(1.068 / 1.064 - 1, trend.getSecData().getTrendValueMap().get(TrendType.Ret).get(4), 1e-9);
        // monthly trends of a daily fund over the default windows search their starts as the fund's own frequency does
        DateIntervalDto windows = DateIntervalDto.builder().dateIntervalType(DateIntervalType.DefaultInterval).build();
        List<IndicatorCalcPropertyDto> monthly = service.getMultipleSecTrend(Arrays.asList("FUND"), Collections.singletonMap("FUND", "BENCH"),
                Arrays.asList("INDEX"), windows, null, null, Frequency.Monthly, Arrays.asList(TrendType.Nav), new HashMap<>(), Series.quarterNavs()).get("FUND");
        // The first default window starts on the fund's first NAV, 01-02.
        assertEquals("2024-01-02", monthly.get(0).getDateList().get(0));
        assertEquals(nav(0.0005, "2024-03-08") / nav(0.0005, "2024-03-04") - 1,
                trend.getBenchmarkData().getBenchmarkTrendValueMap().get(TrendType.Ret).get(4), 1e-9);
        // The index Nav stays raw: 1 + 0.002 * 68 on 03-08.
        assertEquals(nav(0.002, "2024-03-08"), trend.getIndexData().getIndexTrendValueMap().get("INDEX").get(TrendType.Nav).get(4), 1e-9);
    }

    @Test
    void defaultTimeWindowsOfASecurity() {
        // There is one window per entry of TimeRange.TRAILING_DATES.
        List<IndicatorCalcTimeRangeDto> daily = service.getSecTimeRange("FUND", Frequency.Daily, Series.quarterNavs());
        assertEquals(TimeRange.TRAILING_DATES.size(), daily.size());
        // The second window starts a week before the last NAV, 03-29.
        assertEquals("2024-03-22", daily.get(1).getStartDate());
        assertEquals("2024-02-27", daily.get(2).getStartDate());
        // windows without data are marked by an empty start
        assertNull(daily.get(3).getStartDate());
        // The last default window starts on the fund's first NAV.
        assertEquals("2024-01-02", daily.get(9).getStartDate());

        // monthly, the start searches around the month end: 03-04 is nearer than 02-27
        List<IndicatorCalcTimeRangeDto> monthly = service.getSecTimeRange("FUND", Frequency.Monthly, Series.quarterNavs());
        assertEquals("2024-03-04", monthly.get(2).getStartDate());
        // An id with no NAV series gives an empty list.
        assertTrue(service.getSecTimeRange("NONE", Frequency.Daily, Series.quarterNavs()).isEmpty());
    }

    @Test
    void returnRowsOfManySecurities() {
        Map<String, List<DateValue>> navs = Series.quarterNavs();
        List<Map<String, Object>> rows = service.getMultiSecRetList(Arrays.asList("FUND"), Arrays.asList("INDEX"), navs);
        // FUND has 59 NAVs, INDEX 62: a row for each but the first
        assertEquals(58 + 61, rows.size());
        // All FUND rows come first (indexes 0 to 57), then the INDEX rows from index 58.
        assertEquals("FUND", rows.get(0).get("fund_id"));
        assertEquals("2024-01-03", rows.get(0).get("end_date"));
        // The first row is the return from 01-02 (1.002) to 01-03 (1.003).
        assertEquals(1.003 / 1.002 - 1, (Double) rows.get(0).get("ret_range"), 1e-12);
        assertEquals("INDEX", rows.get(58).get("fund_id"));

        // handleNextStepNew merges the NAVs of the windows: 01-31 .. 03-29
        List<Map<String, Object>> merged = NavUtil.handleNextStepNew(Arrays.asList("FUND"), Arrays.asList("INDEX"), monthlyReturns(navs, "FUND"), false);
        assertEquals("2024-01-31", merged.get(0).get("end_date"));
        // The first merged point only opens the chain, so it has no return.
        assertNull(merged.get(0).get("ret_range"));
        // 01-31 (1.031) to 02-01 (day 32, 1.032).
        assertEquals(1.032 / 1.031 - 1, (Double) merged.get(1).get("ret_range"), 1e-9);
        assertEquals("INDEX", merged.get(merged.size() - 1).get("fund_id"));
    }

    @Test
    void rollingMonthlyReturnsWithExcess() {
        Map<String, List<IndicatorCalcPropertyDto>> result = monthlyReturns(Series.quarterNavs(), "FUND");
        // Gives one row per rolling month, with the month id as end_date and ret_range as a
        // String.
        List<Map<String, Object>> rows = NavUtil.handleNextStep(Arrays.asList("FUND"), result);
        // January has no row: the rolling start 01-02 falls inside it and its point is only the
        // start of February's window.
        assertEquals(2, rows.size());
        assertEquals("2024-02", rows.get(0).get("end_date"));
        assertEquals(1.064 / 1.031 - 1, Double.parseDouble((String) rows.get(0).get("ret_range")), 1e-6);
        // The third argument true switches the rows to the geometric excess over BENCH.
        List<Map<String, Object>> excessRows = NavUtil.handleNextStep(Arrays.asList("FUND"), result, true);
        assertEquals("2024-03", excessRows.get(1).get("end_date"));
        assertEquals(excess("2024-03-04", "2024-03-29"), Double.parseDouble((String) excessRows.get(1).get("ret_range")), 1e-6);
    }

    @Test
    void aLateSecurityDoesNotMoveTheRollingStartOfTheOthers() {
        Map<String, List<DateValue>> navs = Series.quarterNavs();
        // Positions 40 to 60 of the full 62-point weekday series are 02-28 to 03-28.
        navs.put("LATE", Series.quarter(0.001).subList(40, 61));
        // LATE is listed before FUND, yet FUND's February row still starts on 01-31.
        List<Map<String, Object>> rows = NavUtil.handleNextStep(Arrays.asList("FUND"), monthlyReturns(navs, "LATE", "FUND"));
        assertEquals("2024-02", rows.get(0).get("end_date"));
        assertEquals(1.064 / 1.031 - 1, Double.parseDouble((String) rows.get(0).get("ret_range")), 1e-6);
    }
}
