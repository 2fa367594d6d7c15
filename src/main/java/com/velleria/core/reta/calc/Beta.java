/*
 * Computes the fund's beta to its benchmark from paired period returns, using sample covariance
 * over sample variance; frequency and ifAnnualized are accepted but play no part in the result.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;
import com.velleria.utils.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 贝塔 = cov(基金收益率, 基准收益率) / var(基准收益率)，只取两者都有收益率的行，不年化
 */
public class Beta extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<Double> fundRets = new ArrayList<>();
        List<Double> bmkRets = new ArrayList<>();
        // A row is kept only when both returns are present, which keeps fundRets and bmkRets
        // aligned index by index.
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null || value.getRetOfBmk() == null) {
                continue;
            }
            fundRets.add(value.getRetOfFund());
            bmkRets.add(value.getRetOfBmk());
        }
        if (fundRets.size() < 2) {
            return null;
        }
        double fundAvg = Statistics.mean(fundRets);
        double bmkAvg = Statistics.mean(bmkRets);
        double cov = 0;
        for (int i = 0; i < fundRets.size(); i++) {
            cov += (fundRets.get(i) - fundAvg) * (bmkRets.get(i) - bmkAvg);
        }
        // Dividing by n − 1 matches stdDevUnbiased, so the n − 1 factors cancel in the ratio.
        // Example: fund 0.02, 0.04 and benchmark 0.01, 0.02 give cov 0.0001 and variance 0.00005,
        // so beta is 2.
        cov /= fundRets.size() - 1;
        double bmkStd = Statistics.stdDevUnbiased(bmkRets);
        // Squaring the sample standard deviation gives the benchmark variance; a constant
        // benchmark makes it zero, and that case goes to divNearZeroValue.
        return DataUtil.divNearZeroValue(cov, bmkStd * bmkStd);
    }
}
