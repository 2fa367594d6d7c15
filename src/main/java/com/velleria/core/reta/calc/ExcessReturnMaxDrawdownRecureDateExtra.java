/*
 * Finds the recovery date of the excess NAV's maximum drawdown and returns it as a number. The
 * excess NAV comes from ExtraNav, and the single-list overload delegates to MaxDrawdownRecureDate.
 */
package com.velleria.core.reta.calc;

import cn.hutool.core.util.NumberUtil;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;

import java.util.List;

public class ExcessReturnMaxDrawdownRecureDateExtra extends Rate {
    @Override
    public Double calc(List<DateValue> navList, List<DateValue> benchMarkNavList, Frequency frequency, boolean ifAnnualized) {
        if (navList == null || benchMarkNavList == null || navList.isEmpty() || benchMarkNavList.isEmpty()) return null;
        ExtraNav extraNav = new ExtraNav();
        List<DateValue> dateValues = extraNav.extraNav(navList, benchMarkNavList);
        if (dateValues == null || dateValues.isEmpty()) return null;
        String v = CalcUtils.getMaxDrawdownInfo(dateValues).get(Indicator.MaxDrawdownRecureDate);
        // Dashes are stripped before parsing, so 2021-03-15 becomes 20210315.0; a missing entry
        // gives null.
        return v == null ? null : Double.valueOf(NumberUtil.parseDouble(String.join("", v.split("-"))));
    }

    @Override
    public Double calc(List<DateValue> dateValue) {
        return new MaxDrawdownRecureDate().calc(dateValue);
    }
}
