/*
 * Risk helpers over return lists: historical VaR and expected shortfall from sorted samples, a
 * volatility-based omega, a VaR found by root solving, and extraction of fund returns.
 */
package com.velleria.utils;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.core.reta.calc.VaRFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.analysis.solvers.BrentSolver;

/**
 * 提出公共调用的函数
 *
 */
public class FunctionUtil {

	/**
	 * 根据概率求历史VaR值
	 * 
	 * @param Prob概率
	 * @param dataList连续复利收益率值
	 * @return
	 */
	public static Double HistoricalVaR(double Prob, List<Double> dataList) {
		double res = 0;

		// Sorts the caller's list in place. The quantile is interpolated between neighbours: with
		// 50 values and Prob 0.05, k is 2 and d is 0.5, giving the midpoint of the second and
		// third smallest values. The result is negated so a loss is positive.
		Collections.sort(dataList);
		int k = (int) Math.floor(Prob * dataList.size());
		double d = Prob * dataList.size() - k;

		if (k < 1)// 无法计算期望
			return null;

		res = (dataList.get(k) - dataList.get(k - 1)) * d + dataList.get(k - 1);

		return -res;
	}

	/**
	 * 根据分位点与收益率数组算出expectedShortfall
	 * 
	 * @param Prob 分位点
	 * @param dataList 收益率数组
	 * @return
	 */
	public static Double HistoricalCVaR(double Prob, List<Double> dataList) {
		double mean, sum = 0;

		Collections.sort(dataList);
		// Averages the k smallest returns and negates the mean; k is 0 whenever Prob times the
		// size is below 1.
		int k = (int) Math.floor(Prob * dataList.size());
		if (k == 0)// 无法计算期望
			return null;

		for (int i = 0; i < k; i++) {
			mean = dataList.get(i);
			sum += (mean);
		}

		return -sum / k;
	}

	/**
	 * 考虑方差和单边概率稀释系数，依据专门的计算公式计算出稀释系数
	 * 
	 * @param dataList 数据集合
	 * @return
	 */
	public static double omega(List<Double> dataList) {
		double omega = 0, std, theta = 0.05;
		std = Statistics.stdDevBiased(dataList);
		// With theta 0.05 the factor is sqrt(1.05^2 - 1), about 0.32, applied to the biased
		// standard deviation.
		omega = Math.sqrt(Math.pow(1 + theta, 2) - 1) * std;
		return omega;
	}

	/**
	 * 将双精度列表型转换为双精度数组
	 * 
	 * @param dataList列表型数据
	 * @return
	 */
	public static double[] List2Array(List<Double> dataList) {
		double[] rets = new double[dataList.size()];

		for (int i = 0; i < dataList.size(); i++)
			rets[i] = dataList.get(i);

		return rets;
	}

	/**
	 * 求VaR值
	 * 
	 * @param target概率值
	 * @param resultList收益率数据列表
	 * @return
	 */
	public static double getVaR(double target, List<Double> resultList) {
		VaRFunction func = new VaRFunction(target, resultList);
		// Brent's method searches [-100, 100] for a root of VaRFunction with at most 1000
		// evaluations, and the sign of the root is flipped.
		double VaR = new BrentSolver().solve(1000, func, -100, 100);
		return -VaR;
	}

	/**
	 * 从复利收益序列CompoundRet中提取简单回报
	 * 
	 * @param list复利收益序列
	 * @return
	 */
	public static List<Double> getFundRetList(List<CompoundRet> list) {

		List<Double> rets = new ArrayList<>();

		for (CompoundRet value : list) {
			if (value.getRetOfFund() != null)
				rets.add(value.getRetOfFund());

		}

		return rets;
	}
}
