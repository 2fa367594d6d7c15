/*
 * Exposes annualised excess return. The row-based overload always runs ExcessReturnRealTimeCalc
 * with annualisation on, whatever flag the caller passes, and the date-value overload delegates to
 * AnnualReturn.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

public class ExcessReturnAnnualized extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        ExcessReturnRealTimeCalc erc = new ExcessReturnRealTimeCalc();
        return erc.calc(list, frequency, true);
    }

    @Override
    public Double calc(List<DateValue> dateValues) {
        return new AnnualReturn().calc(dateValues);
    }
}
