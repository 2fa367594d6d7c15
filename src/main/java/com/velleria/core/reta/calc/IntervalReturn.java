/*
 * Returns end/start - 1 from the first and last entries in list order, with no sorting, so 1.0
 * then 1.25 gives 0.25.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.Rate;

import java.util.List;

/**
 * @description: 区间收益率
 */
public class IntervalReturn extends Rate {

    @Override
    public Double calc(List<DateValue> dateValues) {
        // 有效历史净值数量小于 2 则无法计算回报率
        if (dateValues == null || dateValues.size() < 2 || dateValues.get(0) == null) {
            return null;
        }
        // A null first value is treated as 0 so that the scan below replaces it.
        double start = dateValues.get(0).getValue() == null ? 0.0 : dateValues.get(0).getValue();
        Double end = dateValues.get(dateValues.size() - 1).getValue();

        // start 为空或 0 时取第一个非空且非 0 的净值；end 为空时无法计算
        if (start == 0.0) {
            // The scan starts at the first entry and can reach the last one, in which case the
            // result is 0.
            for (DateValue dateValue : dateValues) {
                if (dateValue.getValue() != null && dateValue.getValue().compareTo(0.0) != 0) {
                    start = dateValue.getValue();
                    break;
                }
            }
        }

        if (start == 0.0 || end == null) {
            return null;
        }

        return end / start - 1;
    }
}
