package com.velleria.common.rollrange.date;

import java.util.Calendar;

public interface IDateTime
{

    // day
    public int MILLIS_IN_DAY = 24 * 60 * 60 * 1000;

    /**
     * 
     * @param startDate
     * @param endDate
     * @return difference
     */
    public int between(Calendar startDate, Calendar endDate);

    /**
     * 
     * @param date
     * @param periods
     * @return new date
     */
    public Calendar shift(Calendar date, int periods);

    /**
     * 
     * @param date
     * @return date
     */
    public Calendar endDayOfPeriod(Calendar date);

    /**
     * 
     * @param date
     * 
     * @return date
     */
    public Calendar startDayOfPeriod(Calendar date);
}
