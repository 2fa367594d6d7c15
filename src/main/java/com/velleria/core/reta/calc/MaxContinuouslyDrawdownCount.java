/*
 * Returns the longest run of consecutive negative fund returns, as a double.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 最长连续下跌周期
 */
public class MaxContinuouslyDrawdownCount extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<Integer> continuouslyDrawdownCounts = new ArrayList<>();
        int count = 0;
        for (CompoundRet cpRet : list) {
            if (cpRet.getRetOfFund() != null) {
                // A zero return ends a run; a null return is skipped without ending it.
                if (cpRet.getRetOfFund() < 0.0) {
                    count++;
                } else {
                    continuouslyDrawdownCounts.add(count);
                    count = 0;
                }
            }
        }
        // The run still open at the end is recorded, so an empty list gives 0.0. For -0.01, -0.02,
        // null, 0.01, -0.03 the runs are 2 and 1, and the result is 2.
        continuouslyDrawdownCounts.add(count);
        if (!continuouslyDrawdownCounts.isEmpty()) {
            return Collections.max(continuouslyDrawdownCounts).doubleValue();
        }
        return null;
    }
}
