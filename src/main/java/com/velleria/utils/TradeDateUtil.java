/*
 * Builds a trading calendar from dates alone: a day is non-trading when it falls on Saturday or
 * Sunday or when CaffeineLocalCache.getIsTradingDay rejects it, and it is a trading day otherwise.
 * listInfoByDateInterval walks a date range, builds one row per day and then pushes the weekends,
 * the week and month labels and the trading days into the shared cache. The other public methods
 * walk days from a start date, and getBefore4TradeDate uses the same isTradingDay test, so its
 * answer depends on what the cache already holds.
 */
package com.velleria.utils;

import com.velleria.common.cache.CaffeineLocalCache;
import com.velleria.common.pojo.IndexesTradeDateDo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * 交易日历。日历由日期推算：周六、周日及通过 CaffeineLocalCache.addNonTradingDay 登记的日期为非交易日，其余为交易日。
 */
public class TradeDateUtil {

    /**
     * Zero-padded ISO dates sort the same way as strings and as dates, which addIfNotAfter relies
     * on.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 获取两个日期(yyyy-MM-dd，含首尾)之间每一天的日历信息，按日期升序；任一日期为空时返回空列表。
     * 同时把这些日期载入 CaffeineLocalCache 的日期-年周、日期-年月、年周/年月最后交易日缓存，
     * 并把其中的周末登记为非交易日，使 getIsTradingDay 与 isholiday 一致。
     *
     * @param firstDate 开始日期
     * @param lastDate  结束日期
     * @return 每日一条：tradeDate、yearWeek(如 202405，ISO周)、yearmonth(如 2024-02)、isholiday(1为非交易日)
     */
    public static List<IndexesTradeDateDo> listInfoByDateInterval(String firstDate, String lastDate) {
        List<IndexesTradeDateDo> indexesTradeDateDoList = new ArrayList<>();
        // Returns before any cache call, so an empty input leaves the cache untouched.
        if (StringUtils.isEmpty(firstDate) || StringUtils.isEmpty(lastDate)) {
            return indexesTradeDateDoList;
        }
        List<String> weekendList = new ArrayList<>();
        List<IndexesTradeDateDo> tradingDayList = new ArrayList<>();
        // If firstDate is after lastDate the loop never runs, and the cache calls below receive
        // empty lists.
        LocalDate last = LocalDate.parse(lastDate);
        for (LocalDate day = LocalDate.parse(firstDate); !day.isAfter(last); day = day.plusDays(1)) {
            String date = day.toString(DATE_PATTERN);
            IndexesTradeDateDo indexesTradeDateDo = new IndexesTradeDateDo();
            indexesTradeDateDo.setTradeDate(date);
            // Uses the ISO week-based year rather than the calendar year: 2024-12-30 (a Monday)
            // lies in week 1 of 2025 and gives "202501", and %02d pads week 5 to "05".
            indexesTradeDateDo.setYearWeek(String.format("%d%02d", day.getWeekyear(), day.getWeekOfWeekyear()));
            indexesTradeDateDo.setYearmonth(day.toString("yyyy-MM"));
            if (isWeekend(day)) {
                weekendList.add(date);
            }
            // A date registered earlier as a holiday also gets isholiday 1 here, not only
            // weekends.
            boolean isTradingDay = isTradingDay(day);
            indexesTradeDateDo.setIsholiday(isTradingDay ? 0 : 1);
            // Only trading days reach the week and month last-trade-date caches, so a weekend or
            // holiday row is never offered there.
            if (isTradingDay) {
                tradingDayList.add(indexesTradeDateDo);
            }
            indexesTradeDateDoList.add(indexesTradeDateDo);
        }
        // Weekends are registered after the loop; isholiday inside the loop already caught them
        // through isWeekend, so this order does not change any row.
        CaffeineLocalCache.addNonTradingDay(weekendList);
        CaffeineLocalCache.addDateYearWeek(indexesTradeDateDoList);
        CaffeineLocalCache.addDateYearMonth(indexesTradeDateDoList);
        CaffeineLocalCache.addYearWeekLastTradeDate(tradingDayList);
        CaffeineLocalCache.addYearMonthLastTradeDate(tradingDayList);
        return indexesTradeDateDoList;
    }

    /**
     * 获取开始日期之前的4个交易日(不含开始日期)，由近及远；开始日期为空时返回空列表
     */
    public static List<String> getBefore4TradeDate(String startDate) {
        List<String> tradeDateList = new ArrayList<>();
        if (StringUtils.isEmpty(startDate)) {
            return tradeDateList;
        }
        LocalDate day = LocalDate.parse(startDate);
        // Steps back one day per pass until four hits: from 2024-01-08 (a Monday), with no
        // holidays registered, it skips 01-07 and 01-06 and returns 01-05, 01-04, 01-03, 01-02.
        while (tradeDateList.size() < 4) {
            day = day.minusDays(1);
            if (isTradingDay(day)) {
                tradeDateList.add(day.toString(DATE_PATTERN));
            }
        }
        return tradeDateList;
    }

    /**
     * 开始日期前移5天后所在月5号之后的日期，从月末向前排列(第一个为月末)，不晚于结束日期；
     * 1号至5号的净值属于上月，故1号至5号的开始日期取上月。与 getThisMonthBefore6Days 一起给出月频开始日期的前后候选日期
     */
    public static List<String> getThisMonthAfter5Days(String startDate, String endDate) {
        List<String> dateList = new ArrayList<>();
        if (StringUtils.isEmpty(startDate)) {
            return dateList;
        }
        // Example: start 2024-03-03 moves back to 2024-02-27, whose month ends on 02-29, so the
        // list runs 02-29 down to 02-06.
        LocalDate monthEnd = LocalDate.parse(startDate).minusDays(5).dayOfMonth().withMaximumValue();
        // Stops once the day of month reaches 5, so days 1 to 5 are left to
        // getThisMonthBefore6Days.
        for (LocalDate day = monthEnd; day.getDayOfMonth() > 5; day = day.minusDays(1)) {
            addIfNotAfter(dateList, day, endDate);
        }
        return dateList;
    }

    /**
     * 开始日期前移5天后所在月的下个月1号至5号的日期，从前向后排列，不晚于结束日期
     */
    public static List<String> getThisMonthBefore6Days(String startDate, String endDate) {
        List<String> dateList = new ArrayList<>();
        if (StringUtils.isEmpty(startDate)) {
            return dateList;
        }
        // Example: start 2024-03-03 moves back to 02-27, and the next month's first day is 03-01,
        // giving 03-01 to 03-05.
        LocalDate nextMonthFirst = LocalDate.parse(startDate).minusDays(5).plusMonths(1).withDayOfMonth(1);
        for (LocalDate day = nextMonthFirst; day.getDayOfMonth() <= 5; day = day.plusDays(1)) {
            addIfNotAfter(dateList, day, endDate);
        }
        return dateList;
    }

    /**
     * An empty endDate means no upper bound. The loops call this for every day without breaking,
     * so in the descending walk the late dates are dropped while the earlier ones are still added.
     */
    private static void addIfNotAfter(List<String> dateList, LocalDate day, String endDate) {
        String date = day.toString(DATE_PATTERN);
        if (StringUtils.isEmpty(endDate) || date.compareTo(endDate) <= 0) {
            dateList.add(date);
        }
    }

    /**
     * Joda numbers weekdays 1 (Monday) to 7 (Sunday).
     */
    private static boolean isWeekend(LocalDate day) {
        return day.getDayOfWeek() == DateTimeConstants.SATURDAY || day.getDayOfWeek() == DateTimeConstants.SUNDAY;
    }

    /**
     * The weekend test runs first and short-circuits, so the cache is consulted only for weekdays.
     */
    private static boolean isTradingDay(LocalDate day) {
        return !isWeekend(day) && CaffeineLocalCache.getIsTradingDay(day.toString(DATE_PATTERN));
    }
}
