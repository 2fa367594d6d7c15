/*
 * Defines a lower-partial-moment calculation over a data list at a target level tau. LPMFunction
 * fixes both the data and the LPM so that only tau varies, as commons-math UnivariateFunction
 * routines require.
 */
package com.velleria.core.reta.calc;

import java.util.List;

import org.apache.commons.math3.analysis.UnivariateFunction;

public interface LPM {
    /**
     * 计算LPM值
     * @param tau 目标水平
     * @param dataList 数据列表
     * @return LPM值
     */
    double calculate(double tau, List<Double> dataList);

    /**
     * LPM函数实现
     */
    class LPMFunction implements UnivariateFunction {
        private List<Double> dataList;
        private LPM lpm;

        public LPMFunction(List<Double> dataList, LPM lpm) {
            this.dataList = dataList;
            this.lpm = lpm;
        }

        @Override
        public double value(double tau) {
            return lpm.calculate(tau, dataList);
        }
    }
}
