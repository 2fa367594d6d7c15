package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DateUtil;

import java.util.List;

/**
 * @description: 年化收益率，区间收益率按首末净值日期之间的自然日数年化(一年365.25天)
 */
public class AnnualReturn extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        Double intervalReturn = new IntervalReturn().calc(dateValues);
        if (intervalReturn == null) {
            return null;
        }
        String firstDate = dateValues.get(0).getDate();
        String lastDate = dateValues.get(dateValues.size() - 1).getDate();
        int dateDis = DateUtil.getDateDistance(firstDate, lastDate, Frequency.Daily, false);
        if (dateDis == 0) {
            return null;
        }
        // An 8-day span counts as one week, as in ExcessAnnualAriIntervalReturn.
        if (dateDis == 8) {
            return Math.pow(1 + intervalReturn, Frequency.Weekly.getNum()) - 1;
        }
        return Math.pow(1 + intervalReturn, 365.25 / dateDis) - 1;
    }
}
