/*
 * Computes real-time excess return in two ways. From NAV series it takes the interval return of
 * the ExtraNav ratio series. From per-period rows it takes compounded fund growth over compounded
 * benchmark growth, minus one. Either result can be annualised over the span between the first and
 * last dates. transValue rewrites rows so that retOfFund holds each period's relative excess
 * return.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExcessReturnRealTimeCalc extends Rate {
    @Override
    public Double calc(List<DateValue> fundNavList, List<DateValue> bmkNavList, Frequency frequency, boolean ifAnnualized) {
        ExtraNav extraNav = new ExtraNav();
        List<DateValue> dateValues = extraNav.extraNav(fundNavList, bmkNavList);
        // ExtraNav returns an empty list, never null, so this check alone covers the case of no
        // common dates.
        if (dateValues.isEmpty()) return null;
        Double result = new IntervalReturn().calc(dateValues);
        if (ifAnnualized && (result != null) && (result != 0)) {
            int dateDis = DateUtil.getDateDistance(dateValues.get(0).getDate(), dateValues.get(dateValues.size() - 1).getDate(), frequency, true);
            // A zero span gives an infinite exponent.
            result = Math.pow(1 + result, frequency.getNum() / dateDis) - 1;
        }
        return result;
    }

    @Override
    public Double calc(List<CompoundRet> compoundRets, Frequency frequency, boolean ifAnnualized) {
        Double retOfFund = null, retOfBenchmark = null;
        for (CompoundRet cr : compoundRets) {
            // Both totals become 1.0 on the first row, even when that row is skipped, so any
            // non-empty list yields growth factors.
            if (retOfFund == null) retOfFund = 1.0;
            if (retOfBenchmark == null) retOfBenchmark = 1.0;
            // Example: fund returns 0.10 then -0.05 give 1.045, and benchmark returns 0.02 then
            // 0.03 give 1.0506, so the result is 1.045 / 1.0506 - 1, about -0.0053.
            if (cr.getRetOfBmk() != null && cr.getRetOfFund() != null) {
                retOfFund = retOfFund * (1 + cr.getRetOfFund());
                retOfBenchmark = retOfBenchmark * (1 + cr.getRetOfBmk());
            }
        }
        Double result = null;
        if (retOfFund != null && retOfBenchmark != 0) {
            result = retOfFund / retOfBenchmark - 1;
        }
        //todo:频率设置问题
        if (ifAnnualized && result != null) {
            // The sort changes the caller's list in place. It orders rows by end date read as an
            // integer, so 2021-03-15 compares as 20210315, and the first and last rows below then
            // bound the span.
            compoundRets.sort((c1, c2) -> {
                int c1EndDate = Integer.parseInt(c1.getEndDate().replaceAll("-", ""));
                int c2EndDate = Integer.parseInt(c2.getEndDate().replaceAll("-", ""));
                return Integer.compare(c1EndDate, c2EndDate);
            });
            String firstDate = compoundRets.get(0).getEndDate();
            String lastDate = compoundRets.get(compoundRets.size() - 1).getEndDate();
            int dateDis = DateUtil.getDateDistance(firstDate, lastDate, frequency, true);
            // An 8-day span uses the Weekly count whatever the frequency; the Daily case scales
            // against 365.25 calendar days.
            if (dateDis == 8) {
                result = Math.pow((1 + result), Frequency.Weekly.getNum()) - 1;
            } else if (frequency == Frequency.Daily) {
                result = Math.pow((1 + result), 365.25 / dateDis) - 1;
            } else if (frequency == Frequency.Weekly) {
                // Other frequencies leave the result unannualised.
                result = Math.pow((1 + result), Frequency.Weekly.getNum() / dateDis) - 1;
            } else if (frequency == Frequency.Monthly) {
                result = Math.pow((1 + result), Frequency.Monthly.getNum() / dateDis) - 1;
            }
        }
        return result;
    }

    @Override
    public Double calc(List<DateValue> dateValue) {
        return new IntervalReturn().calc(dateValue);
    }

    /**
     * Builds new rows whose retOfFund is (1 + fund) / (1 + benchmark) - 1, keeping the end date
     * and the benchmark and risk-free returns. A null or empty input gives an immutable empty
     * list.
     */
    public List<CompoundRet> transValue(List<CompoundRet> rets) {
        if ((rets == null) || (rets.isEmpty())) return Collections.emptyList();
        List<CompoundRet> result = new ArrayList<>();
        for (CompoundRet ret : rets) {
            Double fundRet = ret.getRetOfFund();
            Double bmkRet = ret.getRetOfBmk();
            String date = ret.getEndDate();
            // Rows with a zero fund or benchmark return are dropped along with rows missing data.
            // Example: fund 0.05 and benchmark 0.02 give 1.05 / 1.02 - 1, about 0.0294.
            if (fundRet == null || bmkRet == null || date == null || fundRet == 0.0 || bmkRet == 0.0 || date.isEmpty())
                continue;
            Double value = (1 + fundRet) / (1 + bmkRet) - 1;
            CompoundRet compoundRet = new CompoundRet();
            compoundRet.setEndDate(date);
            compoundRet.setRetOfFund(value);
            compoundRet.setRetOfBmk(bmkRet);
            compoundRet.setRetOfRf(ret.getRetOfRf());
            result.add(compoundRet);
        }
        return result;
    }
}
