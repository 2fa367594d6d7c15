/*
 * Prepares net-value series for indicator and trend-chart calculation, using only static methods
 * and no shared fields. getSecIdValidNav clips one security's navs to a requested range, matching
 * a start date that has no nav to a nearby date, and filterOtherNav aligns another series onto a
 * list of dates such as the one getValidSecNavDateList builds. getRet turns a nav series into
 * period or cumulative returns, calcExtraRetGeo divides those against a benchmark, and
 * getTrendData fills a property dto with trend series for the security, its benchmark and its
 * indexes. The binary-search helpers require lists sorted by ascending date string. Several
 * methods change their inputs: the range dto's start date, isvalid flags, the order of navList and
 * the lists held by the property dto.
 */
package com.velleria.utils;

import com.velleria.common.cache.CaffeineLocalCache;
import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.pojo.enums.TrendType;
import com.velleria.core.trend.Trend;
import com.velleria.core.trend.TrendFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class IndicatorCalcUtil {


    /**
     * 获取与某证券净值按交易日匹配的指定日期区间内的净值数据
     *
     * @param secId                     证券ID
     * @param indicatorCalcTimeRangeDto 指定计算时间范围内的一些策略性参数
     * @param allNavMap                 该产品的所有净值数据
     * @param isTrend                   是不是 趋势图  如果是就不用判断list可能为空的情况了
     * @param frequency                 频率
     * @return 根据与某证券净值按交易日匹配的指定日期区间内的净值数据  不一定是趋势图
     */
    public static  List<DateValue> getSecIdValidNav(String secId, IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto, Map<String, List<DateValue>> allNavMap, boolean isTrend, Frequency frequency) {
        //该产品的所有净值数据
        List<DateValue> secNavList = allNavMap.get(secId);
        // Build a date-to-value lookup and a date list in the same order as secNavList, so an
        // index found by binary search on dateList addresses the same entry in secNavList. The
        // searches below assume secNavList is sorted by ascending date string. A repeated date
        // keeps its last value in the map but appears twice in the list.
        Map<String, Double> secNavMap = new HashMap<>();
        List<String> dateList = new ArrayList<>();

        //设置map 日期-->净值
        //设置list 日期
        for (DateValue dv : secNavList) {
            secNavMap.put(dv.getDate(), dv.getValue());
            dateList.add(dv.getDate());
        }
        //指定的起止时间都不为空
        boolean isValidIndicatorCalcTimeRangeDto = null != indicatorCalcTimeRangeDto
                && !StringUtils.isEmpty(indicatorCalcTimeRangeDto.getStartDate())
                && !StringUtils.isEmpty(indicatorCalcTimeRangeDto.getEndDate());

        //起止时间无效则返回空
        if(!isValidIndicatorCalcTimeRangeDto){
            // An invalid range returns before any start-date matching, so the dto's start date is
            // left as it was.
            return new ArrayList<>();
        }

        //最终使用的有效的开始日期
        String resultStartDate = null;
        TimeRange timeRange = indicatorCalcTimeRangeDto.getTimeRange();
        String startDate = indicatorCalcTimeRangeDto.getStartDate();
        String endDate = indicatorCalcTimeRangeDto.getEndDate();

        //成立以来或自定义区间直接使用指定的开始日期
        //其他区间如果指定的startDate有该数据则不向前匹配
        if (timeRange == TimeRange.FromSetup || timeRange == TimeRange.Custom) {
            // FromSetup and Custom skip the lookup. A start date with no nav of its own is
            // resolved later by index search: to the next available date for FromSetup and to the
            // previous one for Custom.
            resultStartDate = startDate;
        }else{
            //1.非月频:在前序交易日中匹配到第一个有数据的就算找到合法的日期
            //2.月频:在前后日期中分别寻找有数据的日期,如果同时出现前后日期的情况,交易日距离小的对应日期为合法日期
            Double startNav = secNavMap.get(startDate);
            // If the requested start date has a nav, it is used unchanged for every frequency.
            if(startNav!=null){
                resultStartDate = startDate;
            }else{
                //走到这里说明起始日期没有对应数据,需要在前后日期中寻找

                if(frequency== Frequency.Monthly){
                    //月频取指定日期前后的日期列表
                    List<String> monthPreDays = indicatorCalcTimeRangeDto.getMonthPreDays();
                    List<String> monthLaterDays = indicatorCalcTimeRangeDto.getMonthLaterDays();
                    //向上最接近数据，指向的天
                    String preDays = null;
                    //向下最接近数据，指向的天
                    String laterDays = null;
                    // Each side's list is read in its stored order and the first date with a nav
                    // wins, so the list order decides which date counts as nearest.
                    for(String monthPreDay:monthPreDays){
                        Double monthPreDayNav = secNavMap.get(monthPreDay);
                        if(monthPreDayNav!=null){
                            preDays = monthPreDay;
                            break;
                        }
                    }
                    for(String monthLaterDay:monthLaterDays){
                        Double monthLaterDayNav = secNavMap.get(monthLaterDay);
                        if(monthLaterDayNav!=null){
                            laterDays = monthLaterDay;
                            break;
                        }
                    }
                    //前后都没有数据时 resultStartDate 保持为空
                    if(null!=preDays || null!=laterDays){
                        //只有一侧有数据时直接取该侧日期
                        if(null==preDays){
                            resultStartDate=laterDays;
                        }else if(null==laterDays){
                            resultStartDate=preDays;
                        }else{
                            //前后都有数据，则取交易日距离更小的一个（前/后）
                            String monthLastDate = monthPreDays.get(0);
                            boolean isTradingDay;
                            // Each distance counts the trading days listed before the matched date
                            // on its side. The later side starts at 1 and the earlier side at 0,
                            // and a tie goes to the earlier date. Example: if preDays is third in
                            // monthPreDays with two trading days before it, thisMonthDateDistance
                            // is 2; if laterDays is first in monthLaterDays,
                            // laterMonthDateDistance stays 1, and 2 > 1 picks laterDays.
                            int laterMonthDateDistance = 1;
                            for(String monthLaterDay:monthLaterDays){
                                if(laterDays.equals(monthLaterDay)){
                                    break;
                                }
                                // Only days that CaffeineLocalCache reports as trading days add to
                                // the distance; other listed days are passed over without
                                // counting.
                                isTradingDay = CaffeineLocalCache.getIsTradingDay(monthLaterDay);
                                if(isTradingDay) {
                                    laterMonthDateDistance ++ ;
                                }
                            }
                            int thisMonthDateDistance = 0;
                            for(String monthPreDay:monthPreDays){
                                if(preDays.equals(monthPreDay)){
                                    break;
                                }
                                isTradingDay = CaffeineLocalCache.getIsTradingDay(monthPreDay);
                                if(isTradingDay) {
                                    thisMonthDateDistance ++ ;
                                }
                            }
                            if(thisMonthDateDistance<=laterMonthDateDistance){
                                resultStartDate=preDays;
                            }else{
                                resultStartDate=laterDays;
                            }
                        }
                    }
                }else{
                    //非月频只向前寻找

                    List<String> tradingDayList = indicatorCalcTimeRangeDto.getPreDays();

                    // Non-monthly frequencies only look backward. The first entry of getPreDays
                    // that has a nav becomes the start date, so list order again sets which
                    // earlier day is preferred.
                    for(String tradingDay:tradingDayList){
                        startNav = secNavMap.get(tradingDay);
                        if(startNav!=null){
                            resultStartDate = tradingDay;
                            break;
                        }
                    }
                }

            }
            //仍未找到有效开始日期
            if(resultStartDate==null){

                // firstDate is the date of secNavList's first element, which is the earliest nav
                // when the list is sorted.
                String firstDate = null;
                if(secNavList!=null && secNavList.size()>0){
                    firstDate = secNavList.get(0).getDate();
                }

                //非趋势图时，只有今年以来且首个净值日期不早于开始日期才沿用开始日期
                if(!isTrend
                        && !(timeRange==TimeRange.FromThisYear && StringUtils.isNotEmpty(firstDate) && firstDate.compareTo(startDate)>=0)){
                    return new ArrayList<>();
                }else{
                    resultStartDate=startDate;
                }
            }

        }
        // The chosen start date is written back into the caller's dto, so getStartDate afterwards
        // returns the matched date, which can differ from the one requested.
        indicatorCalcTimeRangeDto.setStartDate(resultStartDate);
        List<DateValue> validSecNavList = new ArrayList<>();
        //根据起止日期获取下标
        Integer endIndex = getMostLeftLessNav(dateList, endDate);
        Integer startIndex = -1;
        if(timeRange!=TimeRange.Custom){
            // Non-Custom ranges start at the first nav on or after the start date. If every nav is
            // earlier, this returns the last index, which then fails the check below.
            startIndex = getMostRightThanNav(dateList, resultStartDate);
        }else{
            // Custom ranges start at the last nav on or before the start date. Example: with navs
            // on 01-02 and 01-05 and a custom start of 01-03, this gives the 01-02 index, whereas
            // the other ranges would give 01-05.
            startIndex = getMostLeftLessNav(dateList, resultStartDate);
        }

        // A slice needs at least two navs, so a single point (startIndex equal to endIndex) also
        // yields an empty list.
        if(startIndex==-1||endIndex==-1||startIndex.intValue()>=endIndex.intValue()){
            return new ArrayList<>();
        }
        // The slice holds the same DateValue objects as secNavList, so the isvalid updates below
        // change the objects still stored in allNavMap.
        List<DateValue> dateValues = secNavList.subList(startIndex, endIndex+1);
        //首尾两项强制视为有效点，只保留有效点


        if(dateValues.size()==0){
            return dateValues;
        }
        // The first and last points are forced valid, so the result always starts and ends at the
        // range bounds even if they were flagged invalid. Interior points keep their own flag.
        if(dateValues.get(0).getIsvalid()==null || dateValues.get(0).getIsvalid().intValue()==0){
            dateValues.get(0).setIsvalid(1);
        }
        if(dateValues.get(dateValues.size()-1).getIsvalid()==null || dateValues.get(dateValues.size()-1).getIsvalid().intValue()==0){
            dateValues.get(dateValues.size()-1).setIsvalid(1);
        }
        DateValue validSecNav;
        // Only points flagged 1 are kept; null flags are dropped. Each kept point is copied into a
        // new DateValue, so the returned list can be changed without touching allNavMap.
        for (DateValue dateValue : dateValues) {
            if (dateValue.getIsvalid() != null && dateValue.getIsvalid() == 1) {
                validSecNav = new DateValue();
                validSecNav.setIsvalid(dateValue.getIsvalid());
                validSecNav.setValue(dateValue.getValue());
                validSecNav.setDate(dateValue.getDate());
                validSecNavList.add(validSecNav);
            }
        }

        return validSecNavList;
    }

    /**
     * 获取有效净值日期组
     *
     * @return items
     */
    public static List<String> getValidSecNavDateList(List<DateValue> navList) {
        // The dates are sorted as strings, which is chronological for a fixed-width, zero-padded
        // date format, whatever order navList is in.
        List<String> validSecNavDateList = new ArrayList<>();
        for (DateValue dateValue : navList) {
            validSecNavDateList.add(dateValue.getDate());
        }
        Collections.sort(validSecNavDateList);
        return validSecNavDateList;
    }

    /**
     * 过滤其它证券净值
     *
     * @param navList       净值原始数据
     * @param dateList      需要匹配的日期列表
     * @param isTrendIndex  是否为趋势指标
     * @return items
     */
    public static List<DateValue> filterOtherNav(List<DateValue> navList, List<String> dateList, boolean isTrendIndex) {
        // A null or empty navList yields an empty list, not a list of null-valued dates, even when
        // dateList is non-empty.
        if (null == navList || navList.size() <= 0) {
            return new ArrayList<>();
        }
        // Values are looked up by exact date; if navList repeats a date, the later entry wins.
        Map<String, DateValue> dateNavMap = new HashMap<>();
        DateValue dateValue;
        //填充工具map
        for (DateValue nav : navList) {
            dateNavMap.put(nav.getDate(), nav);
        }
        //结果list
        List<DateValue> validNavList = new ArrayList<>();

        // The result has exactly one entry per dateList entry, in dateList order and each flagged
        // valid, so it lines up index by index with the date list.
        for (int i = 0; i < dateList.size(); i++) {

            dateValue = new DateValue();
            dateValue.setDate(dateList.get(i));
            //如果日期没有值-->找前一个有值的日期值
            Double value = null;

            // An exact match uses its own value. Otherwise a non-trend series carries forward the
            // last nav on or before the date, while a trend series does this only for its first
            // date and leaves later gaps null. Example: with navs on 01-02 and 01-04 and dates
            // 01-02, 01-03, 01-04, non-trend takes the values of 01-02, 01-02 and 01-04; trend
            // takes 01-02, null and 01-04.
            if (dateNavMap.containsKey(dateList.get(i))) {
                value = dateNavMap.get(dateList.get(i)).getValue();
            } else if (!isTrendIndex || i == 0) {
                //趋势指标除第一个日期外无需填充
                DateValue lessDateValue = getMostLeftNoLessNav(navList, dateList.get(i));
                // getMostLeftNoLessNav binary-searches navList, so navList must be sorted by
                // ascending date. With no earlier nav, it returns a DateValue whose value is null,
                // so this date's value stays null.
                value = lessDateValue.getValue();
            }
            dateValue.setValue(value);
            dateValue.setIsvalid(1);
            validNavList.add(dateValue);
        }
        return validNavList;
    }

    /**
     * 获取日期小于等于目标日期的最后一个净值
     *
     * @param navList 匹配源
     * @param date    日期
     * @return item
     */
    private static DateValue getMostLeftNoLessNav(List<DateValue> navList, String date) {
        if (navList == null || navList.size() == 0) {
            return new DateValue();
        }
        // Binary search that keeps ans at the last index whose date is on or before the target; an
        // entry with a null date is treated as later than any target. Example: dates 01-01, 01-03
        // and 01-05 with target 01-04 end with ans 1 (01-03). The list's own element is returned,
        // not a copy.
        int L = 0;
        int R = navList.size() - 1;
        int mid;
        int ans = -1;
        while (L <= R) {
            mid = (L + R) / 2;
            if (navList.get(mid).getDate() != null && navList.get(mid).getDate().compareTo(date) <= 0) {
                ans = mid;
                L = mid + 1;
            } else {
                R = mid - 1;
            }
        }
        // When every date is later than the target, a new DateValue with the target date and a
        // null value is returned in place of null.
        return ans == -1 ? new DateValue(date, null) : navList.get(ans);
    }
    /**
     * 获取日期小于等于目标日期的最后一个下标
     *
     * @param dateList 日期列表
     * @param date 当前匹配日期
     * @return 日期对应下标
     */
    public static Integer getMostLeftLessNav(List<String> dateList, String date) {
        // An empty list gives the same -1 as "no date on or before the target".
        if (dateList == null || dateList.size() == 0) {
            return -1;
        }
        // The same search on plain strings: ans ends at the last index whose date is <= the
        // target, or -1 if the first date is already later. Example: 01-02, 01-05 and 01-09 with
        // target 01-06 end at 1, and target 01-01 returns -1. Null entries count as later than the
        // target.
        int L = 0;
        int R = dateList.size() - 1;
        int mid;
        int ans = -1;
        while (L <= R) {
            mid = (L + R) / 2;
            if (dateList.get(mid) != null && dateList.get(mid).compareTo(date) <= 0) {
                ans = mid;
                L = mid + 1;
            } else {
                R = mid - 1;
            }
        }
        return ans;
    }

    /**
     * 得到第一个大于等于给出日期的下标，都小于给出日期时返回最后一个下标
     *
     * @param dateList 已排序的日期列表
     * @param date     目标日期
     * @return index
     */
    public static Integer getMostRightThanNav(List<String> dateList, String date) {
        // -1 is returned only for a null or empty list; every other case returns a real index.
        if (dateList == null || Objects.requireNonNull(dateList).size() == 0) {
            return -1;
        }
        // If every date is before the target, the last index is returned instead of a not-found
        // value. This check also ensures an answer exists within the range the loop searches.
        if (dateList.get(dateList.size() - 1).compareTo(date) < 0) {
            return dateList.size() - 1;
        }
        int low = 0;
        int high = dateList.size() - 1;
        int mid;
        // Lower-bound search: the answer stays within [low, high] and the loop stops when they
        // meet. Example: 01-02, 01-05 and 01-09 with target 01-06 has mid 1 (01-05 < target),
        // which sets low to 2 and ends the loop, returning 2. Target 01-05 returns 1 and target
        // 01-01 returns 0.
        while (low < high) {
            mid = low + (high - low) / 2;
            if (dateList.get(mid).compareTo(date) < 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }



    /**
     * 获取收益率
     *
     * @param navList             有效净值列表
     * @param benchmarkRetList    业绩比较基准 当日收益率
     * @param riskFreeDateRetMap  无风险收益率 当日收益率
     * @param strategyDateRetMap  策略收益率 当日收益率
     * @return items
     */
    public static List<CompoundRet> getRet(List<DateValue> navList, List<CompoundRet> benchmarkRetList, Map<String, CompoundRet> riskFreeDateRetMap, Map<String, CompoundRet> strategyDateRetMap) {
        // Non-trend mode: each return is measured against the previous nav, and the first entry
        // has a null fund return.
        return getRet(navList, benchmarkRetList, riskFreeDateRetMap, strategyDateRetMap, false);
    }

    /**
     * 根据净值列表获取每日收益率
     *
     * @param navList            有效日期列表
     * @param benchmarkRetList    业绩比较基准 当日收益率
     * @param riskFreeDateRetMap 无风险收益率
     * @param strategyDateRetMap 策略收益率
     * @param isTrend            是否为趋势图 (趋势图第一个净值为空 那么值为空 否则是0)
     * @return items
     */
    public static List<CompoundRet> getRet(List<DateValue> navList, List<CompoundRet> benchmarkRetList, Map<String, CompoundRet> riskFreeDateRetMap, Map<String, CompoundRet> strategyDateRetMap, Boolean isTrend) {
        List<CompoundRet> retList = new ArrayList<>();

        if (navList == null || navList.size() == 0) {
            return retList;
        }
        // Sorts the caller's navList in place by date before computing returns; an entry with a
        // null date fails the comparator.
        Collections.sort(navList, new Comparator<DateValue>() {
            @Override
            public int compare(DateValue o1, DateValue o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });
        // Benchmark returns are matched by endDate; with duplicate endDates the last one wins.
        Map<String, CompoundRet> benchmarkRetMap = new HashMap<>();
        if (benchmarkRetList != null) {
            for (CompoundRet benchmarkRet : benchmarkRetList) {
                benchmarkRetMap.put(benchmarkRet.getEndDate(), benchmarkRet);
            }
        }
        // preNav starts at 0 so that, in trend mode, the zero check at the end of the loop takes
        // the first nav as the base.
        Double preNav = 0D;
        String date;
        for (int i = 0; i < navList.size(); i++) {
            CompoundRet compoundRet = new CompoundRet();
            // The first entry has no previous nav. In trend mode it gets 0 when its own value
            // exists; otherwise ret stays null.
            Double ret = null;
            //如果是趋势第一个需要单独处理
            if (i == 0 && isTrend && navList.get(0).getValue() != null) {
                ret = 0d;
            }
            date = navList.get(i).getDate();
            compoundRet.setEndDate(date);
            // For later entries a return exists only when both the base and the current nav are
            // non-null. Risk-free, strategy and benchmark returns are attached only in that case
            // and stay unset otherwise.
            if (i != 0) {
                Double nav = navList.get(i).getValue();
                if (null != preNav && nav != null) {
                    //double 运算精度问题
                    BigDecimal preNavBigDecimal = new BigDecimal(preNav.toString());
                    BigDecimal navBigDecimal = new BigDecimal(nav.toString());
                    BigDecimal bigDecimalRet = BigDecimalUtils.subtract(BigDecimalUtils.divide(navBigDecimal,preNavBigDecimal),new BigDecimal("1"));
                    if(null!= bigDecimalRet){
                        ret = bigDecimalRet.doubleValue();
                    }

                    if (null != riskFreeDateRetMap) {
                        compoundRet.setRetOfRf(riskFreeDateRetMap.get(date) != null ? riskFreeDateRetMap.get(date).getRetOfFund() : null);
                    }
                    if (null != strategyDateRetMap) {
                        compoundRet.setRetOfStg(strategyDateRetMap.get(date) != null ? strategyDateRetMap.get(date).getRetOfFund() : null);
                    }
                    if (benchmarkRetList != null) {
                        compoundRet.setRetOfBmk(benchmarkRetMap.get(date) != null ? benchmarkRetMap.get(date).getRetOfFund() : null);
                    }
                }
            }
            compoundRet.setRetOfFund(ret);
            retList.add(compoundRet);
            // In trend mode preNav changes only while it is null or zero, so it locks onto the
            // first non-null, non-zero nav and every return is cumulative from that base.
            // Otherwise preNav is the previous nav. Example: navs 1.0, 1.1 and 1.21 give 0, 0.1
            // and 0.21 in trend mode, but null, 0.1 and 0.1 otherwise.
            if (isTrend) {
                if (preNav == null || preNav.compareTo(0D) == 0) {
                    preNav = navList.get(i).getValue();
                }
            } else {
                preNav = navList.get(i).getValue() ;
            }
        }
        return retList;
    }

    /**
     * 计算超额收益(几何)
     *
     * @param secRetList       证券收益率列表
     * @param benchmarkRetList 基准收益率列表
     * @return items
     */
    public static List<CompoundRet> calcExtraRetGeo(List<CompoundRet> secRetList, List<CompoundRet> benchmarkRetList) {
        // The output has one entry per secRetList entry, in the same order, with the benchmark
        // looked up by endDate.
        List<CompoundRet> extraRetAriList = new ArrayList<>();
        Double secRet;
        CompoundRet extraRetAri;
        Map<String, CompoundRet> benchmarkRetMap = new HashMap<>();
        for (CompoundRet compoundRet : benchmarkRetList) {
            benchmarkRetMap.put(compoundRet.getEndDate(), compoundRet);
        }
        for (CompoundRet compoundRet : secRetList) {
            extraRetAri = new CompoundRet();
            secRet = compoundRet.getRetOfFund();
            CompoundRet benchmarkRetDto = benchmarkRetMap.get(compoundRet.getEndDate());
            // A missing benchmark date, a null security return or a null benchmark return gives a
            // null excess return for that date rather than skipping it.
            if (null == benchmarkRetDto || null == secRet || benchmarkRetDto.getRetOfFund() == null) {
                extraRetAri.setEndDate(compoundRet.getEndDate());
                extraRetAri.setRetOfFund(null);
                extraRetAriList.add(extraRetAri);
                continue;
            }
            // A benchmark return of exactly -1 cannot be divided by and yields 0 for that date.
            if (benchmarkRetDto.getRetOfFund().compareTo(-1D) == 0) {
                extraRetAri.setEndDate(compoundRet.getEndDate());
                extraRetAri.setRetOfFund(0D);
                extraRetAriList.add(extraRetAri);
                continue;
            }

            //准确计算
            Double molecule = secRet + 1 ;
            Double denominator =  benchmarkRetDto.getRetOfFund() + 1 ;
            Double benchmarkRet = BigDecimalUtils.subtract(BigDecimalUtils.divide(new BigDecimal(molecule),new BigDecimal(denominator)),new BigDecimal("1")).doubleValue() ;

            extraRetAri.setEndDate(compoundRet.getEndDate());
            extraRetAri.setRetOfFund(benchmarkRet);
            extraRetAriList.add(extraRetAri);
        }
        return extraRetAriList;
    }

    /**
     * 获取趋势图数据
     *
     * @param indicatorCalcPropertyDto 需要获取趋势图的净值
     */
    public static void getTrendData(IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        // trendTypeList decides which series are built. Each type writes its values into the
        // security's trendValueMap under its own key.
        List<TrendType> trendTypeList = indicatorCalcPropertyDto.getIndicatorCalcReq().getTrendTypeList();
        // 区分固收匹配和普通匹配不同点.
        List<CompoundRet> benchmarkRetList = null;
        // With a fixed-income rate set, the benchmark becomes a constant series: each date of the
        // security's current retList gets fixedIncome / 100 as its return, so a rate of 3 gives
        // 0.03 on every date. The dates come from retList as it stands before the loop.
        if(null != indicatorCalcPropertyDto.getIndicatorCalcReq().getFixedIncome()){
            benchmarkRetList = new ArrayList<>();
            List<CompoundRet> retList = indicatorCalcPropertyDto.getSecData().getRetList();
            for(CompoundRet ret:retList){
                CompoundRet bRet = new CompoundRet();
                bRet.setEndDate(ret.getEndDate());
                bRet.setRetOfFund( BigDecimalUtils.divide(indicatorCalcPropertyDto.getIndicatorCalcReq().getFixedIncome(),new BigDecimal("100")).doubleValue());
                benchmarkRetList.add(bRet);
            }

        }else{
            // This reference is taken once, before the loop. The benchmark Ret step below stores a
            // new list in benchmarkData, but ExtraRetAri and ExtraRetGeo keep reading the list
            // captured here.
            benchmarkRetList = indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkRetList();
        }
        // The order of trendTypeList matters. Nav replaces secData's navList, OrigNav its
        // oriNavList, and Ret replaces retList, and later entries read those replaced lists.
        for (TrendType trendType : trendTypeList) {
            // The factory supplies the Trend for each type. Which of the three arguments are
            // filled (date list, security series, benchmark series) varies by type, and the others
            // are passed as null.
            TrendFactory trendFactory = TrendFactory.getInstance();
            Trend trend = trendFactory.get(trendType);
            List<Double> trendList;
            if (TrendType.Nav == trendType) {//单位净值
                List<DateValue> navList = trend.getDateValueTrend(null, indicatorCalcPropertyDto.getSecData().getNavList(), null);
                indicatorCalcPropertyDto.getSecData().setNavList(navList);
                //封装每日值且不带日期
                trendList = datevalueToDouble(navList);
                // Only the values are stored, in list order, so position i matches the date at
                // position i of the new navList.
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.Ret == trendType) {//区间收益率
                List<CompoundRet> retList = trend.getCompoundRetTrend(indicatorCalcPropertyDto.getSecData().getNavList(), null, null);
                indicatorCalcPropertyDto.getSecData().setRetList(retList);
                //封装每日值且不带日期
                trendList = compoundRetToDouble(retList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.ExtraNav == trendType) {//超额单位净值
                // ExtraNav reads the benchmark nav list before this iteration's benchmark section
                // below replaces it with the Nav trend.
                List<DateValue> extraNavList = trend.getDateValueTrend(null, indicatorCalcPropertyDto.getSecData().getNavList(), indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList());
                indicatorCalcPropertyDto.getSecData().setExtraNavList(extraNavList);
                //封装每日值且不带日期
                trendList = datevalueToDouble(extraNavList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.ExtraRetAri == trendType) {//超额收益率（算术）

                // ExtraRetAri and ExtraRetGeo pass the same inputs. They differ only in the Trend
                // the factory returns and in the secData field that stores the result.
                List<CompoundRet> extraRetList = trend.getCompoundRetTrend(null, indicatorCalcPropertyDto.getSecData().getRetList(), benchmarkRetList);
                indicatorCalcPropertyDto.getSecData().setExtraRetAriList(extraRetList);
                //封装每日值且不带日期
                trendList = compoundRetToDouble(extraRetList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.ExtraRetGeo == trendType) {//超额收益率（几何）
                List<CompoundRet> extraRetList = trend.getCompoundRetTrend(null, indicatorCalcPropertyDto.getSecData().getRetList(), benchmarkRetList);
                indicatorCalcPropertyDto.getSecData().setExtraRetGeoList(extraRetList);
                //封装每日值且不带日期
                trendList = compoundRetToDouble(extraRetList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.DrawdownTrend == trendType) {//回撤曲线
                // DrawdownTrend and ExtraDrawdownTrend both call setDrawdownList, so when both are
                // requested the later one in trendTypeList replaces the earlier list. Their
                // trendValueMap entries stay separate.
                List<DateValue> drawDownValueList = trend.getDateValueTrend(indicatorCalcPropertyDto.getDateList(), indicatorCalcPropertyDto.getSecData().getNavList(), null);
                indicatorCalcPropertyDto.getSecData().setDrawdownList(drawDownValueList);
                //封装每日值且不带日期
                trendList = datevalueToDouble(drawDownValueList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.ExtraDrawdownTrend == trendType) {//超额回撤曲线
                List<DateValue> extraDrawDownValueList = trend.getDateValueTrend(indicatorCalcPropertyDto.getDateList(), indicatorCalcPropertyDto.getSecData().getNavList(), indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList());
                indicatorCalcPropertyDto.getSecData().setDrawdownList(extraDrawDownValueList);
                //封装每日值且不带日期
                trendList = datevalueToDouble(extraDrawDownValueList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.NetValueChange == trendType) {//单位净值涨跌幅
                // NetValueChange only fills trendValueMap: no secData list is replaced, and the
                // benchmark section below has no branch for it.
                List<CompoundRet> netValueChangeList = trend.getCompoundRetTrend(indicatorCalcPropertyDto.getSecData().getNavList(), null, null);
                trendList = compoundRetToDouble(netValueChangeList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            } else if (TrendType.OrigNav == trendType) {//原始单位净值
                // OrigNav works on oriNavList and leaves navList untouched.
                List<DateValue> navList = trend.getDateValueTrend(null, indicatorCalcPropertyDto.getSecData().getOriNavList(), null);
                indicatorCalcPropertyDto.getSecData().setOriNavList(navList);
                //封装每日值且不带日期
                trendList = datevalueToDouble(navList);
                indicatorCalcPropertyDto.getSecData().getTrendValueMap().put(trendType, trendList);
            }
            /*-------------- 上面是证券相关，下面是基准、指数等相关-----------------*/
            List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
            // ExtraNav also runs the plain Nav trend on the benchmark and indexes, storing it
            // under TrendType.Nav. When both Nav and ExtraNav are requested, the second run starts
            // from lists the first run has already replaced.
            if (TrendType.Nav == trendType || TrendType.ExtraNav == trendType) {//单位净值(基准、指数)
                Trend navTrend = trendFactory.get(TrendType.Nav);
                List<DateValue> benchmarkNavList = navTrend.getDateValueTrend(null, indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), null);
                indicatorCalcPropertyDto.getBenchmarkData().setBenchmarkNavList(benchmarkNavList);
                //封装每日值且不带日期
                List<Double> benchmarkTrendList = datevalueToDouble(benchmarkNavList);
                indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkTrendValueMap().put(TrendType.Nav, benchmarkTrendList);
                // A fresh map is built from indexIdList and replaces indexNavMap at the end, so
                // ids not in indexIdList drop out of it.
                Map<String, List<DateValue>> indexNavMap = new HashMap<>();
                for (String index : indexIdList) {//遍历指数
                    List<DateValue> indexNavList = navTrend.getDateValueTrend(null, indicatorCalcPropertyDto.getIndexData().getIndexNavMap().get(index), null);
                    indexNavMap.put(index, indexNavList);
                    List<Double> indexTrendList = datevalueToDouble(indexNavList);
                    Map<String, Map<TrendType, List<Double>>> indexTrendValueMapMap = indicatorCalcPropertyDto.getIndexData().getIndexTrendValueMap();
                    // Each index has one inner map of trend values, created on first use and
                    // extended afterwards, so values for several trend types accumulate per index
                    // across iterations.
                    if (indexTrendValueMapMap.containsKey(index)) {
                        indexTrendValueMapMap.get(index).put(TrendType.Nav, indexTrendList);
                    } else {
                        Map<TrendType, List<Double>> indexTrendValueMap = new HashMap<>();
                        indexTrendValueMap.put(TrendType.Nav, indexTrendList);
                        indexTrendValueMapMap.put(index, indexTrendValueMap);
                    }
                }
                indicatorCalcPropertyDto.getIndexData().setIndexNavMap(indexNavMap);
            } else if (TrendType.Ret == trendType || TrendType.ExtraRetAri == trendType || TrendType.ExtraRetGeo == trendType) {//区间收益率(基准、指数)
                Trend retTrend = trendFactory.get(TrendType.Ret);
                List<CompoundRet> retList = retTrend.getCompoundRetTrend(indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), null, null);
                indicatorCalcPropertyDto.getBenchmarkData().setBenchmarkRetList(retList);
                //封装每日值且不带日期
                List<Double> benchmarkTrendList = compoundRetToDouble(retList);
                indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkTrendValueMap().put(TrendType.Ret, benchmarkTrendList);
                Map<String, List<CompoundRet>> indexRetListMap = new HashMap<>();
                for (String index : indexIdList) {//遍历指数
                    List<CompoundRet> indexRetList = retTrend.getCompoundRetTrend(indicatorCalcPropertyDto.getIndexData().getIndexNavMap().get(index), null, null);
                    indexRetListMap.put(index, indexRetList);
                    List<Double> indexTrendList = compoundRetToDouble(indexRetList);
                    Map<String, Map<TrendType, List<Double>>> indexTrendValueMapMap = indicatorCalcPropertyDto.getIndexData().getIndexTrendValueMap();
                    if (indexTrendValueMapMap.containsKey(index)) {
                        indexTrendValueMapMap.get(index).put(TrendType.Ret, indexTrendList);
                    } else {
                        Map<TrendType, List<Double>> indexTrendValueMap = new HashMap<>();
                        indexTrendValueMap.put(TrendType.Ret, indexTrendList);
                        indexTrendValueMapMap.put(index, indexTrendValueMap);
                    }
                }
                indicatorCalcPropertyDto.getIndexData().setIndexRetListMap(indexRetListMap);
            } else if (TrendType.DrawdownTrend == trendType || TrendType.ExtraDrawdownTrend == trendType) {//回撤（基准、指数）
                Trend drawdownTrendTrend = trendFactory.get(TrendType.DrawdownTrend);
                List<DateValue> benchmarkDrawDownValueList = drawdownTrendTrend.getDateValueTrend(indicatorCalcPropertyDto.getDateList(), indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), null);
                indicatorCalcPropertyDto.getBenchmarkData().setBenchmarkDrawdown(benchmarkDrawDownValueList);
                //封装每日值且不带日期
                List<Double> benchmarkTrendList = datevalueToDouble(benchmarkDrawDownValueList);
                indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkTrendValueMap().put(TrendType.DrawdownTrend, benchmarkTrendList);
                Map<String, List<DateValue>> indexDrawdownMap = new HashMap<>();
                for (String index : indexIdList) {//遍历指数
                    List<DateValue> indexDrawDownValueList = drawdownTrendTrend.getDateValueTrend(indicatorCalcPropertyDto.getDateList(), indicatorCalcPropertyDto.getIndexData().getIndexNavMap().get(index), null);
                    indexDrawdownMap.put(index, indexDrawDownValueList);
                    List<Double> indexTrendList = datevalueToDouble(indexDrawDownValueList);
                    Map<String, Map<TrendType, List<Double>>> indexTrendValueMapMap = indicatorCalcPropertyDto.getIndexData().getIndexTrendValueMap();
                    if (indexTrendValueMapMap.containsKey(index)) {
                        indexTrendValueMapMap.get(index).put(TrendType.DrawdownTrend, indexTrendList);
                    } else {
                        Map<TrendType, List<Double>> indexTrendValueMap = new HashMap<>();
                        indexTrendValueMap.put(TrendType.DrawdownTrend, indexTrendList);
                        indexTrendValueMapMap.put(index, indexTrendValueMap);
                    }
                }
                indicatorCalcPropertyDto.getIndexData().setIndexDrawdownMap(indexDrawdownMap);
            } else if (TrendType.OrigNav == trendType) {//原始单位净值（基准、指数）
                // OrigNav applies the Nav trend to the original benchmark and index lists and
                // replaces oriBenchmarkNavList and oriIndexNavMap, leaving the plain nav lists
                // alone.
                Trend navTrend = trendFactory.get(TrendType.Nav);
                List<DateValue> benchmarkNavList = navTrend.getDateValueTrend(null, indicatorCalcPropertyDto.getBenchmarkData().getOriBenchmarkNavList(), null);
                indicatorCalcPropertyDto.getBenchmarkData().setOriBenchmarkNavList(benchmarkNavList);
                //封装每日值且不带日期
                List<Double> benchmarkTrendList = datevalueToDouble(benchmarkNavList);
                indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkTrendValueMap().put(TrendType.OrigNav, benchmarkTrendList);
                Map<String, List<DateValue>> indexNavMap = new HashMap<>();
                for (String index : indexIdList) {//遍历指数
                    List<DateValue> indexNavList = navTrend.getDateValueTrend(null, indicatorCalcPropertyDto.getIndexData().getOriIndexNavMap().get(index), null);
                    indexNavMap.put(index, indexNavList);
                    List<Double> indexTrendList = datevalueToDouble(indexNavList);
                    Map<String, Map<TrendType, List<Double>>> indexTrendValueMapMap = indicatorCalcPropertyDto.getIndexData().getIndexTrendValueMap();
                    if (indexTrendValueMapMap.containsKey(index)) {
                        indexTrendValueMapMap.get(index).put(TrendType.OrigNav, indexTrendList);
                    } else {
                        Map<TrendType, List<Double>> indexTrendValueMap = new HashMap<>();
                        indexTrendValueMap.put(TrendType.OrigNav, indexTrendList);
                        indexTrendValueMapMap.put(index, indexTrendValueMap);
                    }
                }
                indicatorCalcPropertyDto.getIndexData().setOriIndexNavMap(indexNavMap);
            }

        }

    }

    /**
     * 单位净值归一化(f(X) = X / X[0])
     *
     * @param dateValueList 需要归一化的DateValue数据
     * @return 归一化的DateValue数据
     */
    public static List<DateValue> navNormalize(List<DateValue> dateValueList) {
        // Each output value is the input divided by the first non-null, non-zero input. Null or
        // zero inputs become 0 and never become the base. Example: null, 2, 3 and 4 become 0, 1,
        // 1.5 and 2. Dates and flags are copied into new objects, so the input list is not
        // changed.
        Double firstValue = null;
        List<DateValue> navNormalizeList = new ArrayList<>();
        DateValue navNormalize;
        for (DateValue dateValue : dateValueList) {
            navNormalize = new DateValue();
            navNormalize.setDate(dateValue.getDate());
            navNormalize.setIsvalid(dateValue.getIsvalid());
            if(dateValue.getValue()==null ||dateValue.getValue().compareTo(0D)==0){
                navNormalize.setValue(0D);
            }else{
                if (firstValue == null) {
                    firstValue = dateValue.getValue();
                }
                navNormalize.setValue(dateValue.getValue() / firstValue);
            }
            navNormalizeList.add(navNormalize);
        }
        return navNormalizeList;
    }

    /**
     * DateValue列表转List<Double>
     *
     * @param dateValueList 需要转换的
     * @return 转换值
     */
    private static List<Double> datevalueToDouble(List<DateValue> dateValueList) {
        // Values are kept in order, nulls included, so index i still matches the date at index i
        // of the source list.
        List<Double> doubles = new ArrayList<>();
        for (DateValue dateValue : dateValueList) {
            doubles.add(dateValue.getValue());
        }
        return doubles;
    }

    /**
     * compoundRet列表转List<Double>
     * @param list 需要转换的
     * @return 转换值
     */
    private static List<Double> compoundRetToDouble(List<CompoundRet> list) {
        // Only retOfFund is kept, with nulls left in place; the benchmark, risk-free and strategy
        // returns are dropped.
        List<Double> doubles = new ArrayList<>();
        for (CompoundRet compoundRet : list) {
            doubles.add(compoundRet.getRetOfFund());
        }
        return doubles;
    }
}
