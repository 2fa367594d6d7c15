/*
 * Computes excess return from two NAV series as IntervalReturn of the fund minus IntervalReturn of
 * the benchmark. It can annualise the result over the fund series' date span, counted in units of
 * the given frequency.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DateUtil;

import java.util.List;

public class ExcessReturnDynamic extends Rate {
    @Override
    public Double calc(List<DateValue> navList, List<DateValue> benchMark, Frequency frequency, boolean ifAnnualized) {
        if (navList == null || benchMark == null || navList.isEmpty() || benchMark.isEmpty()) {
            return null;
        }
        IntervalReturn intervalReturn = new IntervalReturn();
        Double fundRet = intervalReturn.calc(navList);
        Double indexRet = intervalReturn.calc(benchMark);
        Double result = (fundRet != null && indexRet != null) ? (fundRet - indexRet) : null;
        // The span uses only the fund list's first and last dates, so benchmark dates do not
        // affect it.
        int dateDis = DateUtil.getDateDistance(navList.get(0).getDate(), navList.get(navList.size() - 1).getDate(), frequency, true);
        //todo:频率设置问题
        if (result != null && ifAnnualized) {
            // A zero span, such as a single fund row, returns null instead of dividing by zero.
            if (dateDis == 0) return null;
            result = Math.pow(1 + result, frequency.getNum() / dateDis) - 1;
        }
        return result;
    }
}
