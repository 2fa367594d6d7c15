/*
 * Computes Jensen's alpha: the mean fund return, minus the mean risk-free return, minus beta times
 * the benchmark's mean excess over risk-free. Beta comes from the factory's Beta indicator run on
 * the same inputs.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.IndicatorFactory;
import com.velleria.core.reta.Rate;

import java.util.List;

/**
 * @description: 詹森指数
 */
public class Jensen extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        // count is the row count minus one and divides every sum below, whichever rows the loop
        // skips.
        int count = list.size() - 1;

        double retAvg, bmkAvg, rfAvg;
        double fundSum = 0, bmkSum = 0, rfSum = 0;
        Double beta = IndicatorFactory.getInstance().get(Indicator.Beta).calc(list, frequency, ifAnnualized);
        if (beta == null) {
            return null;
        }
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null || value.getRetOfBmk() == null || value.getRetOfRf() == null) {
                continue;
            }
            fundSum += value.getRetOfFund();
            bmkSum += value.getRetOfBmk();
            rfSum += value.getRetOfRf();
        }
        retAvg = fundSum / count;
        bmkAvg = bmkSum / count;
        rfAvg = rfSum / count;

        // For fund 0.01, risk-free 0.002, benchmark 0.008 and beta 1.2: 0.008 - 1.2*0.006 =
        // 0.0008.
        double jensen = retAvg - rfAvg - beta * (bmkAvg - rfAvg);

        if (ifAnnualized) {
            // Annualizing here is linear, a multiplication by frequency.getNum().
            jensen = jensen * frequency.getNum();
        }

        return jensen;
    }
}
