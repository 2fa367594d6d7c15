/*
 * Treats Monday-start weeks as periods; between moves both arguments to their Mondays in place and
 * divides their day gap by 7.
 */
package com.velleria.common.rollrange.date.item;

import java.util.Calendar;

public class Week extends BaseDateTime
{

    @Override
    public int between(Calendar startDate, Calendar endDate)
    {
        int numberOfDay = new Day().between(startDayOfPeriod(startDate), startDayOfPeriod(endDate));
        return numberOfDay / 7;
    }

    @Override
    public Calendar shift(Calendar startDate, int offside){
        startDate.add(Calendar.WEEK_OF_YEAR,offside);
        return startDate;
    }

    @Override
    public Calendar startDayOfPeriod(Calendar date)
    {
        // With Monday as first day, a Sunday moves back six days to its Monday rather than forward
        // one as in a Sunday-first week.
        date.setFirstDayOfWeek(Calendar.MONDAY);
        date.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return date;
    }


}
