/*
 * Treats calendar months as periods; between counts month boundaries crossed, so January 31 to
 * February 1 gives 1.
 */
package com.velleria.common.rollrange.date.item;

import java.util.Calendar;

public class Month extends BaseDateTime
{

    @Override
    public int between(Calendar startDate, Calendar endDate) {

        int years = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        return years * 12 + (endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH));
    }

    @Override
    public Calendar shift(Calendar date, int offside){
        // Calendar.add clamps the day, so January 31 plus one month lands on February's last day.
        date.add(Calendar.MONTH, offside);
        return date;
    }

    @Override
    public Calendar startDayOfPeriod(Calendar date) {
        date.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }
}
