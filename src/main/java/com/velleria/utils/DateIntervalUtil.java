/*
 * Turns a date-interval request and a date-ordered series of dated values into a list of
 * IndicatorCalcTimeRangeDto windows, each with a start, an end, an id and a TimeRange.
 * getIndicatorCalcTimeRangeDto is the entry point. It keeps the valid points, resolves the end
 * date and then the start date from request keywords, lifts the start to the first data date, and
 * hands off to one builder chosen by DateIntervalType. The builders cover rolling windows over
 * trade-date points, fixed month windows that roll forward, trailing windows that share one end,
 * explicit intervals, and sets of preset TimeRanges. Dates are mostly yyyy-MM-dd strings, and
 * ordering is done by string comparison, which matches calendar order only in that form.
 */
package com.velleria.utils;

import com.velleria.common.cache.CaffeineLocalCache;
import com.velleria.common.pojo.IndexesTradeDateDo;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.dto.indicator.DateIntervalDto;
import com.velleria.common.pojo.dto.time.TimeIntervalDto;
import com.velleria.common.pojo.enums.DateIntervalType;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.timerange.TimeRangeFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no fields; each method works only from its arguments and the static helpers it calls.
 */
public class DateIntervalUtil {


    /**
     * Builds back-to-back windows whose ends are rolling points of navList at rollingFrequency.
     * The first valid point on or after startDateStr opens the first window, and each later
     * accepted point closes the current window and opens the next. Points are capped at
     * endDateStr, and the walk stops once that cap is reached. Weekly windows take the yearWeek of
     * the trade-date record for their end; other frequencies take the yearmonth of the record five
     * days before the end. A non-empty id replaces those ids on every window.
     */
    public static List<IndicatorCalcTimeRangeDto> getDefualtRollingInterval(String startDateStr, String endDateStr,
                                                         Frequency rollingFrequency,
                                                         List<DateValue> navList,
                                                         List<IndexesTradeDateDo> indexesTradeDateDoList,String id) {


        List<DateValue> dateValues = NavUtil.filterDefaultRollingFrequencyNav(navList, indexesTradeDateDoList, rollingFrequency, endDateStr);
        // A null or empty start, which getDateByDataPointReq returns when no rule matches, yields
        // no windows.
        if (StringUtils.isEmpty(startDateStr)) {
            return new ArrayList<>();
        }
        // Trade-date records are keyed by parsed date, so a window's id can be found from its end
        // date, or from the date five days earlier, without a search; a repeated trade date keeps
        // the last record.
        Map<Date, IndexesTradeDateDo> tradeDateDoMap = new HashMap<>();
        for (IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
            tradeDateDoMap.put(DateUtil.StringToDate(indexesTradeDateDo.getTradeDate(), "yyyy-MM-dd"), indexesTradeDateDo);
        }
        List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = new ArrayList<>();
        // start holds the open window's start. inInterval stays false until a valid point on or
        // after startDateStr appears, and that point only opens a window, never closes one.
        String start = "";
        boolean inInterval = false;
        for (DateValue dateValue : dateValues) {
            // Only points marked 1 take part; the others are passed over without moving start.
            if (dateValue.getIsvalid() != 1) continue;
            String dateStr = dateValue.getDate();
            if (!inInterval) {
                if (dateStr.compareTo(startDateStr) >= 0) {
                    start = dateStr;
                    inInterval = true;
                }
                continue;
            }
            // A point past the end is cut back to endDateStr, so a window that would reach beyond
            // it is closed exactly there; if that leaves it no later than start, the point is
            // skipped.
            if (dateStr.compareTo(endDateStr) >= 0) dateStr = endDateStr;
            if (start.compareTo(dateStr) >= 0) continue;
            //处理每月滚动情况  防止出现跳月的情况发生   取前5个自然日的日期所在月份进行比较 如果待计算的日期和开始日期处于同一个月 则进行下次循环
            if (rollingFrequency!=Frequency.Weekly){
                // Example: start 2023-01-31 and point 2023-02-03 shift to 2023-01-26 and
                // 2023-01-29, both in 2023-01, so the point is skipped; point 2023-02-28 shifts to
                // 2023-02-23, a new month, so it closes the window. A point in the first five days
                // of a month thus counts toward the month before.
                Date dateStrMonthDate = DateUtil.addDay(dateStr,-5,"yyyy-MM-dd");
                Date startMonthDate = DateUtil.addDay(start,-5,"yyyy-MM-dd");
                String dateStrMonth = DateUtil.DateToString(dateStrMonthDate,"yyyy-MM");
                String startMonth = DateUtil.DateToString(startMonthDate,"yyyy-MM");
                if (dateStrMonth.equals(startMonth)){
                    continue;
                }
            }
            //处理每周滚动情况  防止出现跳周的情况发生   如果待计算的日期和开始日期处于同一个周 则进行下次循环
            else{
                // Weekly points are compared by the year-week string the cache gives for each
                // date; a second point in the same week as start is skipped.
                String dateStrYearWeek = CaffeineLocalCache.getYearWeekByDate(dateStr);
                String startYearWeek = CaffeineLocalCache.getYearWeekByDate(start);
                if (dateStrYearWeek.equals(startYearWeek)){
                    continue;
                }
            }
            IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto = new IndicatorCalcTimeRangeDto();
            if (rollingFrequency == Frequency.Weekly) {
                Date endDate = DateUtil.StringToDate(dateStr, "yyyy-MM-dd");
                // A window is dropped when no trade-date record exists for its end date; start is
                // not moved, so the next accepted point opens a longer window.
                if (tradeDateDoMap.get(endDate) == null) continue;
                if (StringUtils.isEmpty(id)) {
                    indicatorCalcTimeRangeDto.setId(tradeDateDoMap.get(endDate).getYearWeek());
                } else {
                    indicatorCalcTimeRangeDto.setId(id);
                }
            } else {
                // The same five-day shift picks the record whose yearmonth names the window; a
                // missing record drops the window and leaves start unchanged.
                Date monthDate = DateUtil.addDay(dateStr, -5, "yyyy-MM-dd");
                if (tradeDateDoMap.get(monthDate) == null) continue;
                if (StringUtils.isEmpty(id)) {
                    indicatorCalcTimeRangeDto.setId(tradeDateDoMap.get(monthDate).getYearmonth());
                } else {
                    indicatorCalcTimeRangeDto.setId(id);
                }
            }
            indicatorCalcTimeRangeDto.setStartDate(start);
            indicatorCalcTimeRangeDto.setEndDate(dateStr);
            //默认滚动时间区间  TimeRange默认时间为 ：近滚动周   近滚动月  近滚动季度  近滚动年
            if (rollingFrequency==Frequency.Weekly){
                indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Last1Week);
            }else if (rollingFrequency==Frequency.Monthly ) {
                indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Last1Month);
            }else if (rollingFrequency==Frequency.Quarterly ){
                indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Last3Months);
            }else if (rollingFrequency==Frequency.Annually  ) {
                indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Last1Year);
            }
            indicatorCalcTimeRangeDtoList.add(indicatorCalcTimeRangeDto);
            // The end of this window becomes the start of the next, so neighbouring windows share
            // a boundary date.
            start = dateStr;
            // Stop once a window has reached endDateStr, including when the point was cut back to
            // it above.
            if (dateStr.compareTo(endDateStr)>=0)break;
        }

        return indicatorCalcTimeRangeDtoList;
    }

    /**
     * Builds windows rollingWindow months long whose starts advance by rollingStep months from
     * startDateStr, and stops at the first window whose end would fall after endDateStr. Example:
     * start 2020-01-31, window 12, step 6 and end 2022-01-31 give 2020-01-31..2021-01-31,
     * 2020-07-31..2021-07-31 and 2021-01-31..2022-01-31, because an end equal to endDateStr is
     * kept.
     */
    public static List<IndicatorCalcTimeRangeDto> getCustomRollingInterval(String startDateStr, String endDateStr, Integer rollingWindow, Integer rollingStep,String id) {
            // A zero window or step gives no windows; both are unboxed here, so neither may be
            // null.
            if (rollingWindow == 0 || rollingStep == 0) { return new ArrayList<>(); }
            Date rollingStartDate = DateUtil.StringToDate(startDateStr);
            Calendar rollingStartDateCalendar = Calendar.getInstance();
            rollingStartDateCalendar.setTime(rollingStartDate);

            List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = new ArrayList<>();
            // Months from the first start to the current one.
            int rollingMonths = 0;

            while (true) {
                IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto = new IndicatorCalcTimeRangeDto();
                indicatorCalcTimeRangeDto.setStartDate(DateUtil.DateToString(rollingStartDateCalendar.getTime(), "yyyy-MM-dd"));
                // The calendar is moved forward by the window to find the end, then set back to the
                // first start, and finally moved ahead by all the steps so far. Each start is the
                // first start plus a whole number of steps.
                rollingStartDateCalendar.add(Calendar.MONTH, rollingWindow);
                // This check runs before the end is set, so the window that would cross endDateStr
                // is never added.
                if (rollingStartDateCalendar.getTime().after(DateUtil.StringToDate(endDateStr))) {
                    break;
                }
                indicatorCalcTimeRangeDto.setEndDate(DateUtil.DateToString(rollingStartDateCalendar.getTime(), "yyyy-MM-dd"));
                // Adding and then subtracting months is not exact at month ends (Jan 31 + 1 month is
                // Feb 29, and Feb 29 - 1 month is Jan 29), so the start is set anew from the first.
                rollingStartDateCalendar.setTime(rollingStartDate);
                if (StringUtils.isNotEmpty(id)){
                    indicatorCalcTimeRangeDto.setId(id);
                }else{
                    // Without an id, a window is named by its own dates, for example
                    // 2020-01-31-2021-01-31.
                    indicatorCalcTimeRangeDto.setId(indicatorCalcTimeRangeDto.getStartDate() + "-" + indicatorCalcTimeRangeDto.getEndDate());
                }
                indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Custom);
                indicatorCalcTimeRangeDtoList.add(indicatorCalcTimeRangeDto);
                rollingMonths += rollingStep;
                rollingStartDateCalendar.add(Calendar.MONTH, rollingMonths);
            }
            return indicatorCalcTimeRangeDtoList;

    }

    /**
     * Turns each explicit interval into a dto. The id and dates are copied, a missing TimeRange
     * defaults to Custom, and prepareIndicatorCalcTimeRangeDto then derives the start from the
     * TimeRange (for numbered rolling years, also the end and the id). A null or empty input list
     * gives an empty result.
     */
    public static List<IndicatorCalcTimeRangeDto> getTimeInterval(List<TimeIntervalDto> timeIntervalDtoList,String minIncept, List<DateValue> validNavList, List<IndexesTradeDateDo> indexesTradeDateDoList) {
        if (timeIntervalDtoList == null || timeIntervalDtoList.size() == 0) return new ArrayList<>();
        List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = new ArrayList<>();
        for (TimeIntervalDto timeIntervalDto : timeIntervalDtoList) {

            // Entries without an end are skipped. So are entries without a start, unless their
            // TimeRange is a rolling one, whose start is derived from the series instead.
            if (StringUtils.isEmpty(timeIntervalDto.getEndDate()) || (StringUtils.isEmpty(timeIntervalDto.getStartDate()) && !TimeRange.ROLLING_TIMERANGE.contains(timeIntervalDto.getTimeRange()))) continue;
            IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto = new IndicatorCalcTimeRangeDto();
            indicatorCalcTimeRangeDto.setId(timeIntervalDto.getId());
            if (timeIntervalDto.getTimeRange()!=null) {
                indicatorCalcTimeRangeDto.setTimeRange(timeIntervalDto.getTimeRange());
            }else {
                indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Custom);
            }
            indicatorCalcTimeRangeDto.setEndDate(timeIntervalDto.getEndDate());
            // The given start survives only for Custom; every other TimeRange overwrites it during
            // preparation.
            indicatorCalcTimeRangeDto.setStartDate(timeIntervalDto.getStartDate());
            //进行日期区间其他类型的预处理
            prepareIndicatorCalcTimeRangeDto(indicatorCalcTimeRangeDto, minIncept, validNavList,indexesTradeDateDoList);
            indicatorCalcTimeRangeDtoList.add(indicatorCalcTimeRangeDto);
        }
        return indicatorCalcTimeRangeDtoList;
    }

    /**
     * Builds trailingNum windows that all end on endDateStr and share the given id, each starting
     * trailingStep months earlier than the one before. Example: end 2023-06-30, num 3 and step 12
     * give starts 2022-06-30, 2021-06-30 and 2020-06-30. A zero count or step returns an empty
     * list, and a negative count adds nothing because the loop never runs.
     */
    public static List<IndicatorCalcTimeRangeDto> getTrailingInterval(String id, String endDateStr, int trailingNum, int trailingStep) {
        if (trailingStep == 0 || trailingNum == 0) { return new ArrayList<>(); }
        Date rollingStartDate = DateUtil.StringToDate(endDateStr);
        Calendar rollingStartDateCalendar = Calendar.getInstance();
        rollingStartDateCalendar.setTime(rollingStartDate);
        Date rollingEndDate = DateUtil.StringToDate(endDateStr);
        Calendar rollingEndDateCalendar = Calendar.getInstance();
        rollingEndDateCalendar.setTime(rollingEndDate);
        List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = new ArrayList<>();
        for (int i = 0; i < trailingNum; i++) {
            // The start moves back from its previous position, not from the end, so a clipped
            // month end carries forward: from 2023-03-31 with step 1 the starts are 2023-02-28 and
            // then 2023-01-28.
            rollingStartDateCalendar.add(Calendar.MONTH, 0 - trailingStep);
            IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto = new IndicatorCalcTimeRangeDto();
            indicatorCalcTimeRangeDto.setId(id);
            indicatorCalcTimeRangeDto.setEndDate(DateUtil.DateToString(rollingEndDateCalendar.getTime(), "yyyy-MM-dd"));
            indicatorCalcTimeRangeDto.setStartDate(DateUtil.DateToString(rollingStartDateCalendar.getTime(), "yyyy-MM-dd"));
            indicatorCalcTimeRangeDto.setTimeRange(TimeRange.Custom);
            indicatorCalcTimeRangeDtoList.add(indicatorCalcTimeRangeDto);
        }
        return indicatorCalcTimeRangeDtoList;

    }
    /**
     * Every window ends on endDate, and all carry the same id, which is "DefaultInterval" when id
     * is null or empty; the list keeps the order of timeRangeList.
     */
    public static List<IndicatorCalcTimeRangeDto> getDefaultInterval(String endDate, String firstNavDate,String id,List<TimeRange> timeRangeList) {
        List<IndicatorCalcTimeRangeDto> defaultIndicatorCalcTimeRangeDtoList = new ArrayList<>();
        //遍历需要的时间区间  如果是FromSetup 起始日期就是firstNavDate，否则使用TimeRangeFactory根据结束日期计算对应的起始日期。
        for (TimeRange timeRange : timeRangeList) {
            IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto = new IndicatorCalcTimeRangeDto();
            String startDate = null;
            if (TimeRange.FromSetup==timeRange) {
                 startDate = firstNavDate;
            } else {
                startDate =
                        TimeRangeFactory.getInstance().get(timeRange).generateStartDate(endDate,timeRange);
            }
            indicatorCalcTimeRangeDto.setStartDate(startDate);
            indicatorCalcTimeRangeDto.setEndDate(endDate);
            indicatorCalcTimeRangeDto.setTimeRange(timeRange);
            if (StringUtils.isEmpty(id)) {
                indicatorCalcTimeRangeDto.setId("DefaultInterval");
            } else {
                indicatorCalcTimeRangeDto.setId(id);
            }
            defaultIndicatorCalcTimeRangeDtoList.add(indicatorCalcTimeRangeDto);
        }
        return defaultIndicatorCalcTimeRangeDtoList;
    }

    /*计算IndicatorCalcTimeRangeDto 的 主方法
      1、根据用户要求的时间区间类型转化日期区间  默认滚动  自定义滚动  自定义区间  近期区间  默认区间  全部区间 如果用户要求未处于上述几种类型中则为空
     */
    public static List<IndicatorCalcTimeRangeDto> getIndicatorCalcTimeRangeDto(DateIntervalDto dateIntervalDto, List<DateValue> navList, List<IndexesTradeDateDo> indexesTradeDateDoList,String id) {
        //1、获取navList中有效的nav轨迹   isvalid不为1 或者 isvalid为null的全部剔除
        List<DateValue> validNavList = new ArrayList<>();
        // Valid points are copied into new objects that carry only date and value, so the builders
        // below never share entries with navList.
        for (DateValue nav : navList) {
            if (nav.getIsvalid()==null || nav.getIsvalid() != 1) continue;
            DateValue validNav = new DateValue();
            validNav.setIsvalid(1);
            validNav.setDate(nav.getDate());
            validNav.setValue(nav.getValue());
            validNavList.add(validNav);
        }
        //2、计算出 navList日期列表中的maxNew和minIncept日期

        String maxNew = "";
        String minIncept = "";
        if (navList != null && navList.size() > 0) {
            // maxNew and minIncept come from the last and first entries of the full navList,
            // invalid points included, so navList is expected in ascending date order; with an
            // empty list neither is taken from the data.
            maxNew = navList.get(navList.size() - 1).getDate();
            minIncept = navList.get(0).getDate();
        }
        //3、根据用户要求的结束时间计算出  最终日期区间的结束日期
        String endDate = getEndDateByDataPointReq(dateIntervalDto.getEndDate(), maxNew, minIncept);
        //4、根据用户要求的开始时间   查询规则   计算出   最终日期区间的开始日期
        String startDate = getDateByDataPointReq(dateIntervalDto.getStartDate(), endDate, maxNew, minIncept, dateIntervalDto.getTimeRange());
        // The end is resolved first because relative starts are counted back from it. A start
        // before the first data date is lifted to minIncept, so a computed 2018-06-30 on a series
        // that begins 2019-01-02 becomes 2019-01-02. A null start is left null.
        if (startDate != null && startDate.compareTo(minIncept) < 0) {
            startDate = minIncept;
        }
        //5、根据结束日期 开始日期  和   时间区间类型进行转换
        if (DateIntervalType.DefaultRolling == dateIntervalDto.getDateIntervalType()) {
            List<IndicatorCalcTimeRangeDto> defualtRollingInterval = getDefualtRollingInterval(startDate, endDate,
                    dateIntervalDto.getFrequency(), validNavList, indexesTradeDateDoList,id);
            return defualtRollingInterval;
        }

        else if (DateIntervalType.CustomRolling == dateIntervalDto.getDateIntervalType()) {
            // Unlike the default rolling branch, which uses the id argument, this branch and the
            // trailing branch take the id from dateIntervalDto; windowOrNum is the window length
            // here and the window count in the trailing branch.
            List<IndicatorCalcTimeRangeDto> customRollingInterval = getCustomRollingInterval(startDate, endDate,
                    dateIntervalDto.getWindowOrNum(), dateIntervalDto.getStep(), dateIntervalDto.getId());
            return customRollingInterval;
        }

        else if (DateIntervalType.CustomInterval == dateIntervalDto.getDateIntervalType()) {
            //构造时间区间列表  开始结束时间为自定义的  timerange用于后续预处理开始日期
            List<TimeIntervalDto> timeIntervalDtoList = new ArrayList<>();
            // The single explicit interval is wrapped in a list so that getTimeInterval can skip
            // it when dates are missing, or derive its start from the TimeRange.
            TimeIntervalDto timeIntervalDto = new TimeIntervalDto();
            timeIntervalDto.setId(dateIntervalDto.getId());
            timeIntervalDto.setStartDate(startDate);
            timeIntervalDto.setEndDate(endDate);
            timeIntervalDto.setTimeRange(dateIntervalDto.getTimeRange());
            timeIntervalDtoList.add(timeIntervalDto);
            List<IndicatorCalcTimeRangeDto> customTimeInterval = DateIntervalUtil.getTimeInterval(timeIntervalDtoList, minIncept, validNavList, indexesTradeDateDoList);
            return customTimeInterval;
        }

        else if (DateIntervalType.TrailingInterval == dateIntervalDto.getDateIntervalType()) {
            List<IndicatorCalcTimeRangeDto> trailingInterval = getTrailingInterval(dateIntervalDto.getId(), endDate, dateIntervalDto.getWindowOrNum(), dateIntervalDto.getStep());
            return trailingInterval;
        }

        else if (DateIntervalType.DefaultInterval == dateIntervalDto.getDateIntervalType()) {
            if (validNavList != null && validNavList.size() > 0 && StringUtils.isNotEmpty(minIncept)){
                // Both preset branches start FromSetup at minIncept and differ only in the preset
                // list passed.
                List<IndicatorCalcTimeRangeDto> defaultInterval = getDefaultInterval(endDate, minIncept, dateIntervalDto.getId(),TimeRange.TRAILING_DATES);
                return defaultInterval;
            }
        }

        else if (DateIntervalType.AllInterval == dateIntervalDto.getDateIntervalType()){
            if (validNavList != null && validNavList.size() > 0 && StringUtils.isNotEmpty(minIncept)){
                List<IndicatorCalcTimeRangeDto> defaultInterval = getDefaultInterval(endDate, minIncept, dateIntervalDto.getId(),TimeRange.TRAILING_DATES_WITH_TEN_YEARS);
                return defaultInterval;
            }
        }
        return new ArrayList<>();
    }


    /*该函数用于根据时间范围预处理时间区间的开始日期：自定义不处理，成立以来取minIncept，滚动类型按滚动频率回退，其他使用TimeRangeFactory计算 */

    private static void prepareIndicatorCalcTimeRangeDto(IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto, String minIncept,List<DateValue> validNavList,List<IndexesTradeDateDo> indexesTradeDateDoList) {
        //当时间范围为自定义时间区间
        TimeRange timeRange = indicatorCalcTimeRangeDto.getTimeRange();
        if (timeRange == TimeRange.Custom)
            return;
        // Every derived start counts back from the current end; for numbered rolling years, the
        // end itself is replaced below.
        String endDate = indicatorCalcTimeRangeDto.getEndDate();
        String startDate = null;
        if (timeRange == TimeRange.FromSetup) {
            startDate = minIncept;
            //滚动时间范围：按滚动频率回退获取开始日期
        } else if (TimeRange.ROLLING_TIMERANGE.contains(timeRange)) {
            // i is how many extra rolling points back the start lies. ThisWeek, ThisMonth and
            // ThisQuarter keep 0, as does any year-rolling range not named here, and a rolling
            // range outside these cases leaves frequency null.
            Frequency frequency = null;
            int i = 0;
            if (timeRange == TimeRange.ThisWeek) {
                frequency = Frequency.Weekly;
            } else if (timeRange == TimeRange.ThisMonth) {
                frequency = Frequency.Monthly;
            } else if (timeRange == TimeRange.ThisQuarter) {
                frequency = Frequency.Quarterly;
            } else if (TimeRange.YEAR_ROLLING_TIMERANGE.contains(timeRange)) {
                frequency = Frequency.Annually;
                if (timeRange == TimeRange.Last1RollYear) {
                    i = 1;
                } else if (timeRange == TimeRange.Last2RollYears) {
                    i = 2;
                } else if (timeRange == TimeRange.Last3RollYears) {
                    i = 3;
                } else if (timeRange == TimeRange.Last4RollYears) {
                    i = 4;
                } else if (timeRange == TimeRange.Last5RollYears) {
                    i = 5;
                }
            }
            List<DateValue> dateValues = NavUtil.filterDefaultRollingFrequencyNav(validNavList,indexesTradeDateDoList, frequency,endDate);
            // Example for Last1RollYear with annual points 2020-12-31, 2021-12-31 and 2022-12-31
            // and end 2023-06-30: the start is two points back, 2021-12-31, the end becomes the
            // point one back, 2022-12-31, and the id becomes 2023-06-30.
            startDate = getRollingStartDate(dateValues, endDate, i);
            if (i > 0) {
                //近滚动年份：结束日期取前一个滚动点，原结束日期作为id
                String rollendDate = getRollingStartDate(dateValues, endDate, i - 1);
                // The id is taken from the end before the end is overwritten, so these two lines
                // must stay in this order.
                indicatorCalcTimeRangeDto.setId(indicatorCalcTimeRangeDto.getEndDate());
                indicatorCalcTimeRangeDto.setEndDate(rollendDate);

            }
        } else {
            // Any other range gets its start from the TimeRangeFactory generator for that range,
            // counted from endDate.
            startDate =
                    TimeRangeFactory.getInstance().get(timeRange).generateStartDate(endDate, timeRange);
        }
        indicatorCalcTimeRangeDto.setStartDate(startDate);
    }


    //计算近滚动区间的startDate
    private static String getRollingStartDate( List<DateValue> dateValues, String endDate, int i) {
        // After this increment, i is a position counted from the end of the points before endDate:
        // 1 means the last such point.
        i++;
        if (dateValues == null || dateValues.size() == 0) {
            return endDate;
        }
        //找出预处理过的轨迹数据在给定endDate前一个值，如果没有小于endDate的数据，下面函数返回-1  则直接返回endDate
        Integer mostLeftLessNav = getMostLeftLessNav(dateValues, endDate);
        if (mostLeftLessNav.compareTo(-1)==0) return endDate;
        // The sublist view holds only points strictly before endDate, so a point on endDate itself
        // is never chosen.
        List<DateValue> validDateValues = dateValues.subList(0, mostLeftLessNav+1);
        if (validDateValues.size()==0) return endDate;
        // When there are too few earlier points for the requested depth, the start comes back
        // empty rather than as endDate.
        if (validDateValues.size()<i) return "";

        return validDateValues.get(validDateValues.size() - i).getDate();
    }

    // 返回小于给定日期的最后一个元素的下标，没有则返回-1
    public static Integer getMostLeftLessNav(List<DateValue> dateList, String date) {
        if (dateList==null || dateList.size()==0) return  -1;
        // Binary search over dates in ascending order: a match moves L right to look for a later
        // one, anything else moves R left, and a null element counts as not less. Example:
        // 2023-01-05, 2023-01-10 and 2023-01-15 with date 2023-01-12 end with ans 1; with
        // 2023-01-05 they end with -1.
        int L = 0, R = dateList.size() - 1, ans = -1;
        while (L <= R) {
            int mid = (L + R) / 2;
            if (dateList.get(mid) != null && dateList.get(mid).getDate().compareTo(date) < 0) {
                ans = mid;
                L = mid + 1;
            } else {
                R = mid - 1;
            }
        }
        return ans;
    }

    /*该函数根据请求参数确定startDate*/
    public static String getDateByDataPointReq(String reqDate, String endDate, String maxNew, String minIncept,TimeRange timeRange) {
        // Keywords are checked before timeRange, so "maxNew", "minIncept" or "incep" win even when
        // a TimeRange is given; FromSetup in turn wins over a literal date.
        if ("maxNew".equals(reqDate)) {
            return maxNew;
        } else if ("minIncept".equals(reqDate) || "incep".equals(reqDate)) {
            return minIncept;
        }
        if (timeRange == TimeRange.FromSetup) {
            return minIncept;
        }
        // A four-character value containing a dash, or "ytd", is looked up as a TimeRange code;
        // when no range matches, the method returns null without trying the later branches.
        if (reqDate != null && ((reqDate.length() == 4 && reqDate.contains("-")) || "ytd".equals(reqDate))) {
            TimeRange timeRangeByFsOrAs = TimeRange.getTimeRangeByFsOrAsOrS(reqDate);
            if (timeRangeByFsOrAs != null) {
                String startDate = TimeRangeFactory.getInstance().get(timeRangeByFsOrAs).generateStartDate(endDate,timeRangeByFsOrAs);
                return startDate;
            }
        } else if (timeRange != null && timeRange != TimeRange.Custom && !TimeRange.ROLLING_TIMERANGE.contains(timeRange)) {
            String startDate = TimeRangeFactory.getInstance().get(timeRange).generateStartDate(endDate, timeRange);
            return startDate;
        } else {
            if (reqDate != null && reqDate.length() == 10)
                return reqDate;
        }
        // null means no rule matched: the caller skips its lower bound, and the default rolling
        // builder returns no windows.
        return null;
    }

    /*该函数根据请求参数确定endDate*/
    public static String getEndDateByDataPointReq(String reqDate, String maxNew, String minIncept) {
        // Unlike the start rules, "maxNavDate" is accepted here, and an empty maxNew falls back to
        // today's date from DateUtil.
        if ("maxNew".equals(reqDate) || "maxNavDate".equals(reqDate)) {
            if (StringUtils.isEmpty(maxNew)) {
                return DateUtil.getTodayDate();
            }
            return maxNew;
        }
        else if ("minIncept".equals(reqDate) || "incep".equals(reqDate)) {
            // minIncept is returned as it is, even when the series was empty.
            return minIncept;
        }
        // Any ten-character value is taken as a literal date without further checks.
        if (reqDate != null && reqDate.length() == 10)
            return reqDate;

        // Any other value, null included, means the latest data date, or today when there is none.
        if (StringUtils.isEmpty(maxNew)) {
            return DateUtil.getTodayDate();
        }
        return maxNew;

    }


}
