/*
 * Computes the Sharpe ratio from period returns: the mean of fund-minus-risk-free returns over the
 * sample standard deviation from AnnualStdDev, with both parts annualized together or not at all.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;

import java.util.List;

/**
 * @description: 夏普比率 = (平均收益率 - 平均无风险收益率) / 标准差，年化时分子乘以年周期数、分母乘以 √年周期数
 */
public class SharpeRatio extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        double sum = 0;
        int count = 0;
        // Only rows with both a fund and a risk-free return enter the excess mean.
        for (CompoundRet value : list) {
            // Rows missing either return are left out of the mean but still count in AnnualStdDev,
            // which uses every fund return.
            if (value.getRetOfFund() == null || value.getRetOfRf() == null) {
                continue;
            }
            sum += value.getRetOfFund() - value.getRetOfRf();
            count++;
        }
        Double stdDev = new AnnualStdDev().calc(list, frequency, ifAnnualized);
        // Null comes back when no paired row exists or when fewer than two fund returns make the
        // deviation undefined.
        if (count == 0 || stdDev == null) {
            return null;
        }
        double excessMean = sum / count;
        if (ifAnnualized) {
            // The mean scales linearly with periods per year while the deviation scales by its
            // square root. Weekly example: a mean of 0.002 becomes 0.104.
            excessMean *= frequency.getNum();
        }
        return DataUtil.divNearZeroValue(excessMean, stdDev);
    }
}
