/*
 * Treats calendar years as periods; between compares only the year fields, so December 31 to the
 * following January 1 counts as 1.
 */
package com.velleria.common.rollrange.date.item;

import java.util.Calendar;

public class Year extends BaseDateTime
{
    @Override
    public int between(Calendar startDate, Calendar endDate)
    {
        return endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
    }
    @Override
    public Calendar shift(Calendar startDate, int offside){
        startDate.add(Calendar.YEAR,offside);
        return startDate;
    }

    @Override
    public Calendar startDayOfPeriod(Calendar date)
    {
        // Month 0 is January; the time of day is left unchanged.
        date.set(Calendar.MONTH, 0);
        date.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

}
