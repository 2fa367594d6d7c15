/*
 * Treats three-month quarters starting January, April, July and October as periods; between counts
 * quarter boundaries crossed.
 */
package com.velleria.common.rollrange.date.item;

import java.util.Calendar;

public class Quarter extends BaseDateTime
{

    @Override
    public int between(Calendar startDate, Calendar endDate) {

        int years = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        // For example, November to the next February gives 1*4 + (1 - 4) = 1.
        return years * 4 + (getQuarter(endDate) - getQuarter(startDate));
    }

    @Override
    public Calendar shift(Calendar date, int offside){
        date.add(Calendar.MONTH, offside*3);
        return date;
    }

    @Override
    public Calendar startDayOfPeriod(Calendar date) {
        int quarter = getQuarter(date);
        date.set(Calendar.MONTH, (quarter - 1) *3);
        date.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

    private int getQuarter(Calendar date){
        // Months 0 to 2 map to quarter 1 and months 9 to 11 to quarter 4.
        int month = date.get(Calendar.MONTH);
        return  (month /3) + 1;

    }
}
