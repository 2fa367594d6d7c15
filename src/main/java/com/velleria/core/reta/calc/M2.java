/*
 * Computes M2: the mean risk-free return plus the fund's non-annualized Sharpe ratio times the
 * benchmark's unbiased standard deviation. The result is optionally multiplied by
 * frequency.getNum() and then passed through overflow handling.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.IndicatorFactory;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;
import com.velleria.utils.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: M2指数, 经过风险调整的超额年化收益, 年化指标
 */
public class M2 extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<Double> bmkList = new ArrayList<>();
        double rfSum = 0;
        for (CompoundRet value : list) {
            if (value.getRetOfBmk() == null || value.getRetOfRf() == null) {
                continue;
            }
            rfSum += value.getRetOfRf();
            bmkList.add(value.getRetOfBmk());
        }
        // The risk-free average divides by the rows summed, those with both a benchmark and a risk-free return.
        double rfAvg = bmkList.isEmpty() ? 0 : rfSum / bmkList.size();
        // Sharpe is requested without annualizing so that it matches the per-period figures here;
        // annualizing happens once, at the end.
        Double SharpeRatio = IndicatorFactory.getInstance().get(Indicator.SharpeRatio).calc(list, frequency, false);
        if (SharpeRatio == null) {
            return null;
        }

        // bmkStandardDeviation
        while (bmkList.contains(null)) {
            bmkList.remove(null);
        }
        double bmkStd = Statistics.stdDevUnbiased(bmkList);
        // With a risk-free mean of 0.001, Sharpe 0.2 and benchmark deviation 0.03: 0.001 + 0.006 =
        // 0.007, or 0.084 with a frequency number of 12.
        double M21 = rfAvg + SharpeRatio * bmkStd;
        if (ifAnnualized) {
            M21 *= frequency.getNum();
        }

        return DataUtil.handleOverflowData(M21);
    }

}
