/*
 * Bundles a date interval's bounds, time range, interval type, window or count, step and frequency
 * into a Lombok object built by constructor or builder.
 */
package com.velleria.common.pojo.dto.indicator;

import com.velleria.common.pojo.enums.DateIntervalType;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class DateIntervalDto {
    /**
     * Every field is a reference type, so any field left unset stays null.
     */
    private String id;
    private String startDate;
    private String endDate;
    private TimeRange timeRange;
    private DateIntervalType dateIntervalType;
    private Integer windowOrNum;
    private Integer step;
    private Frequency frequency;
}
