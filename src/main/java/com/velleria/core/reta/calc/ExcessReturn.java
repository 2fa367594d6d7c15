/*
 * Computes excess return as MathUtils.getIntervalReturn of the fund series minus the same call on
 * the benchmark series, then optionally raises it to an annualising power.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcessReturn extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<Double> fundRets = new ArrayList<>();
        List<Double> bmkRets = new ArrayList<>();
        // count tracks rows that have both returns; if there are none, the result is null rather
        // than a difference of two empty series.
        int count = 0;
        for (CompoundRet value : list) {
            if (value.getRetOfFund() != null && value.getRetOfBmk() != null) {
                fundRets.add(value.getRetOfFund());
                bmkRets.add(value.getRetOfBmk());
                ++count;
            }
        }
        Double result = (count == 0) ? null : MathUtils.getIntervalReturn(fundRets) - MathUtils.getIntervalReturn(bmkRets);
        //todo:频率设置问题
        if (result != null && ifAnnualized) {
            // The exponent divides the frequency's count by the size of the whole list, including
            // rows skipped above.
            result = Math.pow(1 + result, frequency.getNum() / list.size()) - 1;
        }
        return result;
    }
}
