/*
 * Pairs one time-range DTO with the Indicator list to compute for it; both package-private fields
 * start null.
 */
package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.enums.Indicator;
import lombok.Data;

import java.util.List;

@Data
public class IndicatorCalcMultiTimeRangeDto {
    IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto;
    List<Indicator> indicatorList;
}
