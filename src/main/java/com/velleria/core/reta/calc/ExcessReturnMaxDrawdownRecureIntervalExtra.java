/*
 * Returns the recovery interval in days of the excess NAV's maximum drawdown. It reads that value
 * as a string from CalcUtils.getMaxDrawdownInfo over the ExtraNav series, and the single-list
 * overload delegates to MaxDrawdownRecureIntervalDays.
 */
package com.velleria.core.reta.calc;

import cn.hutool.core.util.NumberUtil;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;

import java.util.List;

public class ExcessReturnMaxDrawdownRecureIntervalExtra extends Rate {
    @Override
    public Double calc(List<DateValue> navList, List<DateValue> benchMarkNavList, Frequency frequency, boolean ifAnnualized) {
        if (navList == null || benchMarkNavList == null || navList.isEmpty() || benchMarkNavList.isEmpty()) return null;
        ExtraNav extraNav = new ExtraNav();
        List<DateValue> dateValues = extraNav.extraNav(navList, benchMarkNavList);
        if (dateValues == null || dateValues.isEmpty()) return null;
        String v = CalcUtils.getMaxDrawdownInfo(dateValues).get(Indicator.MaxDrawdownRecureIntervalDays);
        // The stored string is parsed as it is, with Hutool's NumberUtil.parseDouble.
        return NumberUtil.parseDouble(v);
    }

    @Override
    public Double calc(List<DateValue> dateValue) {
        return new MaxDrawdownRecureIntervalDays().calc(dateValue);
    }
}
