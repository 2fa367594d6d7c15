/*
 * Holds the risk-free value series used in an indicator calculation, as a single list that starts
 * empty.
 */
package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.dto.DateValue;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class IndicatorCalcRiskFreeDataDto {

    private List<DateValue> riskFreeNavList = new ArrayList<>();

    public List<DateValue> getRiskFreeNavList() {
        return riskFreeNavList;
    }

    /**
     * Stores the caller's list without copying; null is accepted.
     */
    public void setRiskFreeNavList(List<DateValue> riskFreeNavList) {
        this.riskFreeNavList = riskFreeNavList;
    }
}
