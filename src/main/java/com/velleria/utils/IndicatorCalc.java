/*
 * Builds string-valued indicator maps, keyed by Indicator name, from a fund's net-value or
 * compound-return series. Each requested indicator comes from the IndicatorFactory singleton.
 * Exceptions, NaN and infinities become null, out-of-range values are clamped to
 * ±999999999999999.999999, and the rest are formatted as text. After the loop, a second pass
 * rewrites stored entries in place: drawdown dates become yyyy-MM-dd and PerformanceConsistency
 * can become descriptive text. That pass must run after all values are stored.
 */
package com.velleria.utils;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.core.reta.IndicatorFactory;
import com.velleria.core.reta.Rate;
import com.velleria.core.reta.calc.PerformanceConsistency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class IndicatorCalc {

	/**
	 * Collects each entry's fund return and skips null returns, so the result can be shorter than
	 * the input.
	 */
	public static List<Double> getFundRetList(List<CompoundRet> list) {

		List<Double> doubleList = new ArrayList<>();

		for (CompoundRet value : list) {
			if (value.getRetOfFund() != null) {
				doubleList.add(value.getRetOfFund());
			}
		}
		
		return doubleList;
	}

	/**
	 * 计算单位净值指标值
	 * 
	 * @param navList
	 * @param navIndicatorList
	 * @return 计算结果：key是指标名称，value是指标值，double值保留6位小数点，String类型
	 */
	public static Map<String, String> calcNavIndicatorValue(
			List<DateValue> navList, List<Indicator> navIndicatorList) {

		IndicatorFactory factory = IndicatorFactory.getInstance();
		Map<String, String> navIndicatorValueMap = new HashMap<>();
		// A null or empty navList stores null for every requested indicator instead of returning
		// early.
		for (Indicator indicator : navIndicatorList) {
			// 如果单位净值列表为空，则赋值为null。
			if (null == navList || navList.size() == 0) {
				navIndicatorValueMap.put(indicator.name(), null);
			} else {
				Rate rate = factory.get(indicator);
				Double navIndicatorValue = null;
				try {
					navIndicatorValue = rate.calc(navList);
				} catch (Exception e) {
					// 如果出现异常，则返回null。
					navIndicatorValue = null;
				}
				if (navIndicatorValue != null && (navIndicatorValue.isNaN() || navIndicatorValue.isInfinite())) {
					navIndicatorValue = null;
				} else if (navIndicatorValue != null) {
					// The value is compared through its decimal string; a value beyond
					// ±999999999999999.999999 is stored as that bound in plain notation and skips
					// the formatting below.
					BigDecimal bigDecimalValue = new BigDecimal(navIndicatorValue.toString());
					BigDecimal maxBigDecimalValue = new BigDecimal("999999999999999.999999");
					BigDecimal minBigDecimalValue = new BigDecimal("-999999999999999.999999");
					if (bigDecimalValue.compareTo(maxBigDecimalValue) > 0) {
						navIndicatorValueMap.put(indicator.name(), maxBigDecimalValue.toPlainString());
						continue;
					}else if (bigDecimalValue.compareTo(minBigDecimalValue) < 0) {
						navIndicatorValueMap.put(indicator.name(), minBigDecimalValue.toPlainString());
						continue;
					}
				}

				// Formatting also runs for null values, since NaN, infinities and exceptions are
				// mapped to null first.
				if (Indicator.INTEGER_VALUE_ARRAY.contains(indicator)) {
					navIndicatorValueMap.put(indicator.name(),
							CommonUtil.double2IntegerString(navIndicatorValue));
				} else {
					navIndicatorValueMap.put(indicator.name(),
							CommonUtil.double2StringPoint6WithoutHalfUp(navIndicatorValue));
				}

			}
		}
		
		// Runs after the loop because it reads back the stored strings for the drawdown dates.
		convertMaxDrawdownRecureDate(navIndicatorValueMap, navIndicatorList);
		return navIndicatorValueMap;
	}

	/**
	 * Each drawdown date indicator holds a yyyyMMdd number, possibly with decimals. The fraction
	 * is dropped and the eight digits are reparsed and written as yyyy-MM-dd. An entry is changed
	 * only when it was requested and is non-null, and a value that is not such a date makes
	 * DateTime.parse throw.
	 */
	private static void convertMaxDrawdownRecureDate(
			Map<String, String> dataMap, List<Indicator> indicators) {
		if (indicators.contains(Indicator.MaxDrawdownRecureDate)) {
			String value = dataMap
					.get(Indicator.MaxDrawdownRecureDate.name());
			if (value != null) {
				String dateStr = String
						.valueOf(Double.valueOf(value).intValue());
				dataMap.put(Indicator.MaxDrawdownRecureDate.name(), DateTime
						.parse(dateStr,
								DateTimeFormat.forPattern("yyyyMMdd"))
						.toString("yyyy-MM-dd"));
			}
		}

		if (indicators.contains(Indicator.MaxDrawdownPeakDate)) {
			String value = dataMap
					.get(Indicator.MaxDrawdownPeakDate.name());
			if (value != null) {
				String dateStr = String
						.valueOf(Double.valueOf(value).intValue());
				dataMap.put(Indicator.MaxDrawdownPeakDate.name(), DateTime
						.parse(dateStr,
								DateTimeFormat.forPattern("yyyyMMdd"))
						.toString("yyyy-MM-dd"));
			}
		}

		if (indicators.contains(Indicator.MaxDrawdownValleyDate)) {
			String value = dataMap
					.get(Indicator.MaxDrawdownValleyDate.name());
			if (value != null) {
				String dateStr = String
						.valueOf(Double.valueOf(value).intValue());
				dataMap.put(Indicator.MaxDrawdownValleyDate.name(), DateTime
						.parse(dateStr,
								DateTimeFormat.forPattern("yyyyMMdd"))
						.toString("yyyy-MM-dd"));
			}
		}
	}

	/**
	 * 计算基金收益率指标
	 * 
	 * @param retList
	 *            月度基金复利收益
	 * @param timeRange
	 *            timeRange 缺省表示从成立至今，可以配置为周、月等
	 * @param retIndicatorList
	 *            基金收益率指标列表
	 * @param frequency
	 *            收益率序列的时间间隔
	 * @param ifAnnualize
	 *            是否做年化
	 * @param leastRetNum
	 *            最少月度基金复利收益的序列长度， 小于这个值不计算相应指标
	 * @param ifConvertPerformanceConsistencyWord
	 *            是否生成业绩稳定程度的描述文字
	 * @return 计算结果：key是指标名称，value是指标值，double值保留6位小数点，String类型
	 */
	public static Map<String, String> calcRetIndicatorValue(
			List<CompoundRet> retList, TimeRange timeRange,
			Frequency frequency, boolean ifAnnualize,
			List<Indicator> retIndicatorList,
			boolean ifConvertPerformanceConsistencyWord, int leastRetNum) {

		Map<String, String> retIndicatorValueMap = new HashMap<>();
		IndicatorFactory factory = IndicatorFactory.getInstance();

		for (Indicator indicator : retIndicatorList) {
			// Null entries in the request list are skipped and get no key.
			if (indicator == null) {
				continue;
			}
			Double value = null;
			// 如果收益率列表为null，则赋值为null
			if (null == retList) {
				retIndicatorValueMap.put(indicator.name(), null);
			}
			// 计算超额回报指标时无限制
			else if (!indicator.name().startsWith("ExcessReturn")
					&& indicator != Indicator.ExcessAriIntervalReturn
					&& indicator != Indicator.ExcessAnnualAriIntervalReturn
					// 特殊指标胜率单独处理
					&& indicator != Indicator.WinRate
					// 基金收益序列小于规定的值就不计算收益率指标
					&&
					(retList == null || retList.size() < leastRetNum)
					// timerange = “从设立至今”不在上面leastRetNum的限制之列
					&& timeRange != TimeRange.FromSetup) {
				// A series shorter than leastRetNum gives null. The exceptions are ExcessReturn*
				// indicators, the two excess interval returns, WinRate and the FromSetup range,
				// which are computed at any length.
				retIndicatorValueMap.put(indicator.name(), null);
			} else {
				Rate rate = factory.get(indicator);
				try {
					// Every indicator receives the same frequency and annualisation flag.
					value = rate.calc(retList, frequency, ifAnnualize);
				} catch (Exception e) {
					// 如果出现异常，则返回null。
					value = null;
				}
				// As on the nav path, NaN and infinities are mapped to null.
				if (value != null && (value.isNaN() || value.isInfinite())) {
					value = null;
				} else if (value != null) {
					BigDecimal bigDecimalValue = new BigDecimal(value.toString());
					BigDecimal maxBigDecimalValue = new BigDecimal("999999999999999.999999");
					BigDecimal minBigDecimalValue = new BigDecimal("-999999999999999.999999");
					if (bigDecimalValue.compareTo(maxBigDecimalValue) > 0) {
						retIndicatorValueMap.put(indicator.name(), maxBigDecimalValue.toPlainString());
						continue;
					}else if (bigDecimalValue.compareTo(minBigDecimalValue) < 0) {
						retIndicatorValueMap.put(indicator.name(), minBigDecimalValue.toPlainString());
						continue;
					}
				}
				retIndicatorValueMap.put(indicator.name(), CommonUtil
						.double2StringPoint6WithoutHalfUp(value));
			}
		}
		// Runs last because it reads the already formatted PerformanceConsistency string back as a
		// double before turning it into words.
		convertPerformanceConsistency(retIndicatorList, retIndicatorValueMap,
				ifConvertPerformanceConsistencyWord);
		return retIndicatorValueMap;
	}

	private static void convertPerformanceConsistency(
			List<Indicator> retIndicatorList,
			Map<String, String> retIndicatorValueMap,
			boolean ifConvertPerformanceConsistencyWord) {
		// 转换PerformanceConsistency 值为描述文字
		if (retIndicatorList.contains(Indicator.PerformanceConsistency)
				&& ifConvertPerformanceConsistencyWord) {
			String value = retIndicatorValueMap
					.get(Indicator.PerformanceConsistency.name());
			// A null value, from a short series or a failed calculation, stays null.
			if (value != null) {
				retIndicatorValueMap.put(
						Indicator.PerformanceConsistency.name(), PerformanceConsistency
								.convert2Word(Double.valueOf(value)));
			}
		}
	}
}
