/*
 * Returns the max drawdown from CalcUtils with its sign flipped; a null passes through.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.Rate;
import com.velleria.utils.CalcUtils;

import java.util.List;

/**
 * @description: 最大回撤率
 */
public class MaxDrawdown extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        Double maxDrawdown = CalcUtils.maxDrawdown(dateValues);
        if (maxDrawdown == null) {
            return null;
        }
        // Zero is returned as is because negating 0.0 would give -0.0.
        if (maxDrawdown == 0.0) {
            return 0.0;
        } else {
            return -maxDrawdown;
        }
    }
}
