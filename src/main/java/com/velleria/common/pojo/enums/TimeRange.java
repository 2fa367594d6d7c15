/*
 * Defines date windows: a custom range, to-date stages, trailing week, month and year windows,
 * since inception, current week, month and quarter, and rolling years. Each constant carries a
 * numeric id and three string codes. The static finders scan values() in declaration order and
 * return the first match or null. The lists and maps at the end fix which windows each feature
 * shows, in what order, and with which Chinese labels.
 */
package com.velleria.common.pojo.enums;

import cn.hutool.core.map.MapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public enum TimeRange {
    //时间段，不是近几月,表示阶段Stage
    //时间段
    Custom(-1, "custom", "Custom","Custom"),

    //阶段
    FromThisMonth(-2, "1m", "ma-0", "ma-0"),
    FromThisQuarter(-3, "1q", "qa-0","qa-0"),
    /**
     * The id 13 sits one above Last1Year's 12, so numeric lookup keeps the two apart. Its
     * amacSymbel, "ytd", equals its symbel.
     */
    FromThisYear(13, "ytd", "ya-0","ytd"),

    //近几周月年
    Last1Week(0.25, "1w", "wa-1","wb-1"),
    /**
     * Last1Month shares symbel "1m" with FromThisMonth, so lookup by symbel "1m" always returns
     * FromThisMonth, the first declared.
     */
    Last1Month(1, "1m", "ma-1", "mb-1"),
    Last2Months(2, "2m", "ma-2", "mb-2"),
    Last3Months(3, "3m", "ma-3", "mb-3"),
    LastHalfYear(6, "6m", "ma-6", "mb-6"),
    Last1Year(12, "1y", "ya-1", "yb-1"),
    Last2Years(24, "2y", "ya-2", "yb-2"),
    Last3Years(36, "3y", "ya-3", "yb-3"),
    Last4Years(48, "4y", "ya-4", "yb-4"),
    Last5Years(60, "5y", "ya-5", "yb-5"),
    Last10Years(120, "10y", "ya-10", "yb-10"),
    FromSetup(0, "incep", "FromSetup", "FromSetup"),
    Operation(-10, "operation", "Operation", ""),

    // 当前周，当前月，当前季
    ThisWeek(1002, "tw", "tw-1", ""),
    ThisMonth(1003, "tm", "tm-1", ""),
    ThisQuarter(1004, "tq", "tq-1", ""),

    // 近滚动一年，滚动两年，滚动三年，滚动四年，滚动五年
    Last1RollYear(1005, "1ry", "ya-1-r", "yb-1-r"),
    Last2RollYears(1006, "2ry", "ya-2-r", "yb-2-r"),
    Last3RollYears(1007, "3ry", "ya-3-r", "yb-3-r"),
    Last4RollYears(1008, "4ry", "ya-4-r", "yb-4-r"),
    Last5RollYears(1009, "5ry", "ya-5-r", "yb-5-r");

    /**
     * Trailing-window ids equal their month counts (Last1Week 0.25, LastHalfYear 6, Last10Years
     * 120), and the double type is what lets 0.25 be held. Stages and special windows use 0 or
     * negatives, and current-period and rolling windows use 1002 to 1009.
     */
    private double id;
    private String symbel;
    private String floatDateSymbel;
    // 用于与amac对接的code
    private String amacSymbel;

    TimeRange(double id, String symbel, String floatDateSymbel, String amacSymbel) {
        this.id = id;
        this.symbel = symbel;
        this.floatDateSymbel = floatDateSymbel;
        this.amacSymbel = amacSymbel;
    }

    public double getId() {
        return id;
    }

    public String getFloatDateSymbel() {
        return floatDateSymbel;
    }

    public String getSymbel() {
        return symbel;
    }

    public String getAmacSymbel() {
        return amacSymbel;
    }

    /**
     * Compares ids with ==, so the argument must equal a declared id exactly. For example, 0.25
     * finds Last1Week, 13 finds FromThisYear, and 12.5 returns null.
     */
    public static TimeRange getTimeRange(double id) {
        return Stream.of(TimeRange.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    /**
     * Matches floatDateSymbel only. For example, "mb-3" returns null here even though it is
     * Last3Months' amacSymbel. A null argument gives null, because equals(null) is false.
     */
    public static TimeRange getTimeRange(String floatDateSymbel) {
        return Stream.of(TimeRange.values()).filter(e -> e.floatDateSymbel.equals(floatDateSymbel)).findFirst().orElse(null);
    }

    public static TimeRange getTimeRangeBySmbel(String symbel) {
        return Stream.of(TimeRange.values()).filter(e -> e.symbel.equals(symbel)).findFirst().orElse(null);
    }

    /**
     * Checks all three codes of one constant before moving to the next, so the first declared
     * constant holding the string in any code wins. For example, "mb-3" and "ma-3" both find
     * Last3Months, and "1m" gives FromThisMonth.
     */
    public static TimeRange getTimeRangeByFsOrAsOrS(String date) {
        TimeRange tr = null;
        TimeRange[] values = TimeRange.values();
        for (TimeRange timeRange : values) {
            if(timeRange.getFloatDateSymbel().equals(date) || timeRange.getAmacSymbel().equals(date) || timeRange.getSymbel().equals(date)){
                tr = timeRange;
                break;
            }
        }
        return tr;
    }

    /**
     * Compares against name(), the declared constant name, case-sensitively. Unlike valueOf, it
     * returns null for an unknown or null name instead of throwing.
     */
    public static TimeRange getTimeRangeByName(String name) {
        TimeRange tr = null;
        TimeRange[] values = TimeRange.values();
        for (TimeRange timeRange : values) {
            if(timeRange.name().equals(name)){
                tr = timeRange;
                break;
            }
        }
        return tr;
    }

    /**
     * Uses toString(), which this enum doesn't override, so the strings are constant names such as
     * "Last1Year". getTimeRangeByName turns these names back into constants.
     */
    public static List<String> timeRanges2StringList(List<TimeRange> trs) {
        List<String> tsStrList = new ArrayList<>();
        for (TimeRange tr : trs) {
            tsStrList.add(tr.toString());
        }
        return tsStrList;
    }


    /**
     * Presizes the list and keeps the input order. Because FromThisMonth and Last1Month both yield
     * "1m", the output can contain duplicates.
     */
    public static List<String> getSymbels(List<TimeRange> timeRanges) {
        List<String> res = new ArrayList<>(timeRanges.size());
        for (TimeRange timeRange : timeRanges) {
            res.add(timeRange.getSymbel());
        }
        return res;
    }

    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException. Callers iterate in the order written here, with FromThisYear
     * first and FromSetup last.
     */
    public static final List<TimeRange> TRAILING_DATES = Arrays.asList(FromThisYear, Last1Week, Last1Month, Last3Months, LastHalfYear, Last1Year,
            Last2Years, Last3Years, Last5Years, FromSetup);
    /**
     * Same as TRAILING_DATES, with Last10Years inserted before FromSetup.
     */
    public static final List<TimeRange> TRAILING_DATES_WITH_TEN_YEARS = Arrays.asList(FromThisYear, Last1Week, Last1Month, Last3Months, LastHalfYear,
            Last1Year, Last2Years, Last3Years, Last5Years, Last10Years, FromSetup);
    //要求的时间
    public static final List<TimeRange> STRATEHGY_AVG_DATES = Arrays.asList(FromThisYear, Last1Month, Last3Months,
            LastHalfYear, Last1Year, Last2Years, Last3Years, Last5Years, Last10Years);

    /**
     * The current week, month and quarter, followed by the five rolling-year windows.
     * YEAR_ROLLING_TIMERANGE below is the same list without the first three entries.
     */
    public static final List<TimeRange> ROLLING_TIMERANGE = Arrays.asList(ThisWeek, ThisMonth, ThisQuarter, Last1RollYear, Last2RollYears, Last3RollYears,
            Last4RollYears, Last5RollYears);

    public static final List<TimeRange> YEAR_ROLLING_TIMERANGE = Arrays.asList(Last1RollYear, Last2RollYears, Last3RollYears,
            Last4RollYears, Last5RollYears);


    /**
     * 与策略指数时间段保持一致
     */
    public static final List<TimeRange> STRATEGY_INDEX_DATES = Arrays.asList(Last1Week, Last1Month, Last3Months, LastHalfYear,
            FromThisYear, Last1Year, Last2Years, Last3Years, Last5Years, FromSetup, Last10Years);

    /**
     * 表现对比 左右时间标识
     */
    public static final List<TimeRange> TIMERANGE_LIST = Arrays.asList(LastHalfYear,FromThisYear,Last1Year,Last2Years,
            Last3Years,Last5Years,FromSetup);

    /**
     * 风格报表左右时间标识
     */
    public static final Map<TimeRange,String> RZ_STYLE_TIMERANGE = MapUtil.builder(MapUtil.<TimeRange, String>newHashMap(true))
            .put(TimeRange.Last1Year, "近一年")
            .put(TimeRange.Last2Years, "近两年")
            .put(TimeRange.Last3Years, "近三年")
            .put(TimeRange.FromSetup, "成立以来")
            .build();

    /**
     * 相关性方式系列区间标识
     */
    public static final Map<TimeRange,String> COR_DATES = MapUtil.builder(MapUtil.<TimeRange, String>newHashMap(true))
            .put(TimeRange.FromThisYear, "今年以来")
            .put(TimeRange.Last3Months, "近三月")
            .put(TimeRange.LastHalfYear, "近六月")
            .put(TimeRange.Last1Year, "近一年")
            .put(TimeRange.Last2Years, "近二年")
            .put(TimeRange.Last3Years, "近三年")
            .put(TimeRange.Last5Years, "近五年")
            .put(TimeRange.Last10Years,"近十年")
            .put(TimeRange.FromSetup,"成立以来")
            .build();

    /** 指数指标区间标识 */
    public static final Map<TimeRange,String> INDEX_INDICATOR_DATES = MapUtil.builder(MapUtil.<TimeRange, String>newHashMap(true))
            .put(TimeRange.Last1Week, "近一周")
            .put(TimeRange.Last1Month, "近一月")
            .put(TimeRange.Last3Months, "近三月")
            .put(TimeRange.LastHalfYear, "近六月")
            .put(TimeRange.Last1Year, "近一年")
            .put(TimeRange.Last2Years, "近二年")
            .put(TimeRange.Last3Years, "近三年")
            .put(TimeRange.Last5Years, "近五年")
            .put(TimeRange.Last10Years,"近十年")
            .put(TimeRange.FromThisYear,"今年以来")
            .put(TimeRange.FromSetup,"成立以来")
            .put(TimeRange.Custom,"统计区间")
            .build();

    /**
     * Passing true to MapUtil.newHashMap makes Hutool return a LinkedHashMap, so this map and the
     * other label maps iterate in insertion order. Compared with INDEX_INDICATOR_DATES, this map
     * labels LastHalfYear and Custom differently and has no Last10Years or FromSetup entry.
     */
    public static final Map<TimeRange,String> RANGE_INDICATOR_DATES = MapUtil.builder(MapUtil.<TimeRange, String>newHashMap(true))
            .put(TimeRange.FromThisYear, "今年以来")
            .put(TimeRange.Last1Week, "近一周")
            .put(TimeRange.Last1Month, "近一月")
            .put(TimeRange.Last3Months, "近三月")
            .put(TimeRange.LastHalfYear, "近半年")
            .put(TimeRange.Last1Year, "近一年")
            .put(TimeRange.Last2Years, "近二年")
            .put(TimeRange.Last3Years, "近三年")
            .put(TimeRange.Last5Years, "近五年")
            .put(TimeRange.Custom, "对比区间")
            .build();
}
