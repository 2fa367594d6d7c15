/*
 * Annualizes the interval return of a net value series, using only the first and last dates of the
 * series for the day count.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.Rate;
import com.velleria.utils.MathUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @description: 年化收益率，区间收益率按首末净值日期之间的自然日数年化(一年365.25天，8天按一周计)
 */
public class AnnualReturn extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        // Reuses IntervalReturn on the same list; when it yields null, no annualization is
        // attempted.
        Double intervalReturn = new IntervalReturn().calc(dateValues);
        if (intervalReturn == null) {
            return null;
        }
        // Only the first and last dates count, and the single interval return is passed as a
        // one-item list, so compounding leaves it unchanged; false excludes the end day from the
        // day count.
        List<String> dates = Arrays.asList(dateValues.get(0).getDate(), dateValues.get(dateValues.size() - 1).getDate());
        return MathUtils.getAnnualReturn(Collections.singletonList(intervalReturn), dates, false);
    }
}
