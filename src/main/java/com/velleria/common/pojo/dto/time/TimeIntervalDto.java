package com.velleria.common.pojo.dto.time;

import com.velleria.common.pojo.enums.TimeRange;
import lombok.Data;

/**
 * A requested time interval before it is turned into an IndicatorCalcTimeRangeDto.
 */
@Data
public class TimeIntervalDto {
    /**
     * It has the same four fields as IndicatorCalcTimeRangeDto, but no candidate date lists.
     */
    private String id;
    private String startDate;
    private String endDate;
    private TimeRange timeRange;
}
