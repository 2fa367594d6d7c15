/*
 * Delegates the longest run without a new high to LongestNoNewHighDays on the given series.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.Rate;

import java.util.List;

public class ExcessReturnLongestNoNewHighDays extends Rate {
    @Override
    public Double calc(List<DateValue> dateValue) {
        return new LongestNoNewHighDays().calc(dateValue);
    }
}
