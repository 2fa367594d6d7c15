/*
 * Reads the recovery date from CalcUtils.getMaxDrawdownInfo and returns it as a number made of its
 * digits, so yyyy-MM-dd becomes yyyyMMdd.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;
import com.velleria.utils.CommonUtil;

import java.util.List;

/**
 * @description: 最大回撤的恢复日期
 */
public class MaxDrawdownRecureDate extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        String v = CalcUtils.getMaxDrawdownInfo(dateValues).get(Indicator.MaxDrawdownRecureDate);
        // null is checked first because split needs a string.
        return v == null ? null : CommonUtil.string2Double(String.join("", v.split("-")));
    }
}
