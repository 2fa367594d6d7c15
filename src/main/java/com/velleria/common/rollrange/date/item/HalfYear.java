/*
 * Treats January to June and July to December as half-years; between counts half-year boundaries
 * crossed, ignoring the day inside each half.
 */
package com.velleria.common.rollrange.date.item;

import java.util.Calendar;

public class HalfYear extends BaseDateTime
{

    @Override
    public int between(Calendar startDate, Calendar endDate) {

        int years = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        // For example, August of one year to March two years later gives 2*2 + (1 - 2) = 3.
        return years * 2 + (getHalfYear(endDate) - getHalfYear(startDate));
    }

    @Override
    public Calendar shift(Calendar date, int offside){
        date.add(Calendar.MONTH, offside*6);
        return date;
    }

    @Override
    public Calendar startDayOfPeriod(Calendar date) {
        int halfYear = getHalfYear(date);
        // Months 0 and 6 are January and July, the first month of each half.
        date.set(Calendar.MONTH, (halfYear - 1) *6);
        date.set(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

    private int getHalfYear(Calendar date){
        int month = date.get(Calendar.MONTH);
        return  (month /6) + 1;

    }
}
