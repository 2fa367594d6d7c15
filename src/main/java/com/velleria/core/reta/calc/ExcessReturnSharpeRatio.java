/*
 * Computes a Sharpe ratio on per-period excess returns by handing SharpeRatio copies of the rows
 * in which the fund return becomes fund minus benchmark.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.ArrayList;
import java.util.List;

public class ExcessReturnSharpeRatio extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        //excess return
        List<CompoundRet> excessList = new ArrayList<>();
        for (CompoundRet value : list) {
            CompoundRet excess = new CompoundRet();
            excess.setRetOfFund(value.getRetOfFund());
            excess.setRetOfRf(value.getRetOfRf());
            // When either return is missing, the copy keeps the raw fund return, which may be
            // null. Only the fund and risk-free returns are carried over, not the benchmark.
            if (value.getRetOfFund() != null && value.getRetOfBmk() != null) {
                excess.setRetOfFund(value.getRetOfFund() - value.getRetOfBmk());
            }
            excessList.add(excess);
        }
        SharpeRatio sr = new SharpeRatio();
        return sr.calc(excessList, frequency, ifAnnualized);
    }
}
