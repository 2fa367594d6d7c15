/*
 * Computes the Sortino ratio as annualized return over annualized downside deviation, both taken
 * from the fund's period returns.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;
import com.velleria.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 索提诺比率 = 年化收益率 / 年化下行标准差
 */
public class SortinoRatio extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        // Each return is kept together with its end date, so the annualization spans the first to
        // the last dated return.
        List<Double> rets = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        for (CompoundRet value : list) {
            if (value.getRetOfFund() != null) {
                rets.add(value.getRetOfFund());
                dateList.add(value.getEndDate());
            }
        }
        // true includes the end day in the day count used for annualizing.
        Double annualReturn = MathUtils.getAnnualReturn(rets, dateList, true);
        // Annualization is forced here whatever ifAnnualized says, so the denominator matches the
        // always-annualized numerator.
        Double downsideStdDev = new DownsideStdDev().calc(list, frequency, true);
        return DataUtil.divNearZeroValue(annualReturn, downsideStdDev);
    }
}
