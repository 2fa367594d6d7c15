/*
 * Treats each day as its own period: shift adds days and between counts elapsed 24-hour spans,
 * rounded half up.
 */
package com.velleria.common.rollrange.date.item;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class Day extends BaseDateTime
{
    @Override
    public int between(Calendar startDate, Calendar endDate)
    {
        long endInstant = endDate.getTimeInMillis();
        // A day shortened to 23 hours by a clock change gives about 0.96 here, which the rounding
        // below lifts to 1.
        double presumedDays =(endInstant - startDate.getTimeInMillis()) / 86400000d;

        if (!Double.isNaN(presumedDays) && !Double.isInfinite(presumedDays)) {
            BigDecimal bd = new BigDecimal(presumedDays);
            // HALF_UP rounds away from zero, so -1.5 becomes -2.
            BigDecimal bd1 = bd.setScale(0, RoundingMode.HALF_UP);
            presumedDays = bd1.doubleValue();
        }
        return (int)presumedDays;
    }

    @Override
    public Calendar shift(Calendar startDate, int offside)
    {
        startDate.add(Calendar.DAY_OF_YEAR,offside);
        return startDate;
    }

    @Override
    public Calendar startDayOfPeriod(Calendar date){
        return date;
    }
}
