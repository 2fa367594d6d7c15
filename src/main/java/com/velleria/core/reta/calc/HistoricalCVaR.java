/*
 * Computes the historical CVaR of the fund's returns: the return series is pulled from the
 * compound-return rows and handed to FunctionUtil, while the frequency and annualization arguments
 * are not used.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.FunctionUtil;

import java.util.List;

/**
 * @description: 历史 CVaR
 */
public class HistoricalCVaR extends Rate {

    private Double prob;

    public HistoricalCVaR() {
    }
    public HistoricalCVaR(Double prob) {
        this.prob = prob;
    }

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        // A null probability, as left by the no-argument constructor, falls back to 0.05.
        Double historicalCVaR = FunctionUtil.HistoricalCVaR(prob == null ? 0.05 : prob, FunctionUtil.getFundRetList(list));
        return historicalCVaR;
    }
}
