/*
 * Computes the historical VaR of the fund's returns: the return series is pulled from the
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
 * @description: 历史 VaR
 */
public class HistoricalVaR extends Rate {

    private Double prob;

    public HistoricalVaR(Double prob) {
        this.prob = prob;
    }

    public HistoricalVaR() {
    }

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        // A null probability, as left by the no-argument constructor, falls back to 0.05.
        Double historicalVaR = FunctionUtil.HistoricalVaR(prob == null ? 0.05 : prob, FunctionUtil.getFundRetList(list));
        return historicalVaR;
    }
}
