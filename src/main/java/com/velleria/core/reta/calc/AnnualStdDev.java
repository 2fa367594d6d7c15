/*
 * Computes the sample standard deviation of the fund's period returns and optionally scales it to
 * a yearly figure.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.FunctionUtil;
import com.velleria.utils.Statistics;

import java.util.List;

/**
 * @description: 年化标准差，基金收益率的无偏标准差，年化时乘以 √年周期数
 */
public class AnnualStdDev extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<Double> rets = FunctionUtil.getFundRetList(list);
        // At least two returns are required because the unbiased estimate divides by n − 1.
        if (rets.size() < 2) {
            return null;
        }
        double stdDev = Statistics.stdDevUnbiased(rets);
        // Annualizing multiplies by √(periods per year) through the base helper; otherwise the
        // per-period value is returned.
        return ifAnnualized ? AnnualizedBySqrt(stdDev, frequency) : stdDev;
    }
}
