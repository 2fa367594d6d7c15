/*
 * Steps the end date back three months with Calendar.add and formats the result as yyyy-MM-dd;
 * TimeRangeFactory maps TimeRange.Last3Months here.
 */
package com.velleria.common.timerange;

import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class Last3Months implements AbstractTimeRange {
    @Override
    public String generateStartDate(String endDateStr, TimeRange timeRange) {
        Date endDate = DateUtil.StringToDate(endDateStr);
        //创建当前日期的Calendar对象
        Calendar endDateCalendar = Calendar.getInstance();
        //设置日期为endDate
        endDateCalendar.setTime(endDate);
        //往上走三个月
        endDateCalendar.add(Calendar.MONTH, -3);
        //获得endDate三个月前的时间
        Date startDate = endDateCalendar.getTime();
        // add clamps the day, so May 31 minus three months gives the last day of February.
        return  DateUtil.DateToString(startDate,"yyyy-MM-dd");
    }
}
