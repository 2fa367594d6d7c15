/*
 * Computes the excess NAV's maximum drawdown by dividing each fund NAV by the benchmark NAV of the
 * same date. The single-list overload delegates to MaxDrawdown.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcessReturnMaxDrawdownNav extends Rate {
    @Override
    public Double calc(List<DateValue> dateValue) {
        return new MaxDrawdown().calc(dateValue);
    }

    @Override
    public Double calc(List<DateValue> navList, List<DateValue> benchMark, Frequency frequency, boolean ifAnnualized) {
        Map<String, Double> benchMarkMap = new HashMap<>();
        for (DateValue dv : benchMark) {
            // A repeated benchmark date keeps its last value, unlike ExtraNav, which keeps the
            // first.
            benchMarkMap.put(dv.getDate(), dv.getValue());
        }
        List<DateValue> calcList = new ArrayList<>();
        for (DateValue dv : navList) {
            Double benchMarkValue = benchMarkMap.get(dv.getDate());
            // Fund dates absent from the benchmark, or with a zero benchmark NAV, are skipped,
            // which avoids division by zero.
            if (benchMarkValue == null || benchMarkValue.equals(0d)) continue;
            calcList.add(new DateValue(dv.getDate(), dv.getValue() / benchMarkValue));
        }
        Double maxDrawdown = CalcUtils.maxDrawdown(calcList);
        // Mapping 0.0 straight to 0.0 keeps the sign flip from returning negative zero.
        return maxDrawdown == null ? null : (maxDrawdown.equals(0.0) ? 0.0 : -maxDrawdown);
    }
}
