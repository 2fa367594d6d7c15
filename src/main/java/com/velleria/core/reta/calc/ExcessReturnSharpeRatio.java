package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

/**
 * Sharpe ratio on fund minus benchmark returns per row.
 */
public class ExcessReturnSharpeRatio extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        //excess return
        for (CompoundRet value : list) {
            if (value.getRetOfFund() != null && value.getRetOfBmk() != null) {
                // Overwrites retOfFund in the caller's objects, so calling this twice subtracts
                // the benchmark twice.
                value.setRetOfFund(value.getRetOfFund() - value.getRetOfBmk());
            }
        }
        SharpeRatio sr = new SharpeRatio();
        return sr.calc(list, frequency, ifAnnualized);
    }
}
