/*
 * Computes an excess-return Calmar ratio. It compounds fund and benchmark returns separately and
 * takes their growth ratio as the cumulative excess. It annualises that by the end-date span and
 * divides it by ExcessReturnMaxDrawdown of the fund-to-index NAV ratio, through
 * DataUtil.divNearZeroValue. The date-value overload delegates to CalmarRatio.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;
import com.velleria.utils.DateUtil;

import java.util.List;

public class ExcessReturnCalmarRatio extends Rate {
    @Override
    public Double calc(List<DateValue> dateValue) {
        return new CalmarRatio().calc(dateValue);
    }

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        if (list == null || list.isEmpty()) return null;
        Double ratesAnnual = null, retOfFund = null, retOfBmk = null;
        // Returns are compounded, and null returns count as 0.
        for (CompoundRet cr : list) {
            // Each total is set to 0.0 inside the loop, so both are non-null once any row has been
            // seen.
            if (retOfFund == null) retOfFund = 0.0;
            if (retOfBmk == null) retOfBmk = 0.0;
            retOfFund = (1 + retOfFund) * (1 + (cr.getRetOfFund() == null ? 0.0 : cr.getRetOfFund())) - 1;
            retOfBmk = (1 + retOfBmk) * (1 + (cr.getRetOfBmk() == null ? 0.0 : cr.getRetOfBmk())) - 1;
        }
        //calmar excess return annual = (累计超额收益)年化收益
        String firstDate = list.get(0).getEndDate();
        String lastDate = list.get(list.size() - 1).getEndDate();
        // Example: cumulative fund 0.20 and benchmark 0.10 give 1.20 / 1.10 - 1, about 0.0909, a
        // relative excess rather than a subtracted one.
        Double value = (1 + retOfFund) / (1 + retOfBmk) - 1;
        // Unlike ExcessAnnualAriIntervalReturn, this passes true as the last argument to
        // getDateDistance.
        int dateDis = DateUtil.getDateDistance(firstDate, lastDate, Frequency.Daily, true);
        // An 8-day span uses the Weekly count as the exponent; any other span scales days against
        // 365.25.
        if (dateDis == 8) {
            ratesAnnual = Math.pow(1 + value, Frequency.Weekly.getNum()) - 1;
        } else {
            ratesAnnual = Math.pow((1 + value), 365.25 / dateDis) - 1;
        }
        ExcessReturnMaxDrawdown excessReturnMaxDrawdown = new ExcessReturnMaxDrawdown();
        //超额净值(fundNav / indexNav)的最大回撤
        Double maxDrawdown = excessReturnMaxDrawdown.calc(list, frequency, ifAnnualized);
        //calmar ratio (excess return) = (累计超额收益)年化收益 / 超额净值最大回撤
        return DataUtil.divNearZeroValue(ratesAnnual, maxDrawdown);
    }
}
