/*
 * Computes the information ratio: the mean of fund-minus-benchmark returns divided by their
 * unbiased standard deviation (the tracking error), optionally annualized by square-root scaling,
 * then passed through overflow handling.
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
 * @description: 信息比率
 */
public class InformationRatio extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {

        List<Double> dValues = new ArrayList<>();
        double avg, sum = 0;
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null || value.getRetOfBmk() == null) {
                continue;
            }
            dValues.add(value.getRetOfFund() - value.getRetOfBmk());
        }
        for (Double dValue : dValues) {
            sum = sum + dValue;
        }
        if (list.size() <= 1) {
            avg = IndicatorConst.ZERO;
        } else {
            // The mean divides by the row count minus one, not by the number of kept differences:
            // three rows with differences 0.02 and 0.04 give 0.06/2 = 0.03.
            avg = sum / (list.size() - 1);
        }
        // 无偏
        double TracingError = Statistics.stdDevUnbiased(dValues);
        Double informationRatio = DataUtil.divNearZeroValue(avg, TracingError);
        // A null from divNearZeroValue is returned before annualizing.
        if (informationRatio == null) {
            return null;
        }
        if (ifAnnualized) {
            informationRatio = AnnualizedBySqrt(informationRatio, frequency);
        }

        return DataUtil.handleOverflowData(informationRatio);
    }
}
