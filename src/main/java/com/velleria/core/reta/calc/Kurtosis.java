/*
 * Computes the sample excess kurtosis of fund returns: the fourth powers of deviations from the
 * mean are scaled by the unbiased standard deviation to the fourth power and then bias-corrected
 * with factors that depend on n.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.constants.IndicatorConst;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;
import com.velleria.utils.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 峰度
 */
public class Kurtosis extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        double sum = 0;
        int n = list.size() - 1;
        // n is the row count minus one and must exceed 3, so at least five rows are needed and the
        // divisors n-1, n-2 and n-3 below stay non-zero.
        if (n <= 3) {
            return null;
        }
        List<Double> rates = new ArrayList<>();
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null) {
                continue;
            }
            sum += value.getRetOfFund();
            rates.add(value.getRetOfFund());
        }
        double avg = sum / n;

        double sumSquare = 0;
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null) {
                continue;
            }
            sumSquare += Math.pow(value.getRetOfFund() - avg, 4.0);
        }

        double stDev = Statistics.stdDevUnbiased(rates);
        // A near-constant series returns null instead of dividing by a tiny s^4.
        if (stDev > IndicatorConst.MIN_DENOMINATOR_VALUE) {
            sumSquare = sumSquare / Math.pow(stDev, 4.0);
        } else {
            return null;
        }
        // With n=5: temp1 = 30/24 = 1.25 and temp2 = 48/6 = 8.
        double temp1 = 1.0 * n * (n + 1) / (n - 1) / (n - 2) / (n - 3);
        double temp2 = ((3 * Math.pow(n - 1, 2.0)) / (n - 2)) / (n - 3);
        Double result = sumSquare * temp1 - temp2;

        return DataUtil.handleOverflowData(result);
    }
}
