/*
 * Converts between yyyy-MM-dd strings, day indexes counted from 1900-01-01, and period boundaries,
 * handing all period arithmetic to the IDateTime that TimeFactory holds for each frequency. Inputs
 * are parsed with Joda into a Calendar by getCalendar and results are formatted back with
 * SimpleDateFormat, except the five-day-week case of setPeriodLast, which stays in Joda.
 */
package com.velleria.common.rollrange.date;

import com.velleria.common.pojo.enums.Frequency;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class DateConvertorImpl implements DateConvertor {

    @Override
    public String convertToString(int index) {
        Calendar startDate = getCalendar("1900-01-01");
        startDate = TimeFactory.getDateTime(Frequency.Daily).shift(startDate, index);
        return new SimpleDateFormat("yyyy-MM-dd").format(startDate.getTime());
    }

    private Calendar getCalendar(String dateStr) {
        // Empty input leaves the current date and time in the calendar; unparseable input throws
        // IllegalArgumentException.
        Calendar c = Calendar.getInstance();
        try {
            if(dateStr != null && !dateStr.equals("")){
                Date date = DateTime.parse(dateStr).toDate();
                c.setTime(date);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unparseable date: " + dateStr, e);
        }
        return c;
    }

    @Override
    public int convertToIndex(String dateStr) {
        Calendar startDate = getCalendar("1900-01-01");
        Calendar endDate = getCalendar(dateStr);
        return TimeFactory.getDateTime(Frequency.Daily).between(startDate, endDate);
    }

    @Override
    public int getDateOffset(String startStr, String endStr, Frequency frequency, boolean isUse5DaysPerWeek) {
        // Null or empty strings become the current moment through getCalendar, so an empty end
        // measures up to now.
        Calendar startDate = getCalendar(startStr);
        Calendar endDate = getCalendar(endStr);
        return TimeFactory.getDateTime(frequency).between(startDate, endDate);
    }

    @Override
    public String addPeriod(String date, int periods, Frequency frequency, PeriodPosition position, boolean isUse5DaysPerWeek) {
        Calendar startDate = getCalendar(date);
        IDateTime time = TimeFactory.getDateTime(frequency);
        // Shifts first, then snaps to the start or end of the resulting period; PeriodFixed or a
        // null position returns the shifted date unsnapped.
        startDate = time.shift(startDate, periods);
        if (position == PeriodPosition.PeriodFirst) {
            startDate = time.startDayOfPeriod(startDate);
        } else if (position == PeriodPosition.PeriodLast) {
            startDate = time.endDayOfPeriod(startDate);
            // For a five-day week the week's end is moved on to its Friday through setPeriodLast.
            if (frequency == Frequency.Weekly && isUse5DaysPerWeek) {
                String res = new SimpleDateFormat("yyyy-MM-dd").format(startDate.getTime());
                return setPeriodLast(res, frequency, true);
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(startDate.getTime());
    }

    @Override
    public String setPeriodFirst(String date, Frequency frequency) {
        // Daily input comes back exactly as given, not reformatted, so callers comparing strings
        // see the original text.
        if (Frequency.Daily == frequency) {
            return date;
        }
        Calendar startDate = getCalendar(date);
        startDate = TimeFactory.getDateTime(frequency).startDayOfPeriod(startDate);
        return new SimpleDateFormat("yyyy-MM-dd").format(startDate.getTime());
    }

    @Override
    public String setPeriodLast(String date, Frequency frequency) {
        return setPeriodLast(date, frequency, false);
    }

    /**
     * 
     * setPeriodLast.
     * @param date
     * @param frequency
     * @param isUse5DaysPerWeek
     * @return String
     */
    @Override
    public String setPeriodLast(String date, Frequency frequency, boolean isUse5DaysPerWeek) {
        if (frequency == Frequency.Weekly && isUse5DaysPerWeek) {
            DateTime dt = DateTime.parse(date);
            
            // Joda numbers ISO weekdays from Monday as 1, so 5 is Friday of the same week: both
            // Monday 2020-01-06 and Saturday 2020-01-11 become 2020-01-10.
            dt = dt.dayOfWeek().setCopy(5);
            return dt.toString("yyyy-MM-dd");
        }
        Calendar endDate = getCalendar(date);
        endDate = TimeFactory.getDateTime(frequency).endDayOfPeriod(endDate);
        return new SimpleDateFormat("yyyy-MM-dd").format(endDate.getTime());
    }

}
