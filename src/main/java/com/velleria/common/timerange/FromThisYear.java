/*
 * Returns January 1 of the end date's year, formatted as yyyy-MM-dd; TimeRangeFactory maps
 * TimeRange.FromThisYear to it.
 */
package com.velleria.common.timerange;

import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class FromThisYear implements AbstractTimeRange {
    @Override
    public String generateStartDate(String endDateStr, TimeRange timeRange) {
        // Calendar.getInstance uses the default time zone and locale for the year lookup below.
        Date endDate = DateUtil.StringToDate(endDateStr);
        //创建当前日期的Calendar对象
        Calendar endDateCalendar = Calendar.getInstance();
        //设置日期为endDate
        endDateCalendar.setTime(endDate);
        //获得一年中最小的天数（第一天）
        int last = endDateCalendar.getActualMinimum(Calendar.DAY_OF_YEAR);
        //设置日期为当年第一天
        endDateCalendar.set(Calendar.DAY_OF_YEAR, last);
        //获得endDate所在年的第一天
        Date startDate = endDateCalendar.getTime();
        // Only the date part is formatted, so any time carried from endDate is dropped.
        return  DateUtil.DateToString(startDate,"yyyy-MM-dd");
    }
}
