package com.velleria;

import com.velleria.common.cache.CaffeineLocalCache;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Made-up NAV series and requests shared by the tests.
 */
public final class Series {

    /** Tuesday to Friday of one week. */
    public static final String[] WEEK = {"2024-01-02", "2024-01-03", "2024-01-04", "2024-01-05"};

    /** Holidays of the made-up calendar: a Monday mid-February and the first trading day of March. */
    public static final List<String> HOLIDAYS = Arrays.asList("2024-02-12", "2024-03-01");

    static {
        // This runs once, when the class is first loaded, so any test that builds series or
        // requests through this class gets these holidays registered in the calendar first.
        CaffeineLocalCache.addNonTradingDay(HOLIDAYS);
    }

    private Series() {
    }

    /** 1 + slope * day of year on the weekdays of 2024-01-02 .. 2024-03-29, leaving out holidays and the given dates. */
    public static List<DateValue> quarter(double slope, String... missing) {
        // This is copied because Arrays.asList is fixed-size, and addAll on HOLIDAYS itself would
        // throw.
        List<String> skip = new ArrayList<>(HOLIDAYS);
        skip.addAll(Arrays.asList(missing));
        List<DateValue> list = new ArrayList<>();
        for (LocalDate day = new LocalDate(2024, 1, 2); !day.isAfter(new LocalDate(2024, 3, 29)); day = day.plusDays(1)) {
            // Joda numbers Monday as 1, so "<= 5" keeps Monday to Friday.
            if (day.getDayOfWeek() <= 5 && !skip.contains(day.toString())) {
                // For example, 2024-01-02 is day 2, giving 1.002 at slope 0.001, and 03-29 is day
                // 89, giving 1.089.
                list.add(new DateValue(day.toString(), 1 + slope * day.getDayOfYear()));
            }
        }
        return list;
    }

    /** FUND (slope 0.001, no NAV on 2024-02-16, 02-28 and 02-29), BENCH (0.0005) and INDEX (0.002) over the quarter. */
    public static Map<String, List<DateValue>> quarterNavs() {
        Map<String, List<DateValue>> allNavMap = new HashMap<>();
        // The quarter has 64 weekdays; less the two holidays that leaves 62, as for BENCH and
        // INDEX, and FUND's three gaps bring it to 59.
        allNavMap.put("FUND", quarter(0.001, "2024-02-16", "2024-02-28", "2024-02-29"));
        allNavMap.put("BENCH", quarter(0.0005));
        allNavMap.put("INDEX", quarter(0.002));
        return allNavMap;
    }

    /** NAV of a quarter series on a date. */
    public static double nav(double slope, String date) {
        return 1 + slope * LocalDate.parse(date).getDayOfYear();
    }

    /** One valid point a date, as a caller's NAV series. */
    public static List<DateValue> navs(String[] dates, double... values) {
        List<DateValue> list = new ArrayList<>();
        // The loop runs over values, so fewer values than dates uses only the leading dates, as in
        // a one-point series over WEEK. More values than dates throws.
        for (int i = 0; i < values.length; i++) {
            DateValue dv = new DateValue(dates[i], values[i]);
            dv.setIsvalid(1);
            list.add(dv);
        }
        return list;
    }

    /** FUND 1, 1.1, 0.99, 1.089; BENCH 1, 1.05, 1.05, 1.1; INDEX 2, 2.2, 2.2, 2.42 over WEEK. */
    public static Map<String, List<DateValue>> weekNavs() {
        Map<String, List<DateValue>> allNavMap = new HashMap<>();
        allNavMap.put("FUND", navs(WEEK, 1.0, 1.1, 0.99, 1.089));
        allNavMap.put("BENCH", navs(WEEK, 1.0, 1.05, 1.05, 1.1));
        allNavMap.put("INDEX", navs(WEEK, 2.0, 2.2, 2.2, 2.42));
        return allNavMap;
    }

    /** A daily request for FUND against BENCH and INDEX over the whole of its series, risk-free 0%. */
    public static IndicatorCalcReqPropertyDto request(Map<String, List<DateValue>> allNavMap, TimeRange timeRange) {
        List<DateValue> fund = allNavMap.get("FUND");
        IndicatorCalcTimeRangeDto range = new IndicatorCalcTimeRangeDto();
        // The window runs from FUND's first to last point, so FUND must be present, non-empty and
        // in date order.
        range.setStartDate(fund.get(0).getDate());
        range.setEndDate(fund.get(fund.size() - 1).getDate());
        range.setTimeRange(timeRange);
        IndicatorCalcReqPropertyDto req = new IndicatorCalcReqPropertyDto();
        req.setSecId("FUND");
        req.setBenchmarkId("BENCH");
        req.setIndexIdList(Arrays.asList("INDEX"));
        req.setAllNavMap(allNavMap);
        req.setIndicatorCalcTimeRangeDto(range);
        req.setFrequency(Frequency.Daily);
        req.setDefaultFrequency(Frequency.Daily);
        req.setRiskOfFreeValue(0.0);
        return req;
    }

    /** Reads a formatted indicator value back as a number. */
    public static double value(Map<String, String> values, Object indicator) {
        return Double.parseDouble(values.get(indicator.toString()));
    }
}
