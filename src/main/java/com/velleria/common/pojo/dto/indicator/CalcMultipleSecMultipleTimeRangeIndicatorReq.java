/*
 * Carries the inputs for computing indicators over several products at once, each product with its
 * own list of date intervals keyed by product id, alongside a product-to-benchmark map, index ids,
 * filters, data frequency, NAV type, the indicators requested, a risk-free id or value, and flags.
 * It holds data only, with no logic of its own.
 */
package com.velleria.common.pojo.dto.indicator;

import com.velleria.common.pojo.IStrategy;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.NavType;
import com.velleria.common.pojo.enums.RaiseType;
import com.velleria.common.pojo.enums.Visibility;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, equals and hashCode over every field, plus a no-args
 * constructor, an all-args constructor in field declaration order, and a builder.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class CalcMultipleSecMultipleTimeRangeIndicatorReq {
	/**
	 * 产品id(基金/集合资产等)
	 */
	private List<String> mainSecIdList;

	/** 产品-基准 */
	private Map<String, String> secBenchmarkIdMap;

	/**
	 *  指数id
	 */
	private List<String> indexIdList;

	/**
	 * 募集方式
	 */
	private RaiseType raiseType;

	/**
	 * 策略
	 */
	private IStrategy strategy;

	/**
	 * 可见性
	 */
	private Visibility visibility;

	/**
	 * 各产品的区间时间段
	 */
	private Map<String, List<DateIntervalDto>> secDateIntervalDtoListMap;

	/**
	 * 数据频率
	 */
	private Frequency dataFrequency;

	/**
	 * 净值类型
	 */
	private NavType navType;

	/**
	 * 指标
	 */
	private List<Indicator> indicatorList;

	/**
	 * A second indicator list, kept separate from indicatorList and null unless set.
	 */
	private List<Indicator> geoExtraindicatorList;

	/**
	 * 无风险收益id
	 */
	private String riskOfFreeId;

	/**
	 * 无风险收益值
	 */
	private Double riskOfFreeValue;

	/**
	 * 是否年化（无参构造时默认为是，builder 默认为否）
	 */
	private boolean ifAnnualize = true;

	/**
	 * 是否计算指数收益指标值
	 */
	private boolean calcIndexRetIndicatorValue;

	/**
	 * 是否需要收益
	 */
	private boolean needRet;

	/**
	 * 是否需要额外收益
	 */
	private boolean needExtraRet;

	/**
	 * 是否转换业绩一致性文字
	 */
	private boolean ifConvertPerformanceConsistencyWord;

	/**
	 * 是否抽取
	 */
	private boolean ifExtract;

	/**
	 * 用户id
	 */
	private Integer userId;

	/**
	 * 是否为组合抽取
	 */
	private boolean combExtract;

	/**
	 * 组合抽取的组合id
	 */
	private Integer combExtractCombId;
}
