/*
 * Compounds period returns into an interval return and turns that into an annual rate, based on
 * the calendar days between the first and last end dates.
 */
package com.velleria.utils;

import com.velleria.common.pojo.enums.Frequency;

import java.util.List;

/**
 * 收益率序列的复利与年化计算
 */
public class MathUtils {

    /**
     * 区间收益率：各期收益率复利累乘，如 0.1, 0.1 得 0.21；null 值跳过
     */
    public static Double getIntervalReturn(List<Double> rets) {
        // An empty list, or one that is all null, gives 0.
        double product = 1.0;
        for (Double ret : rets) {
            if (ret != null) {
                product *= 1 + ret;
            }
        }
        return product - 1;
    }

    /**
     * 年化收益率：区间收益率按首末收益日期之间的自然日数年化(一年365.25天)，8天按一周计
     *
     * @param rets     各期收益率
     * @param endDates 各期收益的截止日期，与 rets 一一对应
     * @param isRange  计算天数时是否包含末日
     * @return 年化收益率；无收益或天数为0时返回 null
     */
    public static Double getAnnualReturn(List<Double> rets, List<String> endDates, boolean isRange) {
        if (rets == null || rets.isEmpty() || endDates == null || endDates.isEmpty()) {
            return null;
        }
        // Only the first and last end dates matter, so those lists must be in date order; the
        // dates between are never read.
        int dateDis = DateUtil.getDateDistance(endDates.get(0), endDates.get(endDates.size() - 1), Frequency.Daily, isRange);
        // A zero-day span would put zero in the divisor of the exponent, so null is returned
        // instead.
        if (dateDis == 0) {
            return null;
        }
        double intervalReturn = getIntervalReturn(rets);
        if (dateDis == 8) {
            // An 8-day span compounds by the weekly period count, (1 + r)^52, instead of using
            // 365.25 / 8.
            return Math.pow(1 + intervalReturn, Frequency.Weekly.getNum()) - 1;
        }
        // Example: 0.05 over 182 days gives 1.05^(365.25 / 182) − 1, about 0.1029.
        return Math.pow(1 + intervalReturn, 365.25 / dateDis) - 1;
    }
}
