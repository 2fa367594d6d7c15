/*
 * Builds trade calendars through TradeDateUtil and checks the calendar rows, the caches that
 * listing fills, the month-edge candidate lists, and the weekly and monthly NAV points picked from
 * FUND's series. Only the first test registers Series.HOLIDAYS itself, though later tests build
 * calendars across those holiday dates. validDates keeps the points whose isvalid flag is 1, so
 * each frequency filter is compared by the dates it keeps.
 */
package com.velleria.utils;

import com.velleria.Series;
import com.velleria.common.cache.CaffeineLocalCache;
import com.velleria.common.pojo.IndexesTradeDateDo;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 8: the trading calendar, and the weekly and monthly rules that read it. 2024-02-12 and
 * 2024-03-01 are registered holidays (Series).
 */
class TradeDateUtilTest {

    private static List<String> validDates(List<DateValue> navs) {
        return navs.stream().filter(dv -> dv.getIsvalid() == 1).map(DateValue::getDate).collect(Collectors.toList());
    }

    @Test
    void calendarAcrossAWeekendAndAHolidayFillsTheCaches() {
        // Registers the holidays before the listing so that 02-12 comes out as a holiday row.
        CaffeineLocalCache.addNonTradingDay(Series.HOLIDAYS);
        List<IndexesTradeDateDo> days = TradeDateUtil.listInfoByDateInterval("2024-02-09", "2024-02-13");
        assertEquals(Arrays.asList("2024-02-09", "2024-02-10", "2024-02-11", "2024-02-12", "2024-02-13"),
                days.stream().map(IndexesTradeDateDo::getTradeDate).collect(Collectors.toList()));
        // The flag is 1 for Saturday 02-10, Sunday 02-11 and the registered Monday 02-12.
        assertEquals(Arrays.asList(0, 1, 1, 1, 0), days.stream().map(IndexesTradeDateDo::getIsholiday).collect(Collectors.toList()));
        // The year-week changes on Monday 02-12, so the weekend stays in week 202406.
        assertEquals(Arrays.asList("202406", "202406", "202406", "202407", "202407"),
                days.stream().map(IndexesTradeDateDo::getYearWeek).collect(Collectors.toList()));
        assertEquals("2024-02", days.get(0).getYearmonth());

        // The listing above filled these caches. Sunday 02-11 resolves to 202406, whose last
        // trading day is 02-09, and 202407 ends on 02-13, the last trading day in the listed span.
        assertEquals("202406", CaffeineLocalCache.getYearWeekByDate("2024-02-11"));
        assertEquals("2024-02-09", CaffeineLocalCache.getLastTradeDateByYearWeek("202406"));
        assertEquals("2024-02-13", CaffeineLocalCache.getLastTradeDateByYearWeek("202407"));
        assertFalse(CaffeineLocalCache.getIsTradingDay("2024-02-10"));
        assertFalse(CaffeineLocalCache.getIsTradingDay("2024-02-12"));
        assertTrue(CaffeineLocalCache.getIsTradingDay("2024-02-13"));

        // Empty bounds give an empty list.
        assertTrue(TradeDateUtil.listInfoByDateInterval("", "").isEmpty());
        // The four trading days before 02-14, newest first, skip the weekend and the 02-12
        // holiday.
        assertEquals(Arrays.asList("2024-02-13", "2024-02-09", "2024-02-08", "2024-02-07"), TradeDateUtil.getBefore4TradeDate("2024-02-14"));
    }

    @Test
    void monthlyCandidatesRunFromMonthEndBackAndIntoTheNextMonthUpToTheEndDate() {
        // Calendar days from 02-29 back to 02-06, newest first: 29 - 6 + 1 = 24 entries, weekends
        // included.
        List<String> pre = TradeDateUtil.getThisMonthAfter5Days("2024-02-20", "2024-03-29");
        assertEquals(24, pre.size());
        assertEquals("2024-02-29", pre.get(0));
        assertEquals("2024-02-06", pre.get(23));
        assertEquals(Arrays.asList("2024-03-01", "2024-03-02", "2024-03-03", "2024-03-04", "2024-03-05"),
                TradeDateUtil.getThisMonthBefore6Days("2024-02-20", "2024-03-29"));
        // An end date of 03-02 cuts the next-month list there.
        assertEquals(Arrays.asList("2024-03-01", "2024-03-02"), TradeDateUtil.getThisMonthBefore6Days("2024-02-20", "2024-03-02"));
        // a start on the 1st to 5th belongs to the previous month's point
        assertEquals("2023-12-31", TradeDateUtil.getThisMonthAfter5Days("2024-01-01", "2024-03-29").get(0));
        // With a start of 01-05, the fifth next-month entry is the start date itself.
        assertEquals("2024-01-05", TradeDateUtil.getThisMonthBefore6Days("2024-01-05", "2024-03-29").get(4));
    }

    @Test
    void weeklyPointsAcrossAHolidayWeek() {
        List<DateValue> fund = Series.quarterNavs().get("FUND");
        List<IndexesTradeDateDo> calendar = TradeDateUtil.listInfoByDateInterval("2024-02-05", "2024-02-18");
        // the week of the holiday has no NAV on its Friday: its last NAV, Thursday's, is the point
        List<DateValue> weekly = NavUtil.filterFrequencyNav(fund, calendar, Frequency.Weekly);
        // The list keeps eight entries, and only these two are flagged valid.
        assertEquals(Arrays.asList("2024-02-09", "2024-02-15"), validDates(weekly));
        assertEquals(8, weekly.size());
        // rolling points are dated on the week's last trading day
        List<DateValue> rolling = NavUtil.filterDefaultRollingFrequencyNav(fund, calendar, Frequency.Weekly, "2024-02-18");
        // The second rolling point is dated Friday 02-16, although FUND's last NAV that week is on
        // 02-15.
        assertEquals(Arrays.asList("2024-02-09", "2024-02-16"), validDates(rolling));
        // It carries the 02-15 value under the 02-16 date.
        assertEquals(Series.nav(0.001, "2024-02-15"), rolling.get(1).getValue(), 1e-12);
    }

    @Test
    void monthlyPointIsTheNearerOfMonthEndAndNextMonthStartInTradingDays() {
        List<DateValue> fund = Series.quarterNavs().get("FUND");
        List<IndexesTradeDateDo> calendar = TradeDateUtil.listInfoByDateInterval("2024-01-02", "2024-03-29");
        // February's last NAV, 02-27, is two trading days before month end; 03-04 is one step past
        // it, since 03-01 is a holiday
        assertEquals(Arrays.asList("2024-01-31", "2024-03-04", "2024-03-29"),
                validDates(NavUtil.filterFrequencyNav(fund, calendar, Frequency.Monthly)));
        assertEquals(Arrays.asList("2024-01-31", "2024-03-29"),
                validDates(NavUtil.filterFrequencyNav(fund, calendar, Frequency.Quarterly)));

        // a monthly window starting on 02-29, which has no NAV, starts on the same point
        IndicatorCalcTimeRangeDto range = new IndicatorCalcTimeRangeDto();
        range.setStartDate("2024-02-29");
        range.setEndDate("2024-03-29");
        range.setTimeRange(TimeRange.Last1Month);
        // The month-edge lists are set on the range before the call; the monthly branch uses them
        // to find the 03-04 start.
        range.setMonthPreDays(TradeDateUtil.getThisMonthAfter5Days("2024-02-29", "2024-03-29"));
        range.setMonthLaterDays(TradeDateUtil.getThisMonthBefore6Days("2024-02-29", "2024-03-29"));
        // Sets every FUND point's flag back to 1 before the window is cut.
        fund.forEach(dv -> dv.setIsvalid(1));
        List<DateValue> window = IndicatorCalcUtil.getSecIdValidNav("FUND", range, Collections.singletonMap("FUND", fund), false, Frequency.Monthly);
        assertEquals("2024-03-04", window.get(0).getDate());
        // The call also writes the moved start back into the range.
        assertEquals("2024-03-04", range.getStartDate());
        // other frequencies look back through the four trading days before the start
        range.setStartDate("2024-02-29");
        // Of the four trading days before 02-29, 02-27 is the newest with a FUND NAV, so the Daily
        // window starts there.
        range.setPreDays(TradeDateUtil.getBefore4TradeDate("2024-02-29"));
        assertEquals("2024-02-27", IndicatorCalcUtil.getSecIdValidNav("FUND", range, Collections.singletonMap("FUND", fund), false, Frequency.Daily).get(0).getDate());
    }
}
