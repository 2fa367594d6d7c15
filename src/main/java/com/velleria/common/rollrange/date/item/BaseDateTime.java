/*
 * Finds a period's last day by moving one period on, snapping to that period's start, then
 * stepping back one day.
 */
package com.velleria.common.rollrange.date.item;

import com.velleria.common.rollrange.date.IDateTime;

import java.util.Calendar;

public abstract class BaseDateTime implements IDateTime
{

    @Override
    public Calendar endDayOfPeriod(Calendar date){
        date =shift(date,1);
        date =startDayOfPeriod(date);
        date.add(Calendar.DAY_OF_YEAR,-1);
        return date;
    }
}
