/*
 * Computes Kappa-3 from annualized fund and risk-free returns and from the third lower partial
 * moment of fund shortfalls below the risk-free rate.
 */
package com.velleria.core.reta.calc;

import cn.hutool.core.collection.ListUtil;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.constants.IndicatorConst;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;
import com.velleria.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: Kappa指数，越大越好
 */
public class Kappa extends Rate {

    /**
     * kPPA_3 = （年化收益率 - 无风险年化收益率）/ 单边综合偏差（年化，高阶）
     * 单边综合偏差（年化，高阶）： (LPM_3 * 年化系数)^(1 / 3)
     * LPM_3= 下偏矩（阶数 = 3 单边综合偏差（高阶）
     */
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        double LPM3 = 0.0;
        List<Double> rates = new ArrayList<>();
        List<Double> rfs = new ArrayList<>();
        List<String> dateList = ListUtil.list(true);
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null || value.getRetOfRf() == null) {
                continue;
            }
            // Only shortfalls below the risk-free return count; a return above it adds 0.
            double max = value.getRetOfRf() - value.getRetOfFund();
            if (max < 0.0) {
                max = 0.0;
            }
            LPM3 += Math.pow(max, 3.0);
            rates.add(value.getRetOfFund());
            rfs.add(value.getRetOfRf());
            // The date list stays aligned with both return lists because all three are filled only
            // for rows that are kept.
            dateList.add(value.getEndDate());
        }
        Double ratesAnnual = MathUtils.getAnnualReturn(rates, dateList, true);
        Double rfsAnnual = MathUtils.getAnnualReturn(rfs, dateList, true);
        if (list.size() <= 1 || ratesAnnual == null || rfsAnnual == null) {
            return null;
        }
        double minusValue = ratesAnnual - rfsAnnual;
        // A moment at or below the minimum denominator, as when no return falls below risk-free,
        // yields null.
        if (LPM3 > IndicatorConst.MIN_DENOMINATOR_VALUE) {
            // With three rows and shortfalls 0.01 and 0.02: (1e-6 + 8e-6)/2 = 4.5e-6, times a
            // frequency number of 12 gives 5.4e-5, whose cube root is about 0.0378.
            LPM3 = LPM3 / (list.size()  - 1);
            LPM3 = Math.pow(LPM3 * frequency.getNum(), 1.0 / 3.0);
        } else {
            return null;
        }

        return DataUtil.divNearZeroValue(minusValue, LPM3);
    }
}
