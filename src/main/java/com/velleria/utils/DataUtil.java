/*
 * Numeric helpers for indicator values: guarded division whose results are clamped into the
 * IndicatorConst bounds by handleOverflowData, plus bucketing of values into percentage ranges.
 * groupNumberLimitCondition builds (lower, upper) pairs sorted by upper bound, the shape of range
 * list buildValue takes to count values per range.
 */
package com.velleria.utils;

import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.lang.Pair;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;

import com.velleria.constants.IndicatorConst;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 数值工具类
 *
 */
public class DataUtil {

    /**
     * 除法，防止除数接近零
     *
     * @param numerator    分子
     * @param denominator  分母
     * @return
     */
    public static Double divNearZeroValue(Double numerator, Double denominator) {
        Double value = null;
        // Returns null when either operand is null or the denominator's magnitude does not exceed
        // MIN_DENOMINATOR_VALUE, so near-zero denominators never produce a huge quotient.
        if (numerator != null && denominator != null
                && Math.abs(denominator) > IndicatorConst.MIN_DENOMINATOR_VALUE) {
            value = handleOverflowData(numerator / denominator);
        }
        return value;
    }

    /**
     * 防止分母等于零
     * 以最小分母代替零分母做除法，并防止结果溢出
     * @param d
     * @return
     */
    public static Double handleZeroValue(Double d) {
        // Otherwise divides by MIN_DENOMINATOR_VALUE as the smallest allowed denominator, so the
        // sign of d decides which bound a large result is clamped to.
        if (d == null||d.isInfinite()||d.isNaN()){
            return null;
        }
        double result = d/IndicatorConst.MIN_DENOMINATOR_VALUE;
        return handleOverflowData(result);
    }

    /**
     * 处理溢出数据
     */
    public static Double handleOverflowData(Double numerator) {
        // Double.compareTo ranks NaN above every number, so a NaN quotient from divNearZeroValue
        // comes back as MAX_INDICATOR_VALUE; a null argument would throw.
        if (numerator.compareTo(IndicatorConst.MAX_INDICATOR_VALUE) > 0) {
            return IndicatorConst.MAX_INDICATOR_VALUE;
        } else if (numerator.compareTo(IndicatorConst.MIN_INDICATOR_VALUE) < 0) {
            return IndicatorConst.MIN_INDICATOR_VALUE;
        }
        return numerator;
    }

    /**
     * 自定义间隔范围
     *
     * @param space 分组间隔
     * @param max 最大范围
     * @param min 最小范围
     * @return
     */
    @Deprecated
    public static List<Pair<Double, Double>> groupNumberLimitCondition(int groupNumber, double space, int max, int min) {
        List<Pair<Double, Double>> dates = ListUtil.list(true);
        // Bounds are scaled by 100 to step in integer hundredths: a non-negative max spans 0 to
        // max*100, a negative max spans max*100 to 0.
        int rightMin = 0, rightMax = 0;
        if (max >= 0) {
            rightMax = max * 100;
        } else {
            rightMin = (max * 100);
        }
        int[] rightRange = NumberUtil.range(rightMin, rightMax, (int) (space * 100));
        int leftMin = 0, leftMax = 0;
        if (min >= 0) {
            leftMax = min * 100;
        } else {
            leftMin = (min * 100);
        }
        int[] leftRange = NumberUtil.range(leftMin, leftMax, (int) (space * 100));
        // Each step after rightMin opens a bucket ending at the next step; pairs with equal ends
        // are dropped. Each index adds at most one pair, and when groupNumber is at least 2 the
        // loop stops at index groupNumber/2-1 with a bucket stretched to rightMax.
        for (int i = 0; i < rightRange.length; i++) {
            if (rightRange[i] != rightMin) {
                if (i == groupNumber / 2  - 1) {
                    dates.add(Pair.of(rightRange[i] / 100d, rightMax / 100d));
                    break;
                }
                double key = i == rightRange.length - 1 ? rightMin / 100d : rightRange[i] / 100d;
                double value = i == rightRange.length - 1 ? rightMax / 100d : rightRange[i + 1] / 100d;
                if (!Objects.equals(key, value)) {
                    dates.add(Pair.of(key, value));
                }
            }
        }
        // Mirrors the right-side loop, skipping leftMax, with the final bucket reaching down to
        // leftMin.
        for (int i = 0; i < leftRange.length; i++) {
            if (leftRange[i] != leftMax) {
                if (i == groupNumber / 2 - 1) {
                    dates.add(Pair.of(leftMin / 100d, leftRange[i] / 100d));
                    break;
                }
                double key = i == leftRange.length - 1 ? leftMin / 100d : leftRange[i + 1] / 100d;
                double value = i == leftRange.length - 1 ? leftMax / 100d : leftRange[i] / 100d;
                if (!Objects.equals(key, value)) {
                    dates.add(Pair.of(key, value));
                }
            }
        }
        return dates.stream().sorted(Comparator.comparing(Pair::getValue)).collect(Collectors.toList());
    }

    /**
     * 按范围分组
     * @param dates 范围
     * @param values 数值集合
     * @return
     */
    public static List<Map<String, Object>> buildValue(List<Pair<Double, Double>> dates, List<Double> values) {
        List<Map<String, Object>> dataList = ListUtil.list(true);
        // Nulls are excluded both from this total, which is the ratio denominator, and from every
        // bucket count.
        long total = values.stream().filter(Objects::nonNull).count();
        for (Pair<Double, Double> date : dates) {
            // Values are scaled by 100 first; negatives fall in [key, value), positives in (key,
            // value], and zero only where key is 0.0, so 0.05 becomes 5.0 and is counted in (0, 5]
            // but not (5, 10].
            long num = values.stream()
                    .filter(Objects::nonNull)
                    .map(e -> e * 100).filter(e -> (e < 0d && e >= date.getKey() && e < date.getValue()) || (e > 0d && e > date.getKey()
                            && e <= date.getValue()) || (e == 0d && e.equals(date.getKey()))).count();
            // The label joins the raw bounds with percent signs, and ratio is num over total.
            dataList.add(MapUtil.builder("date", (Object) (date.getKey() + "%~" + date.getValue() + "%"))
                    .put("num", num)
                    .put("ratio", BigDecimalUtils.divide(BigDecimalUtils.toBigDecimal(num), BigDecimalUtils.toBigDecimal(total)))
                    .build());
        }
        return dataList;
    }

}
