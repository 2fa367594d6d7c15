/*
 * Turns an end-date string plus a TimeRange into the matching start-date string.
 */
package com.velleria.common.timerange;

import com.velleria.common.pojo.enums.TimeRange;

public interface AbstractTimeRange {
    public String generateStartDate(String endDate, TimeRange timeRange);


}
