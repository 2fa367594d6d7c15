package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DataUtil;

import java.util.List;

/**
 * @description: 卡玛比率 = 年化收益率 / 最大回撤
 */
public class CalmarRatio extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        // Both values come from the same list, so annual return and drawdown cover the same
        // window.
        Double annualReturn = new AnnualReturn().calc(dateValues);
        // MaxDrawdown reports a positive magnitude; no drawdown leaves the ratio undefined (null).
        Double maxDrawdown = new MaxDrawdown().calc(dateValues);
        return DataUtil.divNearZeroValue(annualReturn, maxDrawdown);
    }
}
