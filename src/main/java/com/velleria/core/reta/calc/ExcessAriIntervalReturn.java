/*
 * Computes the cumulative excess return as the fund's compounded growth minus the benchmark's,
 * using only rows where both returns are present.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

public class ExcessAriIntervalReturn extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        Double fundRet = 1.0, bmkRet = 1.0;
        if(list == null || list.size() == 0) return null;
        for (CompoundRet compoundRet : list) {
            // Example: fund returns 0.10 and 0.10 give 1.21, benchmark returns 0.05 and 0.05 give
            // 1.1025, so the result is 0.1075. If no row qualifies, both stay 1.0 and the result
            // is 0.0.
            if (compoundRet.getRetOfFund() != null && compoundRet.getRetOfBmk() != null) {
                fundRet *= (compoundRet.getRetOfFund() + 1);
                bmkRet *= (compoundRet.getRetOfBmk() + 1);
            }
        }
        return (fundRet - bmkRet);
    }
}
