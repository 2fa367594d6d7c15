package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.enums.TimeRange;
import lombok.Data;

import java.util.List;

/**
 * One calculation window: its id, start and end dates (yyyy-MM-dd) and time range, plus the
 * candidate dates getSecIdValidNav scans when the start date has no net value of its own.
 */
@Data
public class IndicatorCalcTimeRangeDto {
    private String id;
    private String startDate;
    private String endDate;
    /**
     * The candidate lists below are kept in the order each field comment gives, for example
     * nearest day first for preDays.
     */
    private TimeRange timeRange;
    /**
     * 开始日期之前的交易日，由近及远
     */
    private List<String> preDays;
    /**
     * 开始日期所在月5号之后的日期，由月末向前
     */
    private List<String> monthPreDays;
    /**
     * 下月5号及之前的日期，由前向后
     */
    private List<String> monthLaterDays;
}
