/*
 * Checks the start dates generated for named time ranges, how a span splits into rolling periods,
 * how period bounds snap, and which calculation windows DateIntervalUtil builds for each interval
 * type. Every case in the second test passes through both windows helpers. One builds the DTO and
 * hands it FUND's NAVs and a trade calendar from 2024-01-02 to 2024-03-29. The other flattens the
 * returned ranges to id:start~end strings so that whole lists compare in one assertion. The third
 * test pins DateUtil's string date arithmetic, distances and parsing.
 */
package com.velleria.utils;

import com.velleria.Series;
import com.velleria.common.pojo.IndexesTradeDateDo;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.dto.indicator.DateIntervalDto;
import com.velleria.common.pojo.enums.DateIntervalType;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.rollrange.RollingSpliter;
import com.velleria.common.rollrange.date.DateConvertorImpl;
import com.velleria.common.rollrange.date.DateVerifier;
import com.velleria.common.timerange.TimeRangeFactory;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 9: time ranges, rolling date windows, calculation windows of each interval type, and date
 * arithmetic.
 */
class DateWindowsTest {

    /**
     * Joins id, start and end by string concatenation, so a range without an id prints the word
     * null, as the CustomInterval expectations show.
     */
    private static List<String> windows(List<IndicatorCalcTimeRangeDto> ranges) {
        return ranges.stream().map(r -> r.getId() + ":" + r.getStartDate() + "~" + r.getEndDate()).collect(Collectors.toList());
    }

    /**
     * The calendar is fixed to the first quarter of 2024, so every window below is cut against
     * those trading days. The DTO's id goes in as the last argument and shows up as the window id
     * in the TrailingInterval case (T).
     */
    private static List<IndicatorCalcTimeRangeDto> windows(DateIntervalDto.DateIntervalDtoBuilder interval) {
        List<DateValue> navs = Series.quarterNavs().get("FUND");
        // Sets the valid flag of each FUND point to 1 before the windows are cut, so earlier flag
        // values do not carry into them.
        navs.forEach(dv -> dv.setIsvalid(1));
        List<IndexesTradeDateDo> calendar = TradeDateUtil.listInfoByDateInterval("2024-01-02", "2024-03-29");
        DateIntervalDto dto = interval.build();
        return DateIntervalUtil.getIndicatorCalcTimeRangeDto(dto, navs, calendar, dto.getId());
    }

    @Test
    void timeRangesAndRollingWindows() {
        // Every start date here counts back from 2024-03-31. FromThisYear gives the year's first
        // day, Last1Week gives seven days back, and Last1Year gives the same day a year earlier.
        TimeRangeFactory factory = TimeRangeFactory.getInstance();
        assertEquals("2024-01-01", factory.get(TimeRange.FromThisYear).generateStartDate("2024-03-31", TimeRange.FromThisYear));
        assertEquals("2024-03-24", factory.get(TimeRange.Last1Week).generateStartDate("2024-03-31", TimeRange.Last1Week));
        // a month back from March 31st is the end of February
        assertEquals("2024-02-29", factory.get(TimeRange.Last1Month).generateStartDate("2024-03-31", TimeRange.Last1Month));
        assertEquals("2023-03-31", factory.get(TimeRange.Last1Year).generateStartDate("2024-03-31", TimeRange.Last1Year));
        // The factory returns null for FromSetup, so callers must check the result before calling
        // generateStartDate on it.
        assertNull(factory.get(TimeRange.FromSetup));

        // the partial first month is a head edge
        assertEquals("[2024-01-15~2024-01-31, 2024-02-01~2024-02-29, 2024-03-01~2024-03-31, 2024-04-01~2024-04-30]",
                RollingSpliter.getDateRangesAmong("2024-01-15", "2024-04-30", Frequency.Monthly, true, Frequency.Monthly).toString());
        // Weekly periods run Monday to Sunday. 01-03 is a Wednesday, so the first period is the
        // partial 01-03~01-07, and the last period is cut at the end date 01-31.
        assertEquals("[2024-01-03~2024-01-07, 2024-01-08~2024-01-14, 2024-01-15~2024-01-21, 2024-01-22~2024-01-28, 2024-01-29~2024-01-31]",
                RollingSpliter.getDateRangesAmong("2024-01-03", "2024-01-31", Frequency.Weekly, true, Frequency.Daily).toString());

        DateConvertorImpl convertor = new DateConvertorImpl();
        // 2024 is a leap year, so the month end of February is the 29th.
        assertEquals("2024-02-29", convertor.setPeriodLast("2024-02-10", Frequency.Monthly));
        // Quarterly snaps to 01-01, the first day of the quarter that holds 02-10.
        assertEquals("2024-01-01", convertor.setPeriodFirst("2024-02-10", Frequency.Quarterly));
        // a five-day week ends on Friday
        assertEquals("2024-02-09", convertor.setPeriodLast("2024-02-10", Frequency.Weekly, true));
        // a weekend end date falls back to the Friday of the week before, which verifies as it is
        assertEquals("2024-02-02", DateVerifier.verifyPeriodEnd("2024-02-10", Frequency.Weekly));
        // An end date that is already a Friday comes back unchanged.
        assertEquals("2024-02-02", DateVerifier.verifyPeriodEnd("2024-02-02", Frequency.Weekly));
    }

    /**
     * Window ids differ by type. DefaultRolling names each window by its year-week, CustomRolling
     * by its own date span, and TrailingInterval by the DTO id.
     */
    @Test
    void calculationWindowsOfEachIntervalType() {
        // weekly rolling points fall on each week's last trading day, and the week of the holiday
        // ends on the day FUND has no NAV
        assertEquals(Arrays.asList("202406:2024-02-02~2024-02-09", "202407:2024-02-09~2024-02-16", "202408:2024-02-16~2024-02-23", "202409:2024-02-23~2024-02-29"),
                windows(windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.DefaultRolling).frequency(Frequency.Weekly)
                        .startDate("2024-02-01").endDate("2024-02-29"))));
        // One-month windows stepping one month from 01-02. A third window, 03-02 to 04-02, would
        // pass the 03-29 end date and is not produced.
        assertEquals(Arrays.asList("2024-01-02-2024-02-02:2024-01-02~2024-02-02", "2024-02-02-2024-03-02:2024-02-02~2024-03-02"),
                windows(windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.CustomRolling).windowOrNum(1).step(1)
                        .startDate("2024-01-02").endDate("2024-03-29"))));
        // Last1Month counts back one month from 03-15 to 02-15. The id stays null because the
        // builder sets none.
        assertEquals(Arrays.asList("null:2024-02-15~2024-03-15"),
                windows(windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.CustomInterval).timeRange(TimeRange.Last1Month).endDate("2024-03-15"))));
        // this month starts on the last monthly point, 03-04
        assertEquals(Arrays.asList("null:2024-03-04~2024-03-15"),
                windows(windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.CustomInterval).timeRange(TimeRange.ThisMonth).endDate("2024-03-15"))));
        // windowOrNum 2 gives two windows that both end on 03-29, one and two months long: 02-29
        // and 01-29.
        assertEquals(Arrays.asList("T:2024-02-29~2024-03-29", "T:2024-01-29~2024-03-29"),
                windows(windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.TrailingInterval).windowOrNum(2).step(1).endDate("2024-03-29").id("T"))));

        // With no dates given, DefaultInterval yields one window per entry of
        // TimeRange.TRAILING_DATES, in that order.
        List<IndicatorCalcTimeRangeDto> defaults = windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.DefaultInterval));
        assertEquals(TimeRange.TRAILING_DATES, defaults.stream().map(IndicatorCalcTimeRangeDto::getTimeRange).collect(Collectors.toList()));
        // The tenth window spans the whole calendar, from its first trading day to its last.
        assertEquals("DefaultInterval:2024-01-02~2024-03-29", windows(defaults).get(9));
        // AllInterval takes the tokens minIncept and maxNew in place of dates, and its windows
        // follow TRAILING_DATES_WITH_TEN_YEARS.
        List<IndicatorCalcTimeRangeDto> all = windows(DateIntervalDto.builder().dateIntervalType(DateIntervalType.AllInterval).startDate("minIncept").endDate("maxNew"));
        assertEquals(TimeRange.TRAILING_DATES_WITH_TEN_YEARS, all.stream().map(IndicatorCalcTimeRangeDto::getTimeRange).collect(Collectors.toList()));
        // The tenth window reaches ten years back from 03-29, well before the calendar's first
        // day.
        assertEquals("DefaultInterval:2014-03-29~2024-03-29", windows(all).get(9));
    }

    @Test
    void dateArithmetic() {
        // three months ending on a month end start on the first day of its second month back
        assertEquals("2024-01-01", DateUtil.RangeTime("ma-3", "2024-03-31"));
        // Three months back from 03-15 is 12-15, and the start moves one day forward to 12-16. The
        // same shift turns 03-31 into 12-31 and then 01-01 above.
        assertEquals("2023-12-16", DateUtil.RangeTime("ma-3", "2024-03-15"));
        // A pattern it does not recognise is returned unchanged rather than raising an error.
        assertEquals("bad", DateUtil.RangeTime("bad", "2024-03-15"));
        // With Monthly frequency the start lands on a month's first day, 01-01, instead of a
        // mid-month date.
        assertEquals("2024-01-01", DateUtil.generateStartDate("2024-03-15", TimeRange.Last3Months, Frequency.Monthly));
        // This differs from the factory's 03-24 for 03-31. Here a week back from 03-15 is 03-08,
        // then one day forward gives 03-09.
        assertEquals("2024-03-09", DateUtil.generateStartDate("2024-03-15", TimeRange.Last1Week, Frequency.Daily));
        // FromSetup gives null here as well.
        assertNull(DateUtil.generateStartDate("2024-03-15", TimeRange.FromSetup, Frequency.Daily));

        assertEquals(1, DateUtil.getDateDistance("2024-01-31", "2024-03-01", Frequency.Monthly, false));
        // 01-01 to 03-01 is 31 + 29 = 60 days apart. The result of 61 with the flag true counts
        // both ends.
        assertEquals(61, DateUtil.getDateDistance("2024-01-01", "2024-03-01", Frequency.Daily, true));
        // months count whole: January 1st to March 31st
        assertEquals(90, DateUtil.getDateDistance("2024-01", "2024-03", Frequency.Daily, false));
        // Two years between the dates, returned as a string with one decimal.
        assertEquals("2.0", DateUtil.getDateDuration("2022-01-01", "2024-01-01"));
        // StringToDate accepts slashes and an unpadded month and day, and DateToString pads them
        // again in the given pattern.
        assertEquals("2024-03-05 10:20:30", DateUtil.DateToString(DateUtil.StringToDate("2024/3/5 10:20:30"), "yyyy-MM-dd HH:mm:ss"));
        // March 31st has no match in February, so the result clamps to the 29th in a leap year.
        assertEquals("2024-02-29", DateUtil.getBeforeMonth("2024-03-31"));
    }
}
