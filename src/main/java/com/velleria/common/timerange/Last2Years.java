/*
 * Steps the end date back two years with Calendar.add and formats the result as yyyy-MM-dd;
 * TimeRangeFactory maps TimeRange.Last2Years here.
 */
package com.velleria.common.timerange;

import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class Last2Years implements AbstractTimeRange {
    @Override
    public String generateStartDate(String endDateStr, TimeRange timeRange) {
        Date endDate = DateUtil.StringToDate(endDateStr);
        //创建当前日期的Calendar对象
        Calendar endDateCalendar = Calendar.getInstance();
        //设置日期为endDate
        endDateCalendar.setTime(endDate);
        //往上走两年
        endDateCalendar.add(Calendar.YEAR, -2);
        //获得endDate两年前的时间
        Date startDate = endDateCalendar.getTime();
        // add clamps the day, so February 29 minus two years gives February 28.
        return  DateUtil.DateToString(startDate,"yyyy-MM-dd");
    }
}
