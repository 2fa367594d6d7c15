/*
 * Declares two operations that each take an indicator calculation request DTO and return an
 * indicator calculation result DTO.
 */
package com.velleria.fofapi.service.calc;

import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;

public interface CalcService {
    IndicatorCalcPropertyDto indicatorCalc(IndicatorCalcReqPropertyDto reqData);

    IndicatorCalcPropertyDto getTrend(IndicatorCalcReqPropertyDto reqData);

}
