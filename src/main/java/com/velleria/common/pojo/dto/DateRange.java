/*
 * Holds a start and end date as yyyy-MM-dd style strings, plus an optional return-start date,
 * nav-end date and TimeRange. It can be built from strings, from Joda DateTimes or from a
 * "start~end" string, and toString writes that same "start~end" form.
 */
package com.velleria.common.pojo.dto;

import com.velleria.common.pojo.enums.TimeRange;

import org.joda.time.DateTime;

public class DateRange {

    private String startDate;
    private String endDate;
    private String retStartDate;
    private String navEndDate;
    private TimeRange timeRange;


    public TimeRange getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public String getRetStartDate() {
        return retStartDate;
    }

    public void setRetStartDate(String retStartDate) {
        this.retStartDate = retStartDate;
    }

    public String getNavEndDate() {
        return navEndDate;
    }

    public void setNavEndDate(String navEndDate) {
        this.navEndDate = navEndDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public DateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DateRange(String startDate, String endDate, TimeRange timeRange) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeRange = timeRange;
    }

    /**
     * "2020-01-01~2020-12-31" gives start "2020-01-01" and end "2020-12-31". Input with no "~", or
     * with nothing after it (split drops trailing empties), throws ArrayIndexOutOfBoundsException.
     * Any segments after the second are ignored.
     */
    public DateRange(String dateRangeStr) {
        String[] arr = dateRangeStr.split("~");
        this.startDate = arr[0];
        this.endDate = arr[1];
    }


    /**
     * Formats each DateTime in its own time zone and drops the time of day.
     */
    public DateRange(DateTime startDate, DateTime endDate) {
        this.startDate = startDate.toString("yyyy-MM-dd");
        this.endDate = endDate.toString("yyyy-MM-dd");
    }



    public DateRange() {
    }

    /**
     * Only start and end are written out, so retStartDate, navEndDate and timeRange do not survive
     * a round trip through the string constructor.
     */
    @Override
    public String toString() {
        return this.startDate +"~"+ this.endDate;
    }
}
