/*
 * Scores consistency as a share between 0 and 1, either from net value moves or from fund returns
 * against the strategy return, and maps a score to one of three words. Both calc forms skip
 * incomplete data and return null when nothing could be counted.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

/**
 * @description: 业绩一致性，取值 0~1：
 * 净值形式为相邻有效净值中上涨期数的占比；收益率形式为基金收益率高于同策略收益率(retOfStg)的期数占比。
 * convert2Word：不低于0.6为"稳定"，0.4(含)至0.6为"一般"，低于0.4为"不稳定"。
 */
public class PerformanceConsistency extends Rate {

    @Override
    public Double calc(List<DateValue> dateValues) {
        Double prev = null;
        int periods = 0, ups = 0;
        for (DateValue dateValue : dateValues) {
            Double nav = dateValue.getValue();
            // A missing value is skipped without resetting prev, so the next value is compared
            // with the last one seen before the gap.
            if (nav == null) {
                continue;
            }
            if (prev != null) {
                periods++;
                // A flat move counts as a period but not as a rise. Example: 1.00, 1.02, 0.99,
                // 1.03 gives 3 periods and 2 rises, about 0.667.
                if (nav > prev) {
                    ups++;
                }
            }
            prev = nav;
        }
        // Fewer than two non-null values leaves periods at 0, and null is returned instead of
        // dividing by zero.
        return periods == 0 ? null : (double) ups / periods;
    }

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        int periods = 0, wins = 0;
        for (CompoundRet value : list) {
            if (value.getRetOfFund() == null || value.getRetOfStg() == null) {
                continue;
            }
            periods++;
            // Equal returns count as a period but not a win.
            if (value.getRetOfFund() > value.getRetOfStg()) {
                wins++;
            }
        }
        return periods == 0 ? null : (double) wins / periods;
    }

    /**
     * 业绩一致性数值转为描述文字
     */
    public static String convert2Word(Double value) {
        if (value == null) {
            return null;
        }
        // The boundaries are inclusive: 0.6 maps to the first word and 0.4 to the middle one,
        // while 0.3999 falls to the last.
        if (value >= 0.6) {
            return "稳定";
        }
        return value >= 0.4 ? "一般" : "不稳定";
    }
}
