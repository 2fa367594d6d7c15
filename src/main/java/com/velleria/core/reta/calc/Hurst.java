/*
 * Estimates the Hurst exponent of a net-value series by rescaled-range analysis. calc sorts the
 * dated values, drops nulls and passes the values to getHurst. getHurst cuts the series into
 * non-overlapping windows of log-spaced sizes and averages getRS over each size. getRS divides a
 * window's max/min range by the deviation of its returns from navToRet. A least-squares line of
 * log mean R/S against log window size is fitted, and its slope is returned.
 */
package com.velleria.core.reta.calc;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.ListUtil;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.Rate;
import com.velleria.utils.BigDecimalUtils;
import com.velleria.utils.Statistics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * @description: 求解Hurst指数的过程是基于序列每个日期的净值序列计算得到，故这里参数为List<DateValue></>
 */
public class Hurst extends Rate {

    /**
     * Demo on the values 1 to 199, whose window sizes work out to 10, 17, 31, 56, 100, 177 and
     * 199.
     */
    public static void main(String[] args) {
        List<Double> navList = ListUtil.list(true);
        for (int i = 1; i <= 199; i++) {
            navList.add(Double.valueOf(i));
        }
        Double hurst = new Hurst().getHurst(navList);
        System.out.println(hurst);
    }

    @Override
    public Double calc(List<DateValue> dateValues) {
        // Fewer than three entries give null; getHurst itself needs at least 12 values.
        if (!CollUtil.isEmpty(dateValues) && dateValues.size() > 2) {
            // 注意排序后过滤为null的值
            dateValues.sort(Comparator.comparing(DateValue::getDate));
            // List.sort above reorders the caller's own list; nulls are dropped only after that
            // sort.
            List<Double> navList = dateValues.stream().map(DateValue::getValue)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            return getHurst(navList);
        }
        return null;
    }

    /**
     * 净值转收益率
     * @param navList
     * @return
     */
    private List<Double> navToRet(List<Double> navList) {
        // Yields size-1 simple returns, each nav[i]/nav[i-1]-1 in BigDecimal at 20 decimal places,
        // so 100 then 110 gives 0.1.
        List<Double> rets = ListUtil.list(true);
        Double prevNav = navList.get(0);
        for (int i = 1; i <= navList.size() - 1; i++) {
            double ret = 0;
            Double nav = navList.get(i);
            if (prevNav != null && nav != null) {
                ret = BigDecimalUtils.toBigDecimal(nav).
                        divide(BigDecimalUtils.toBigDecimal(prevNav), 20, RoundingMode.HALF_UP)
                        .subtract(BigDecimal.ONE)
                        .doubleValue();
            }
            rets.add(ret);
            // prevNav takes the current value even when it is null, so the step after a null also
            // records 0.
            prevNav = navList.get(i);
        }
        return rets;
    }

    /**
     * 计算rs值
     *     R = 窗口内最大净值 / 最小净值 - 1
     *     S = 窗口内收益率的无偏标准差
     * @return R / S
     */
    private double getRS(List<Double> navList) {
        // R is a ratio: a max of 1.2 and a min of 1.0 give 0.2.
        Double maxNav = Collections.max(navList);
        Double minNav = Collections.min(navList);
        double R = maxNav / minNav - 1;

        List<Double> rets = navToRet(navList);
        double S = Statistics.stdDevUnbiased(rets);

        return R / S;
    }

    /**
     * @param navList 单位净值序列，net value list
     * @return
     */
    private Double getHurst(List<Double> navList) {
        int size = navList.size();
        int maxWindow = size - 1;
        int minWindow = 10; // 假设最小窗口为10，可以根据数据量调整
        if (maxWindow <= minWindow) {
            return null;
        }

        // 创建窗口大小数组
        List<Integer> windowSizes = ListUtil.list(true);
        // Exponents start at log10(10)=1 and rise by 0.25 while below log10(size-1), each power
        // truncated to int (10^1.25≈17.8 gives 17). The full size is appended as the largest
        // window, and maxWindow <= 10 above means at least 12 values are needed.
        for (double i = Math.log10(minWindow); i < Math.log10(maxWindow); i += 0.25) {
            windowSizes.add((int) Math.pow(10, i));
        }
        windowSizes.add(size);

        // 计算每个窗口大小的平均R/S值
        List<Double> rsList = ListUtil.list(true);
        for (int w : windowSizes) {
            List<Double> rs = ListUtil.list(true);
            // Only full windows are taken: for size 199 and w=31 the starts are 0 to 155, giving 6
            // windows and leaving the last 13 values out.
            for (int start = 0; start <= size - 1 && start + w <= size; start += w) {
                List<Double> calcRetList = navList.stream().skip(start).limit(w).collect(Collectors.toList());
                double rsValue = getRS(calcRetList);
                // Zero R/S values are left out so they do not lower this size's average.
                if (rsValue != 0) {
                    rs.add(rsValue);
                }
            }
            rsList.add(Statistics.mean(rs));
        }

        // 构建设计矩阵X和因变量矩阵Y
        int n = windowSizes.size();
        // Each row of the design matrix is [ln w, 1], so the first coefficient is the slope and
        // the second is the intercept.
        double[][] x = new double[n][2];
        for (int i = 0; i < n; i++) {
            x[i][0] = Math.log(windowSizes.get(i));
            x[i][1] = 1;
        }
        RealMatrix X = new Array2DRowRealMatrix(x);

        double[] rsArray = new double[n];
        for (int i = 0; i < n; i++) {
            rsArray[i] = Math.log(rsList.get(i));
        }
        // Ordinary least squares through the normal equations (X^T X)^-1 X^T Y, with the inverse
        // found by LU decomposition; row 0 of the 2x1 result is the slope.
        RealMatrix Y = new Array2DRowRealMatrix(rsArray);

        // 计算线性回归系数
        RealMatrix res = new LUDecomposition(X.transpose().multiply(X)).getSolver().getInverse().
                multiply(X.transpose()).multiply(Y);

        // Hurst指数为回归斜率
        return res.getRow(0)[0];
    }
}
