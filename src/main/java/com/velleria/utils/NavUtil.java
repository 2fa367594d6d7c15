/*
 * Turns net-value series into frequency-sampled series and return rows. filterFrequencyNav and
 * filterDefaultRollingFrequencyNav first index a series by date. Then, using a calendar list of
 * IndexesTradeDateDo entries, they mark one point per day, week, month, quarter or year as isvalid
 * 1. For weekly and longer frequencies, the first also returns the other points with isvalid 0,
 * while the second dates each period's point to its end and gives it a null value when the period
 * has none. Monthly, quarterly and annual picks share one rule: take the latest point after day 5
 * of a month or the earliest point on days 1–5 of the next month, whichever lies fewer trading
 * days from month end. The remaining static helpers convert NavDto lists, rescale a series to a
 * start value, divide a series by a benchmark, copy a series and build rows of fund_id, end_date
 * and ret_range.
 */
package com.velleria.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.map.MapUtil;

import com.velleria.common.cache.CaffeineLocalCache;
import com.velleria.common.pojo.IndexesTradeDateDo;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.NavDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.NavType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no fields. The two filter entry points read the "last" and "first" date of a week or month
 * by list position, so they expect the calendar list in ascending date order.
 */
public class NavUtil {

    /**
     * 获取有效的净值序列
     * isValid为0表示非有效净值日期，否则为有效净值日期
     */
    public static List<DateValue> filterFrequencyNav(List<DateValue> secNavList, List<IndexesTradeDateDo> dailyIndexesTradeDateDoList, Frequency frequency) {
        // 将净值数据转成Map结构，业务上每个日期对应一个值
        Map<String, DateValue> secNavMap = new HashMap<>();
        // A null or empty series returns a fresh empty list before the calendar is read, so a null
        // calendar is tolerated in that case.
        if(null == secNavList || secNavList.size() == 0) {
            return new ArrayList<>();
        }
        // If the series repeats a date, the later entry overwrites the earlier one in the map, so
        // only that entry's value can be picked.
        for(DateValue d : secNavList) {
            String navDate = d.getDate();
            secNavMap.put(navDate, d);
        }

        // 若频率为日频，则直接判断日期和基准日期对应上的就为日频净值，且日期为基准日期
        // 若频率为周频，同一周的多个日期获取最后有净值的日期为该周的有效净值点日期
        // 若频率为月频，取当月5号之后最后有净值的日期与下月5号及之前最早有净值的日期，二者中离月末近的为该月的有效净值点
        List<DateValue> resultList = new ArrayList<>();
        // Daily keeps every calendar date that has a point, in calendar order, each marked valid;
        // points on dates absent from the calendar are dropped.
        if(Frequency.Daily == frequency) {
            resultList = new ArrayList<>();

            List<String> dailyTradeDateList = new ArrayList<>();
            for(IndexesTradeDateDo indexesTradeDateDo : dailyIndexesTradeDateDoList) {
                dailyTradeDateList.add(indexesTradeDateDo.getTradeDate());
            }

            for(String date : dailyTradeDateList) {
                if(secNavMap.containsKey(date)) {
                    DateValue dv = new DateValue();
                    dv.setDate(date);
                    // A new DateValue is built instead of reusing the map entry, so setIsvalid
                    // never changes the caller's objects.
                    dv.setValue(secNavMap.get(date).getValue());
                    dv.setIsvalid(1);
                    resultList.add(dv);
                }
            }
        }else if(Frequency.Weekly == frequency){
            // Weekly output already holds every point that falls on a calendar date, valid or not,
            // so the raw list is not passed.
            resultList = filterWeeklyFrequencyNav(dailyIndexesTradeDateDoList, secNavMap);
        }else if(Frequency.Monthly == frequency){
            // Monthly, quarterly and annual share one routine; the frequency only decides which
            // months are kept.
            resultList = filterMonthlyFrequencyNav(secNavList, dailyIndexesTradeDateDoList, secNavMap, frequency);
        }else if(Frequency.Quarterly == frequency){
            resultList = filterMonthlyFrequencyNav(secNavList, dailyIndexesTradeDateDoList, secNavMap, frequency);
        }else if(Frequency.Annually == frequency){
            resultList = filterMonthlyFrequencyNav(secNavList, dailyIndexesTradeDateDoList, secNavMap, frequency);
        }

        // The sub-routines emit points grouped by period, and the monthly one appends its invalid
        // points at the end, so this sort restores a single order. Dates are compared as strings,
        // which matches time order only when all dates share one fixed-width format. A frequency
        // other than the five handled here returns the empty list.
        Collections.sort(resultList, new Comparator<DateValue>() {
            @Override
            public int compare(DateValue o1, DateValue o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });
        return resultList;
    }

    /**
     * Groups the calendar by getYearWeek, keeping weeks in first-seen order, then walks each week
     * from its last entry back. The latest date with a point becomes the week's valid point; every
     * earlier point in that week is still returned, with isvalid 0. Weeks without any point add
     * nothing. Example: a Mon–Fri week with points on Tue and Thu yields Thu valid then Tue
     * invalid, in that order, which is why the caller sorts.
     */
    private static List<DateValue> filterWeeklyFrequencyNav(List<IndexesTradeDateDo> indexesTradeDateDoList, Map<String, DateValue> secNavMap) {
        List<DateValue> resultList = new ArrayList<>();

        List<String> yearWeekList = new ArrayList<>();
        Map<String, List<IndexesTradeDateDo>> yearWeekIndexesTradeDateDoListMap = new HashMap<>();
        for(IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
            // yearWeekList fixes the output order of weeks, which the HashMap alone would not
            // preserve.
            if(!yearWeekList.contains(indexesTradeDateDo.getYearWeek())) {
                yearWeekList.add(indexesTradeDateDo.getYearWeek());
            }
            if(yearWeekIndexesTradeDateDoListMap.containsKey(indexesTradeDateDo.getYearWeek())) {
                List<IndexesTradeDateDo> yearWeekIndexesTradeDateDoList = yearWeekIndexesTradeDateDoListMap.get(indexesTradeDateDo.getYearWeek());
                yearWeekIndexesTradeDateDoList.add(indexesTradeDateDo);
            } else{
                List<IndexesTradeDateDo> yearWeekIndexesTradeDateDoList = new ArrayList<>();
                yearWeekIndexesTradeDateDoList.add(indexesTradeDateDo);
                yearWeekIndexesTradeDateDoListMap.put(indexesTradeDateDo.getYearWeek(), yearWeekIndexesTradeDateDoList);
            }
        }

        for(String yearWeek : yearWeekList) {
            List<IndexesTradeDateDo> yearWeekIndexesTradeDateDoList = yearWeekIndexesTradeDateDoListMap.get(yearWeek);
            DateValue weekDateValue = null;
            //周末日期设为这一周中有净值数据的最后一天
            for(int i = yearWeekIndexesTradeDateDoList.size() - 1; i >= 0; i--) {
                IndexesTradeDateDo indexesTradeDateDo = yearWeekIndexesTradeDateDoList.get(i);
                DateValue dv = secNavMap.get(indexesTradeDateDo.getTradeDate());
                if(dv != null) {
                    // Because the loop runs backwards, the first point found is the week's latest;
                    // once weekDateValue is set, every further find in that week is added as
                    // invalid.
                    if(weekDateValue == null) {
                        weekDateValue = new DateValue();
                        weekDateValue.setValue(dv.getValue());
                        weekDateValue.setDate(dv.getDate());
                        weekDateValue.setIsvalid(1);
                        resultList.add(weekDateValue);
                    } else{
                        //一周中不需要计算收益率的也要返回净值
                        DateValue notWeekDateValue = new DateValue();
                        notWeekDateValue.setValue(dv.getValue());
                        notWeekDateValue.setDate(dv.getDate());
                        notWeekDateValue.setIsvalid(0);
                        resultList.add(notWeekDateValue);
                    }
                }
            }

        }


        return resultList;
    }

    /**
     * Groups calendar trade dates by getYearmonth, then for each kept month chooses one point near
     * month end: the latest point dated after day 5 of the month, or the earliest point on days
     * 1–5 of the next month in the calendar list. After all months, every input point whose date
     * was not chosen is appended with isvalid 0, including points on dates outside the calendar.
     */
    private static List<DateValue> filterMonthlyFrequencyNav(List<DateValue> secNavList, List<IndexesTradeDateDo> dailyIndexesTradeDateDoList, Map<String,
            DateValue> secNavMap, Frequency frequency) {
        List<DateValue> resultList = new ArrayList<>();

        List<String> yearMonthList = new ArrayList<>();
        Map<String, List<String>> yearMonthTradeDateListMap = new HashMap<>();
        for(IndexesTradeDateDo indexesTradeDateDo : dailyIndexesTradeDateDoList) {
            if(!yearMonthList.contains(indexesTradeDateDo.getYearmonth())) {
                yearMonthList.add(indexesTradeDateDo.getYearmonth());
            }
            if(yearMonthTradeDateListMap.containsKey(indexesTradeDateDo.getYearmonth())) {
                List<String> yearMonthTradeDateList = yearMonthTradeDateListMap.get(indexesTradeDateDo.getYearmonth());
                yearMonthTradeDateList.add(indexesTradeDateDo.getTradeDate());
            } else{
                List<String> yearMonthTradeDateList = new ArrayList<>();
                yearMonthTradeDateList.add(indexesTradeDateDo.getTradeDate());
                yearMonthTradeDateListMap.put(indexesTradeDateDo.getYearmonth(), yearMonthTradeDateList);
            }
        }

        // The first and last list elements are read as the series' earliest and latest months, so
        // the list is expected in date order; the caller guarantees it is non-empty. substring(0,
        // 7) must yield the same year-month form that getYearmonth returns, or the equality tests
        // below never match.
        String lastMonth = secNavList.get(secNavList.size() - 1).getDate().substring(0, 7);
        String firstMonth = secNavList.get(0).getDate().substring(0, 7);
        List<String> validDateList = new ArrayList<>();
        for(int i = 0; i < yearMonthList.size(); i++) {

            // The series' first and last months are never skipped, whatever the frequency. Other
            // months pass only if they end in 03, 06, 09 or 12 (quarterly) or in 12 (annual).
            // Example: a quarterly series running from February to August keeps February, March,
            // June and August.
            if(!lastMonth.equals(yearMonthList.get(i)) && !firstMonth.equals(yearMonthList.get(i))) {
                if(frequency == Frequency.Quarterly){
                    if(!yearMonthList.get(i).endsWith("03") && !yearMonthList.get(i).endsWith("06")
                            && !yearMonthList.get(i).endsWith("09") && !yearMonthList.get(i).endsWith("12")){
                        continue;
                    }
                }else if(frequency == Frequency.Annually){
                    if(!yearMonthList.get(i).endsWith("12")){
                        continue;
                    }
                }
            }
            DateValue thisMonthDateValue = null;
            DateValue laterMonthDateValue = null;
            List<String> yearMonthTradeDateList = yearMonthTradeDateListMap.get(yearMonthList.get(i));
            // Backwards scan over this month that stops at the first date on day 5 or earlier, so
            // thisMonthDateValue ends up as the latest point dated day 6 or later, or null.
            for(int j = yearMonthTradeDateList.size() - 1; j >= 0; j--) {
                int dayOfMonth = DateUtil.getDayOfMonth(DateUtil.StringToDate(yearMonthTradeDateList.get(j)));
                if(dayOfMonth <= 5) {
                    break;
                }
                DateValue dv = secNavMap.get(yearMonthTradeDateList.get(j));
                if(dv != null) {
                    thisMonthDateValue = new DateValue();
                    thisMonthDateValue.setValue(dv.getValue());
                    thisMonthDateValue.setDate(dv.getDate());
                    break;
                }
            }
            // The last month in the calendar list has no following month, so it can only use its
            // own candidate.
            if(i != yearMonthList.size() - 1){
                List<String> laterYearMonthTradeDateList = yearMonthTradeDateListMap.get(yearMonthList.get(i + 1));
                for(int j = 0; j < laterYearMonthTradeDateList.size(); j++){
                    int dayOfMonth = DateUtil.getDayOfMonth(DateUtil.StringToDate(laterYearMonthTradeDateList.get(j)));
                    // The empty branch lets days 1–5 through and the first later day ends the
                    // scan, so laterMonthDateValue is the earliest point dated day 5 or earlier in
                    // the next listed month.
                    if(dayOfMonth <= 5) {
                    }else{
                        break;
                    }
                    DateValue dv = secNavMap.get(laterYearMonthTradeDateList.get(j));
                    if(dv != null) {
                        laterMonthDateValue = new DateValue();
                        laterMonthDateValue.setValue(dv.getValue());
                        laterMonthDateValue.setDate(dv.getDate());
                        break;
                    }
                }

            }
            // 该月末前后均无净值时跳过该月
            if(null != thisMonthDateValue || null != laterMonthDateValue) {
                // With a single candidate, that candidate wins outright; its date goes into
                // validDateList so the final pass does not add it again as invalid.
                if(null == thisMonthDateValue) {
                    laterMonthDateValue.setIsvalid(1);
                    validDateList.add(laterMonthDateValue.getDate());
                    resultList.add(laterMonthDateValue);
                } else if(null == laterMonthDateValue) {
                    thisMonthDateValue.setIsvalid(1);
                    validDateList.add(thisMonthDateValue.getDate());
                    resultList.add(thisMonthDateValue);
                } else{
                    String thisMonthDate = thisMonthDateValue.getDate();
                    String laterMonthDate = laterMonthDateValue.getDate();
                    // Distance counts trading days between month end and each candidate. The later
                    // side starts at 1 and adds each trading day listed before its candidate in
                    // the next month. The current side starts at 0 and adds each trading day
                    // listed after its candidate in this month.
                    int laterMonthDateDistance = 1;
                    List<String> laterYearMonthTradeDateList = yearMonthTradeDateListMap.get(yearMonthList.get(i + 1));
                    for(String laterYearMonthTradeDate : laterYearMonthTradeDateList) {
                        if(laterYearMonthTradeDate.equals(laterMonthDate)) {
                            break;
                        }
                        // Only calendar dates that CaffeineLocalCache reports as trading days add
                        // to the distance.
                        boolean isTradingDay = CaffeineLocalCache.getIsTradingDay(laterYearMonthTradeDate);
                        if(isTradingDay){
                            laterMonthDateDistance++;
                        }
                    }
                    int thisMonthDateDistance = 0;
                    for(int j = yearMonthTradeDateList.size() - 1; j >= 0; j--) {
                        String date = yearMonthTradeDateList.get(j);
                        if(date.equals(thisMonthDate)) {
                            break;
                        }
                        boolean isTradingDay = CaffeineLocalCache.getIsTradingDay(date);
                        if(isTradingDay){
                            thisMonthDateDistance++;
                        }
                    }
                    // Ties keep this month's point. Example: this month's point is on the 28th,
                    // with the 29th and 30th listed as trading days, giving 2; the next month's
                    // point is on the 2nd, with the 1st a trading day, giving 1 + 1 = 2; the tie
                    // selects the 28th. Had the 1st not been a trading day, the later side would
                    // give 1 and the 2nd would win.
                    if(thisMonthDateDistance <= laterMonthDateDistance){
                        thisMonthDateValue.setIsvalid(1);
                        validDateList.add(thisMonthDateValue.getDate());
                        resultList.add(thisMonthDateValue);
                    }else{
                        laterMonthDateValue.setIsvalid(1);
                        validDateList.add(laterMonthDateValue.getDate());
                        resultList.add(laterMonthDateValue);
                    }
                }
            }
        }

        // Every point whose date was not chosen is copied with isvalid 0, so the returned list
        // covers the whole input series with only the sampled points flagged valid.
        for(DateValue dv : secNavList) {
            String date = dv.getDate();
            if(!validDateList.contains(date)) {
                DateValue thisNotIsvalidDateValue = new DateValue();
                thisNotIsvalidDateValue.setIsvalid(0);
                thisNotIsvalidDateValue.setDate(date);
                thisNotIsvalidDateValue.setValue(dv.getValue());
                resultList.add(thisNotIsvalidDateValue);
            }
        }


        return resultList;
    }

    /**
     * 获取有效的净值序列
     * isValid为0表示非有效净值日期，否则为有效净值日期
     */
    public static List<DateValue> filterDefaultRollingFrequencyNav(List<DateValue> secNavList, List<IndexesTradeDateDo> dailyIndexesTradeDateDoList,
                                                                   Frequency frequency, String endDateStr) {
        // 将净值数据转成Map结构，业务上每个日期对应一个值
        Map<String, DateValue> secNavMap = new HashMap<>();
        if(null == secNavList || secNavList.size() == 0) {
            return new ArrayList<>();
        }
        for(DateValue d : secNavList) {
            String navDate = d.getDate();
            secNavMap.put(navDate, d);
        }

        // 若频率为日频，则直接判断日期和基准日期对应上的就为日频净值，且日期为基准日期
        // 若频率为周频，取该周最后有净值的日期的净值，日期为该周最后交易日，无净值则补空值
        // 若频率为月频，取当月5号之后最后有净值的日期与下月5号及之前最早有净值的日期，二者中离月末近的为该月的有效净值点，无净值则补空值
        List<DateValue> resultList = CollectionUtil.newArrayList();
        // Daily handling is the same as in filterFrequencyNav: only calendar dates with a point,
        // all marked valid.
        if(Frequency.Daily == frequency) {
            resultList = new ArrayList<>();

            List<String> dailyTradeDateList = new ArrayList<>();
            for(IndexesTradeDateDo indexesTradeDateDo : dailyIndexesTradeDateDoList) {
                dailyTradeDateList.add(indexesTradeDateDo.getTradeDate());
            }

            for(String date : dailyTradeDateList) {
                if(secNavMap.containsKey(date)) {
                    DateValue dv = new DateValue();
                    dv.setDate(date);
                    dv.setValue(secNavMap.get(date).getValue());
                    dv.setIsvalid(1);
                    resultList.add(dv);
                }
            }
        }else if(Frequency.Weekly == frequency){
            // Unlike filterFrequencyNav, the weekly and monthly paths here return one point per
            // period, dated to the period end and null-valued when the period has no point. They
            // never return isvalid 0 points.
            resultList = filterWeeklyFrequencyNavFillNullWeek(dailyIndexesTradeDateDoList, secNavMap);
        }else if(Frequency.Monthly == frequency){
            // endDateStr, not the series, names the one month kept whatever the frequency.
            resultList = filterMonthlyFrequencyNavFillNullMonth(dailyIndexesTradeDateDoList, secNavMap, frequency, endDateStr);
        }else if(Frequency.Quarterly == frequency){
            resultList = filterMonthlyFrequencyNavFillNullMonth(dailyIndexesTradeDateDoList, secNavMap, frequency, endDateStr);
        }else if(Frequency.Annually == frequency){
            resultList = filterMonthlyFrequencyNavFillNullMonth(dailyIndexesTradeDateDoList, secNavMap, frequency, endDateStr);
        }

        // Same string-based date ordering as filterFrequencyNav; a frequency outside the five
        // handled returns the empty list.
        Collections.sort(resultList, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
        return resultList;
    }

    /**
     * Same month-end choice as filterMonthlyFrequencyNav. The difference: a kept month with no
     * candidate on either side still emits a point, with a null value, dated to the last date
     * listed for that month and marked isvalid 1. Nothing is marked invalid or appended
     * afterwards, so the result has exactly one point per kept month.
     */
    private static List<DateValue> filterMonthlyFrequencyNavFillNullMonth(List<IndexesTradeDateDo> dailyIndexesTradeDateDoList,
                                                                          Map<String, DateValue> secNavMap, Frequency frequency, String endDateStr) {
        List<DateValue> resultList = new ArrayList<>();

        List<String> yearMonthList = new ArrayList<>();
        Map<String, List<String>> yearMonthTradeDateListMap = new HashMap<>();
        for(IndexesTradeDateDo indexesTradeDateDo : dailyIndexesTradeDateDoList) {
            if(!yearMonthList.contains(indexesTradeDateDo.getYearmonth())) {
                yearMonthList.add(indexesTradeDateDo.getYearmonth());
            }
            if(yearMonthTradeDateListMap.containsKey(indexesTradeDateDo.getYearmonth())) {
                List<String> yearMonthTradeDateList = yearMonthTradeDateListMap.get(indexesTradeDateDo.getYearmonth());
                yearMonthTradeDateList.add(indexesTradeDateDo.getTradeDate());
            } else{
                List<String> yearMonthTradeDateList = new ArrayList<>();
                yearMonthTradeDateList.add(indexesTradeDateDo.getTradeDate());
                yearMonthTradeDateListMap.put(indexesTradeDateDo.getYearmonth(), yearMonthTradeDateList);
            }
        }

        // Only the month of endDateStr escapes the quarterly and annual filter; the first month
        // gets no exemption here. A null or empty endDateStr means every month is filtered. A
        // non-empty value shorter than seven characters makes substring throw
        // StringIndexOutOfBoundsException.
        String lastMonth = null;
        if(StringUtils.isNotEmpty(endDateStr)){
            lastMonth = endDateStr.substring(0, 7);
        }
        List<String> validDateList = new ArrayList<>();
        for(int i = 0; i < yearMonthList.size(); i++) {

            if(lastMonth == null || !lastMonth.equals(yearMonthList.get(i))) {
                if(frequency == Frequency.Quarterly){
                    if(!yearMonthList.get(i).endsWith("03") && !yearMonthList.get(i).endsWith("06")
                            && !yearMonthList.get(i).endsWith("09") && !yearMonthList.get(i).endsWith("12")){
                        continue;
                    }
                }else if(frequency == Frequency.Annually){
                    if(!yearMonthList.get(i).endsWith("12")){
                        continue;
                    }
                }
            }
            DateValue thisMonthDateValue = null;
            DateValue laterMonthDateValue = null;
            List<String> yearMonthTradeDateList = yearMonthTradeDateListMap.get(yearMonthList.get(i));
            for(int j = yearMonthTradeDateList.size() - 1; j >= 0; j--) {
                int dayOfMonth = DateUtil.getDayOfMonth(DateUtil.StringToDate(yearMonthTradeDateList.get(j)));
                if(dayOfMonth <= 5) {
                    break;
                }
                DateValue dv = secNavMap.get(yearMonthTradeDateList.get(j));
                if(dv != null) {
                    thisMonthDateValue = new DateValue();
                    thisMonthDateValue.setValue(dv.getValue());
                    thisMonthDateValue.setDate(dv.getDate());
                    break;
                }
            }
            if(i != yearMonthList.size() - 1){
                List<String> laterYearMonthTradeDateList = yearMonthTradeDateListMap.get(yearMonthList.get(i + 1));
                for(int j = 0; j < laterYearMonthTradeDateList.size(); j++){
                    int dayOfMonth = DateUtil.getDayOfMonth(DateUtil.StringToDate(laterYearMonthTradeDateList.get(j)));
                    // Same day-5 window as in filterMonthlyFrequencyNav: days 1–5 continue the
                    // scan and the first later day stops it.
                    if(dayOfMonth <= 5) {
                    }else{
                        break;
                    }
                    DateValue dv = secNavMap.get(laterYearMonthTradeDateList.get(j));
                    if(dv != null) {
                        laterMonthDateValue = new DateValue();
                        laterMonthDateValue.setValue(dv.getValue());
                        laterMonthDateValue.setDate(dv.getDate());
                        break;
                    }
                }

            }
            // Unlike filterMonthlyFrequencyNav, a month with no candidate is not skipped.
            if(null == thisMonthDateValue && null == laterMonthDateValue) {
                // 该月末前后均无净值，则以该月最后一个交易日设置空值
                DateValue thisMonthDateNullValue = new DateValue();
                thisMonthDateNullValue.setValue(null);
                // The date is the month's last calendar entry as listed, with no trading-day or
                // holiday check.
                thisMonthDateNullValue.setDate(yearMonthTradeDateList.get(yearMonthTradeDateList.size() - 1));
                thisMonthDateNullValue.setIsvalid(1);
                resultList.add(thisMonthDateNullValue);
            } else{
                if(null == thisMonthDateValue) {
                    laterMonthDateValue.setIsvalid(1);
                    validDateList.add(laterMonthDateValue.getDate());
                    resultList.add(laterMonthDateValue);
                } else if(null == laterMonthDateValue) {
                    thisMonthDateValue.setIsvalid(1);
                    validDateList.add(thisMonthDateValue.getDate());
                    resultList.add(thisMonthDateValue);
                } else{
                    String thisMonthDate = thisMonthDateValue.getDate();
                    String laterMonthDate = laterMonthDateValue.getDate();
                    int laterMonthDateDistance = 1;
                    List<String> laterYearMonthTradeDateList = yearMonthTradeDateListMap.get(yearMonthList.get(i + 1));
                    for(String laterYearMonthTradeDate : laterYearMonthTradeDateList) {
                        if(laterYearMonthTradeDate.equals(laterMonthDate)) {
                            break;
                        }
                        boolean isTradingDay = CaffeineLocalCache.getIsTradingDay(laterYearMonthTradeDate);
                        if(isTradingDay){
                            laterMonthDateDistance++;
                        }
                    }
                    int thisMonthDateDistance = 0;
                    for(int j = yearMonthTradeDateList.size() - 1; j >= 0; j--) {
                        String date = yearMonthTradeDateList.get(j);
                        if(date.equals(thisMonthDate)) {
                            break;
                        }
                        boolean isTradingDay = CaffeineLocalCache.getIsTradingDay(date);
                        if(isTradingDay){
                            thisMonthDateDistance++;
                        }
                    }
                    // Ties favour this month, as in filterMonthlyFrequencyNav.
                    if(thisMonthDateDistance <= laterMonthDateDistance){
                        thisMonthDateValue.setIsvalid(1);
                        validDateList.add(thisMonthDateValue.getDate());
                        resultList.add(thisMonthDateValue);
                    }else{
                        laterMonthDateValue.setIsvalid(1);
                        validDateList.add(laterMonthDateValue.getDate());
                        resultList.add(laterMonthDateValue);
                    }
                }
            }
        }

        return resultList;
    }

    /**
     * Per week, finds the last calendar entry whose getIsholiday equals 0 and dates the week's
     * single point there. The value comes from the latest entry in the week that has a point, even
     * when that entry differs from the chosen date; with no point at all the value is null. A week
     * whose entries all carry a nonzero holiday flag emits nothing. Example: Mon–Fri with Fri a
     * holiday and a point only on Wed gives one point dated Thu carrying Wed's value.
     */
    private static List<DateValue> filterWeeklyFrequencyNavFillNullWeek(List<IndexesTradeDateDo> indexesTradeDateDoList,
                                                                        Map<String, DateValue> secNavMap) {
        List<DateValue> resultList = new ArrayList<>();

        List<String> yearWeekList = new ArrayList<>();
        Map<String, List<IndexesTradeDateDo>> yearWeekIndexesTradeDateDoListMap = new HashMap<>();
        for(IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
            if(!yearWeekList.contains(indexesTradeDateDo.getYearWeek())) {
                yearWeekList.add(indexesTradeDateDo.getYearWeek());
            }
            if(yearWeekIndexesTradeDateDoListMap.containsKey(indexesTradeDateDo.getYearWeek())) {
                List<IndexesTradeDateDo> yearWeekIndexesTradeDateDoList = yearWeekIndexesTradeDateDoListMap.get(indexesTradeDateDo.getYearWeek());
                yearWeekIndexesTradeDateDoList.add(indexesTradeDateDo);
            } else{
                List<IndexesTradeDateDo> yearWeekIndexesTradeDateDoList = new ArrayList<>();
                yearWeekIndexesTradeDateDoList.add(indexesTradeDateDo);
                yearWeekIndexesTradeDateDoListMap.put(indexesTradeDateDo.getYearWeek(), yearWeekIndexesTradeDateDoList);
            }
        }

        for(String yearWeek : yearWeekList) {
            List<IndexesTradeDateDo> yearWeekIndexesTradeDateDoList = yearWeekIndexesTradeDateDoListMap.get(yearWeek);
            //每周最后一个非节假日的日期
            String lastTradeDate = null;
            for(int i = yearWeekIndexesTradeDateDoList.size() - 1; i >= 0; i--) {
                IndexesTradeDateDo indexesTradeDateDo = yearWeekIndexesTradeDateDoList.get(i);
                // Only a holiday flag equal to 0 marks a usable week-end date; any other value is
                // passed over.
                if(indexesTradeDateDo.getIsholiday().compareTo(0) == 0){
                    lastTradeDate = indexesTradeDateDo.getTradeDate();
                    break;
                }
            }

            if(!StringUtils.isEmpty(lastTradeDate)) {
                DateValue weekDateValue = null;
                //取这一周中有净值数据的最后一天的净值，日期设为该周最后交易日
                for(int i = yearWeekIndexesTradeDateDoList.size() - 1; i >= 0; i--) {
                    IndexesTradeDateDo indexesTradeDateDo = yearWeekIndexesTradeDateDoList.get(i);
                    DateValue dv = secNavMap.get(indexesTradeDateDo.getTradeDate());
                    if(dv != null) {
                        weekDateValue = new DateValue();
                        weekDateValue.setValue(dv.getValue());
                        weekDateValue.setDate(lastTradeDate);
                        weekDateValue.setIsvalid(1);
                        resultList.add(weekDateValue);
                        // break stops after the latest point, so the i == 0 branch below is
                        // reached only when no entry in the week had a point.
                        break;
                    }else{
                        //这一周都没有净值数据，也设置一个空值
                        if(i == 0){
                            weekDateValue = new DateValue();
                            weekDateValue.setValue(null);
                            weekDateValue.setDate(lastTradeDate);
                            weekDateValue.setIsvalid(1);
                            resultList.add(weekDateValue);
                        }
                    }
                }
            }
        }

        return resultList;
    }

    /**
     * Maps each NavDto to a DateValue dated by getPriceDate and picks the NAV field by navType.
     * WithdrawalNav uses the withdrawal cumulative value, OriginalNav the original value, and any
     * other type, null included, the cumulative value. A missing field gives a null value; isvalid
     * is left unset and order follows the input.
     */
    public static List<DateValue> convertNavList(List<NavDto> navDtoList, NavType navType) {
        List<DateValue> dateValueList = new ArrayList<>();
        for(NavDto navDto : navDtoList) {
            DateValue dateValue = new DateValue();
            dateValue.setDate(navDto.getPriceDate());
            if(NavType.WithdrawalNav == navType) {
                dateValue.setValue(navDto.getCumulativeNavWithdrawal() != null ? navDto.getCumulativeNavWithdrawal().doubleValue() : null);
            }else if(NavType.OriginalNav == navType){
                dateValue.setValue(navDto.getOriginalNav() != null ? navDto.getOriginalNav().doubleValue() : null);
            }else{
                dateValue.setValue(navDto.getCumulativeNav() != null ? navDto.getCumulativeNav().doubleValue() : null);
            }
            dateValueList.add(dateValue);
        }
        return dateValueList;
    }

    /**
     * Same mapping, applied per security id. Here only the three named types set a value; any
     * other navType leaves value unset. Returns a new HashMap, so the input's key order is not
     * kept.
     */
    public static Map<String, List<DateValue>> secNavDtoMapToDateValue(Map<String, List<NavDto>> secNavDtoMap, NavType navType) {
        Map<String, List<DateValue>> fundDateValueMap = new HashMap<>();
        for(Map.Entry<String, List<NavDto>> secNavDtoMapEntry : secNavDtoMap.entrySet()) {
            String secId = secNavDtoMapEntry.getKey();
            List<NavDto> navDtoList = secNavDtoMapEntry.getValue();
            List<DateValue> dateValueList = new ArrayList<>();
            for(NavDto navDto : navDtoList) {
                DateValue dateValue = new DateValue();
                dateValue.setDate(navDto.getPriceDate());
                if(NavType.OriginalNav == navType) {
                    dateValue.setValue(navDto.getOriginalNav() != null ? navDto.getOriginalNav().doubleValue() : null);
                } else if(NavType.CumulativeNav == navType){
                    dateValue.setValue(navDto.getCumulativeNav() != null ? navDto.getCumulativeNav().doubleValue() : null);
                } else if(NavType.WithdrawalNav == navType){
                    dateValue.setValue(navDto.getCumulativeNavWithdrawal() != null ? navDto.getCumulativeNavWithdrawal().doubleValue() : null);
                }
                dateValueList.add(dateValue);
            }
            fundDateValueMap.put(secId, dateValueList);
        }
        return fundDateValueMap;
    }



    // 归一化初始化
    public static void initNavValue(List<DateValue> navList, BigDecimal initValue) {
        // Works in place: the list itself is sorted and its entries' values are overwritten, so
        // the caller's objects change.
        if(navList == null || navList.size() == 0) {
            return;
        }

        // Sorting first makes the base the earliest usable value.
        Collections.sort(navList, new Comparator<DateValue>() {
            @Override
            public int compare(DateValue o1, DateValue o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });

        Double firstNav = null;
        for(DateValue dateValue : navList) {
            // Null and zero values are skipped as the base because zero cannot be divided by. If
            // every value is skipped, the list is left sorted but unscaled.
            if(null == dateValue.getValue() || dateValue.getValue().compareTo(0D) == 0) {
                continue;
            } else{
                firstNav = dateValue.getValue();
                break;
            }
        }

        if(firstNav == null) {
            return;
        }else{
            BigDecimal coefficient = null;
            // coefficient = firstNav / initValue, so each value v becomes v / coefficient and the
            // base maps to initValue. A zero initValue divides by firstNav itself, the same as
            // initValue 1. Example: a base of 1.25 with initValue 100 gives coefficient 0.0125,
            // and a later 1.5 becomes 120. Precision follows BigDecimalUtils.divide.
            if(initValue.compareTo(BigDecimal.ZERO) == 0){
                coefficient = new BigDecimal(firstNav);
            }else{
                coefficient = BigDecimalUtils.divide(new BigDecimal(firstNav), initValue);
            }
            for(DateValue dv : navList) {
                // Null values stay null, and zero values before the base stay 0.
                if(null != dv.getValue()) {
                    Double nav = BigDecimalUtils.divide(new BigDecimal(dv.getValue()),
                            coefficient).doubleValue();
                    dv.setValue(nav);
                }
            }
        }
    }

    /**
     * For each security point, divides its value by the benchmark value on the same date, keeping
     * the date and isvalid. A date missing from the benchmark, or a benchmark value of zero,
     * yields 0 instead of a ratio. Example: a security value of 1.10 over a benchmark value of
     * 1.05 gives about 1.0476. Output follows the security list's order and length.
     */
    public static List<DateValue> getGeoExtraNavList(List<DateValue> secNavNormalizeList,
                                                     List<DateValue> benchmarkNavNormalizeList) {
        Map<String, DateValue> benchmarkNavMap = new HashMap<>();
        for(DateValue dateValue : benchmarkNavNormalizeList) {
            // A repeated benchmark date keeps its last entry.
            benchmarkNavMap.put(dateValue.getDate(), dateValue);
        }

        List<DateValue> extraGeoNavList = new ArrayList<>();
        for(int i = 0; i < secNavNormalizeList.size(); i++) {
            Double secNav = secNavNormalizeList.get(i).getValue();
            DateValue benchmarkNavDto = benchmarkNavMap.get(secNavNormalizeList.get(i).getDate());
            Double benchmarkNav = 0D;
            if(benchmarkNavDto != null) {
                benchmarkNav = benchmarkNavDto.getValue();
            }

            Double extraNavGeo = 0D;
            if(benchmarkNav.compareTo(0D) != 0) {
                extraNavGeo = BigDecimalUtils.divide(new BigDecimal(secNav),
                        new BigDecimal(benchmarkNav)).doubleValue();
            }
            DateValue extraGeoNav = new DateValue();
            extraGeoNav.setDate(secNavNormalizeList.get(i).getDate());
            extraGeoNav.setValue(extraNavGeo);
            extraGeoNav.setIsvalid(secNavNormalizeList.get(i).getIsvalid());
            extraGeoNavList.add(extraGeoNav);
        }
        return extraGeoNavList;
    }

    /**
     * Copies each entry into a new DateValue with the same date, value and isvalid, so later
     * in-place edits such as initNavValue leave the source list untouched. Null or empty input
     * gives a new empty list.
     */
    public static List<DateValue> getNewNavList(List<DateValue> dateValueList) {
        List<DateValue> newDateValueList = new ArrayList<>();
        if(dateValueList == null || dateValueList.size() == 0) {
            return newDateValueList;
        } else{
            for(DateValue dateValue : dateValueList) {
                DateValue newDateValue = new DateValue();
                newDateValue.setDate(dateValue.getDate());
                newDateValue.setValue(dateValue.getValue());
                newDateValue.setIsvalid(dateValue.getIsvalid());
                newDateValueList.add(newDateValue);
            }
            return newDateValueList;
        }
    }

    /**
     * Builds return rows for each id in refIds followed by indexIds. For each key of
     * multiSecRetListNew, it merges the security series from every dto (the extra series if exact,
     * else the original) and, for each index id, the index series from every dto. Each merged list
     * is sorted by DateValue's natural order, and each point then becomes a row with ret_range =
     * value / previous value - 1, at 10 decimals, half up. Example: 1.00 then 1.05 gives 0.05.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> handleNextStepNew(List<String> refIds,List<String> indexIds,
                                                              Map<String, List<IndicatorCalcPropertyDto>> multiSecRetListNew, boolean exact) {
        // unionAll concatenates without removing repeats, so an id present in both lists produces
        // its rows twice.
        List<String> secIds = CollUtil.unionAll(refIds,indexIds);
        Map<String, List<DateValue>> navMap = MapUtil.newHashMap(8);
        multiSecRetListNew.forEach((k,v)->{
            v.forEach(dto->{
                // getOrDefault returns a fresh list for a new key, and the put afterwards stores
                // it; without the put, the merged points would be lost.
                List<DateValue> navList = navMap.getOrDefault(k, ListUtil.list(false));
                // addAllIfNotContains compares with DateValue.equals, so the same point arriving
                // from several dtos is kept once.
                CollUtil.addAllIfNotContains(navList, exact ? dto.getSecData().getExtraNavList() : dto.getSecData().getOriNavList());
                navMap.put(k, navList);

                Map<String, List<DateValue>> indexNavMap = exact ? dto.getIndexData().getIndexExtraNavMap() : dto.getIndexData().getIndexNavMap();
                for (String indexId : indexIds) {
                    List<DateValue> valueList = navMap.getOrDefault(indexId, ListUtil.list(false));
                    // An index id missing from a dto's map adds no points but still gets an entry
                    // in navMap, possibly empty.
                    List<DateValue> dateValues = indexNavMap.getOrDefault(indexId, ListUtil.empty());
                    CollUtil.addAllIfNotContains(valueList, dateValues);
                    navMap.put(indexId, valueList);
                }
            });
        });

        // Relies on DateValue's natural order, which decides which point counts as the previous
        // one.
        navMap.forEach((k,v)->Collections.sort(v));

        List<Map<String, Object>> initRetList = ListUtil.list(true);
        for (String secId : secIds) {
            List<DateValue> navList = navMap.get(secId);
            // Ids with no merged series produce no rows.
            if (navList == null){
                continue;
            }
            // prev carries the last value even when it is null, so a null point gives a null
            // return both on itself and on the next point. The first point of each id also has a
            // null return.
            Double prev = null;
            for (DateValue dateValue : navList) {
                Double ret = null;
                Double value = dateValue.getValue();
                if (prev != null && value != null) {
                    // A zero prev makes BigDecimal.divide throw ArithmeticException.
                    ret = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(prev), 10, RoundingMode.HALF_UP).subtract(BigDecimal.ONE).doubleValue();
                }
                prev = value;
                // Row keys match those of handleNextStep, but here end_date is the point's date
                // and ret_range is a Double.
                Map<String, Object> data = MapUtil.<String, Object>builder().put("fund_id",secId).put("end_date",dateValue.getDate()).put("ret_range",ret).build();
                initRetList.add(data);
            }
        }
        return initRetList;
    }

    /**
     * Delegates with exact = false.
     */
    @Deprecated
    public static List<Map<String, Object>> handleNextStep(List<String> mainSecIdList, Map<String, List<IndicatorCalcPropertyDto>> multiSecRetListNew){
        return handleNextStep(mainSecIdList, multiSecRetListNew, false);
    }

    /**
     * Emits one row per dto of each listed fund. end_date holds the time-range id, not a date, and
     * ret_range is the IntervalReturn string: from the extra-geo map when exact, else from the
     * plain indicator map. Funds with no dtos are skipped, and a missing indicator gives a null
     * ret_range.
     */
    @Deprecated
    public static List<Map<String, Object>> handleNextStep(List<String> mainSecIdList, Map<String, List<IndicatorCalcPropertyDto>> multiSecRetListNew, boolean exact){
        List<Map<String, Object>> initRetList = ListUtil.list(true);
        for(String fundId : mainSecIdList){
            List<IndicatorCalcPropertyDto> indicatorCalcPropertyDtoList = multiSecRetListNew.get(fundId);
            if(CollectionUtil.isNotEmpty(indicatorCalcPropertyDtoList)){
                for(IndicatorCalcPropertyDto indicatorCalcPropertyDto : indicatorCalcPropertyDtoList){
                    // newHashMap(true) gives an insertion-ordered map, so the keys come out as
                    // fund_id, end_date, ret_range.
                    Map<String, Object> fundRetMap = MapUtil.newHashMap(true);
                    String id = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndicatorCalcTimeRangeDto().getId();
                    String value;
                    if(exact){
                        value = indicatorCalcPropertyDto.getSecData().getExtraGeoIndicatorValueMap().get(Indicator.IntervalReturn.name());
                    }else{
                        value = indicatorCalcPropertyDto.getSecData().getIndicatorValueMap().get(Indicator.IntervalReturn.name());
                    }
                    fundRetMap.put("fund_id",fundId);
                    fundRetMap.put("end_date",id);
                    fundRetMap.put("ret_range",value);
                    initRetList.add(fundRetMap);
                }
            }
        }
        return initRetList;
    }
}
