/*
 * Computes the maximum drawdown of the excess NAV, which is fund NAV divided by index NAV for each
 * row. It uses CalcUtils.maxDrawdown and flips the sign of its result.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcessReturnMaxDrawdown extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<DateValue> dateValues = new ArrayList<>();
        for (CompoundRet value : list) {
            // Rows missing either NAV are dropped, so the series can have fewer points than the
            // input.
            if (value.getFundNav() != null && value.getIndexNav() != null) {
                dateValues.add(new DateValue(value.getEndDate(), value.getFundNav() / value.getIndexNav()));
            }
        }
        Double maxDrawdown = CalcUtils.maxDrawdown(dateValues);
        return maxDrawdown == null ? null : -maxDrawdown;
    }
}
