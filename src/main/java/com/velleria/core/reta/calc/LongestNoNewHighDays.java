/*
 * Finds the longest stretch between a running high and any later value, whether or not a new high
 * ends it, measured by DateUtil.getDateDistance at daily frequency.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DateUtil;

import java.util.List;

/**
 * @description: 最长未创新高天数
 */
public class LongestNoNewHighDays extends Rate {
    @Override
    public Double calc(List<DateValue> dateValues) {
        Double lastHigh = null, nav;
        String lastHighDate = null;
        // 间隔最长天数
        int longDateDistance = 0;
        for (DateValue dateValue : dateValues) {
            nav = dateValue.getValue();
            if (nav == null) {
                continue;
            }

            if (lastHigh == null) {
                lastHigh = nav;
                lastHighDate = dateValue.getDate();
            } else {
                // A value equal to the high counts as a new high, so the stretch restarts from
                // that date.
                if (nav.compareTo(lastHigh) >= 0) {
                    int dateDistance = DateUtil.getDateDistance(lastHighDate, dateValue.getDate(), Frequency.Daily, false);
                    if (dateDistance > longDateDistance) {
                        longDateDistance = dateDistance;
                    }

                    lastHigh = nav;
                    lastHighDate = dateValue.getDate();
                } else {
                    // Below-high values are measured as well, so a drawdown still open at the end
                    // counts: a high on day 1 followed by lower values through day 10 keeps the
                    // day 1 to day 10 stretch.
                    int dateDistance = DateUtil.getDateDistance(lastHighDate, dateValue.getDate(), Frequency.Daily, false);
                    if (dateDistance > longDateDistance) {
                        longDateDistance = dateDistance;
                    }
                }
            }
        }
        // null when the list is empty or every value is null.
        if (lastHighDate == null) {
            return null;
        }
        return (double) longDateDistance;
    }
}
