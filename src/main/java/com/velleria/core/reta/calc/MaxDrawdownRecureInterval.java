/*
 * Reads the drawdown-to-recovery interval entry from the map built by CalcUtils.getMaxDrawdownInfo
 * and converts its string to a Double through CommonUtil.string2Double.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;
import com.velleria.utils.CommonUtil;

import java.util.List;

/**
 * @description: 最大回撤到恢复间隔天数
 */
public class MaxDrawdownRecureInterval extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        String v = CalcUtils.getMaxDrawdownInfo(dateValues).get(Indicator.MaxDrawdownRecureInterval);
        return CommonUtil.string2Double(v);
    }

}
