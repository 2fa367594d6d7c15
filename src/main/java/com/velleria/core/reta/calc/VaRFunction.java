/*
 * Turns a list of returns into a function whose zero is the return at probability target, so a
 * root finder from the same library can locate the quantile. The function climbs from −target
 * below the smallest return to 1 − target above the largest.
 */
package com.velleria.core.reta.calc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.analysis.UnivariateFunction;

/**
 * 收益率的经验分布函数减去目标概率：value(x) = F(x) - target。F 在排序后的相邻收益率之间线性插值，
 * 低于最小值为0、高于最大值为1，因此其零点即为概率 target 对应的收益率(分位数)。
 */
public class VaRFunction implements UnivariateFunction {
    private final double target;
    private final List<Double> sortedList;

    public VaRFunction(double target, List<Double> resultList) {
        this.target = target;
        // Sorting a copy leaves the caller's list in its original order.
        this.sortedList = new ArrayList<>(resultList);
        Collections.sort(this.sortedList);
    }

    @Override
    public double value(double x) {
        int n = sortedList.size();
        // An empty list throws IndexOutOfBoundsException here, so the list must hold at least one
        // return.
        if (x <= sortedList.get(0)) {
            return -target;
        }
        if (x >= sortedList.get(n - 1)) {
            return 1 - target;
        }
        int i = 1;
        // The loop always stops before running past the end, because the earlier check already
        // established that x is below the last element.
        while (x > sortedList.get(i)) {
            i++;
        }
        double lower = sortedList.get(i - 1);
        double position = i - 1 + (x - lower) / (sortedList.get(i) - lower);
        // Example: sorted −0.03, −0.01, 0.02 with x = −0.02 gives i = 1, position 0.5, and 0.5 / 2
        // = 0.25 before target is subtracted.
        return position / (n - 1) - target;
    }
}
