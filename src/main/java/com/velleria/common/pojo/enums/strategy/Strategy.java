/*
 * Defines strategy categories, each with a numeric id, a display name, a rongZhiIndex string and a
 * benchmark string, and offers static lookups by id, by id-or-constant-name, by display name or by
 * rongZhiIndex. Two families coexist: the four-digit ids 1001 to 1005 with Others and All, and the
 * three-digit ids 101 to 108 with Others2; getOldStrategy folds the three-digit family into the
 * first. A separate static map gives display labels by id string, and several fixed lists group
 * the constants for callers that iterate them.
 */
package com.velleria.common.pojo.enums.strategy;

import com.velleria.common.pojo.IStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public enum Strategy implements IStrategy {
	Others(-1, "其它", "", ""),
	All(0, "全部","","IN00000008"),
	Equity(1001, "股票策略", "IN000002D2", "IN00000008"),
	Bond(1002, "债券策略", "IN000002D3", "IN00000077"),
	Future(1003, "期货及衍生品策略", "IN000002D4", "IN0000008S"),
	Multiple(1004, "多资产策略", "IN000002D5", "IN00000008"),
	Portfolio(1005, "组合基金", "IN000002D6", "IN00000008"),
	Rights(9, "权益类", "IN0000001B", "IN00000008"),

	//生态圈-策略
	Equity2(101, "股票","IN0000001C","IN00000008"),
	OverseeFund(108, "海外","IN0000001C","IN00000009"),
	Hybrid(102, "混合","IN0000001J","IN00000008"),
	Bond2(103, "债券","IN0000001H","IN00000077"),
	Cash(104, "货币","IN0000001H","IN00000077"),
	Commodity(105, "商品","IN0000001E","IN0000008S"),
	MarketNeutral(106, "市场中性","IN0000001G","IN00000008"),
	FOF(107, "FOF","IN0000001G","IN00000008"),
	Others2(-100, "其他","","");

	private Integer id;
	private String nameDesc;
	private String rongZhiIndex;
	private String benchmark;

	/**
	 * Keyed by the id as a decimal string; declared above the static block that fills it so the
	 * map exists before the puts run. Its labels can differ from nameDesc, e.g. "-1" maps to 其它策略
	 * while Others has 其它.
	 */
	private static final Map<String, String> EIGHT_TRATEGY_NAME_MAP = new HashMap<>();

	Strategy(Integer id, String nameDesc, String rongZhiIndex, String benchmark) {
		this.id = id;
		this.nameDesc = nameDesc;
		this.rongZhiIndex = rongZhiIndex;
		this.benchmark = benchmark;
	}
	
	static {
		EIGHT_TRATEGY_NAME_MAP.put("1001", "股票策略");
		EIGHT_TRATEGY_NAME_MAP.put("1002", "债券策略");
		EIGHT_TRATEGY_NAME_MAP.put("1003", "期货及衍生品策略");
		EIGHT_TRATEGY_NAME_MAP.put("1004", "多资产策略");
		EIGHT_TRATEGY_NAME_MAP.put("1005", "组合基金");
		EIGHT_TRATEGY_NAME_MAP.put("-1", "其它策略");
		
		EIGHT_TRATEGY_NAME_MAP.put("101", "股票");
		EIGHT_TRATEGY_NAME_MAP.put("102", "混合");
		EIGHT_TRATEGY_NAME_MAP.put("103", "债券");
		EIGHT_TRATEGY_NAME_MAP.put("104", "货币");
		EIGHT_TRATEGY_NAME_MAP.put("105", "商品");
		EIGHT_TRATEGY_NAME_MAP.put("106", "市场中性");
		EIGHT_TRATEGY_NAME_MAP.put("107", "FOF");
		EIGHT_TRATEGY_NAME_MAP.put("108", "海外");
		EIGHT_TRATEGY_NAME_MAP.put("-100", "其他");
	}
	
	public int getId() {
		return id;
	}

	public String getRongZhiIndex() {
		return rongZhiIndex;
	}

	/**
	 * 获取策略基准
	 *
	 * @return
	 */
	@Override
	public String getBenchmark() {
		return benchmark;
	}

	public String getNameDesc() {
		return nameDesc;
	}

	/**
	 * 判断是否为策略
	 *
	 * @param str
	 * @return
	 */
	public static boolean isStrategy(String str) {
		if (StringUtils.isEmpty(str))
			return false;
		for (Strategy s : Strategy.values()) {
			// Matches either the id text or the exact, case-sensitive constant name, so "1001" and
			// "Equity" both succeed but "equity" does not.
			if (str.equals("" + s.getId()) || str.equals(s.name())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 通过 ID 获取策略
	 *
	 * @param id
	 * @return
	 */
	public static Strategy getStrategy(Integer id) {
		// Compares with Integer.equals, so a null id matches nothing and yields null rather than
		// throwing.
		return Stream.of(Strategy.values()).filter(e -> e.id.equals(id)).findFirst().orElse(null);
	}

	/**
	 * 通过 ID 获取策略（新策略映射到原来的策略）
	 *
	 * @param id
	 * @return
	 */
	public static Strategy getOldStrategy(Integer id) {
		// Math.abs unboxes id, so id must not be null. Ids with magnitude 100 to 999 go through
		// the switch; -100 (Others2) lands in default and becomes Others.
		if (Math.abs(id) >= 100 && Math.abs(id) < 1000) {
			switch (id) {
				// Example: 108 (OverseeFund) and 106 (MarketNeutral) both become Equity, and 104
				// (Cash) becomes Bond.
				case 101:
				case 108:
					return Strategy.Equity;
				case 102:
					return Strategy.Multiple;
				case 103:
				case 104:
					return Strategy.Bond;
				case 105:
					return Strategy.Future;
				case 106:
					return Strategy.Equity;
				case 107:
					return Strategy.Portfolio;
				default:
					return Strategy.Others;
			}
		} else {
			// All other ids, such as 1001 or 9, are looked up exactly and give null when unknown.
			return Stream.of(Strategy.values()).filter(e -> e.id.equals(id)).findFirst().orElse(null);
		}
	}

	/**
	 * 通过 ID 或枚举名获取策略
	 *
	 * @param id
	 * @return
	 */
	public static Strategy getStrategy(String id) {
		if (null == id)
			return null;
		for (Strategy s : Strategy.values()) {
			if (id.equals("" + s.getId()) || id.equals(s.name())) {
				return s;
			}
		}
		return null;
	}

	/**
	 * 通过NameDesc获取策略
	 *
	 * @param name
	 * @return
	 */
	public static Strategy getStrategyByName(String name) {
		if (null == name)
			return null;
		for (Strategy s : Strategy.values()) {
			if (name.equals("" + s.getNameDesc())) {
				return s;
			}
		}
		return null;
	}

	/**
	 * 通过融智指数获取策略
	 *
	 * @param rongZhiIndex
	 * @return
	 */
	public static Strategy getStrategyByRongZhiIndex(String rongZhiIndex) {
		// Returns the first constant in declaration order whose rongZhiIndex is equal, so shared
		// values resolve to the earlier one: Equity2 wins over OverseeFund, Bond2 over Cash.
		return Stream.of(Strategy.values()).filter(e -> e.rongZhiIndex.equals(rongZhiIndex)).findFirst().orElse(null);
	}

	/**
	 * 通过 ID 获取名字 (展示的策略为用)
	 *
	 * @param stragegyId
	 * @param defaultValue
	 * @return
	 */
	public static String getStrategyName(String stragegyId, String defaultValue) {
		// Ids absent from the map, such as "0" for All or "9" for Rights, return defaultValue.
		return EIGHT_TRATEGY_NAME_MAP.getOrDefault(stragegyId, defaultValue);
	}

	/**
	 * Arrays.asList lists are fixed-size: add or remove throws UnsupportedOperationException,
	 * though set still replaces elements.
	 */
	public static final List<Strategy> STRATEGY_LIST = Arrays.asList(
			All, Equity, Bond, Future, Multiple, Portfolio,
			Equity2, OverseeFund, Hybrid, Bond2, Cash, Commodity, MarketNeutral, FOF
			);

	//原来的8大策略
	public static final List<Strategy> EIGHT_STRATEGY = Arrays.asList(Equity, Future, Bond, Portfolio, Multiple);

	public static final List<Strategy> EIGHT_STRATEGY_WITH_RIGHTS = Arrays.asList(Equity, Bond, Future, Multiple, Portfolio);

	public static final List<Strategy> EIGHT_STRATEGY_WITH_OTHERS = Arrays.asList(Equity, Bond, Future, Multiple, Portfolio, Others);

	//新增子策略之后-新的策略
	public static final List<Strategy> NEW_STRATEGY_WITH_OTHERS = Arrays.asList(
			Equity, Bond, Future, Multiple, Portfolio, Others,
			Equity2, OverseeFund, Hybrid, Bond2, Cash, Commodity, MarketNeutral, FOF, Others2
	);

	public static final List<Strategy> STRATEGY_WITHOUT_OTHERS = Arrays.asList(All, Equity, Bond, Future, Multiple, Portfolio);

	/**
	 * An inner, non-static class, so an instance needs an enclosing constant, e.g.
	 * Strategy.Equity.new RzSubstrategy(...). The constructor takes indexCode before indexId, the
	 * reverse of the field order.
	 */
	public class RzSubstrategy {
		private String substrategyId;//子策略ID
		private String indexId;//指数ID
		private String indexCode;//指数代码

		public RzSubstrategy(String substrategyId, String indexCode, String indexId) {
			this.substrategyId = substrategyId;
			this.indexCode = indexCode;
			this.indexId = indexId;
		}

		public String getSubstrategyId() {
			return substrategyId;
		}

		public void setSubstrategyId(String substrategyId) {
			this.substrategyId = substrategyId;
		}

		public String getIndexId() {
			return indexId;
		}

		public void setIndexId(String indexId) {
			this.indexId = indexId;
		}

		public String getIndexCode() {
			return indexCode;
		}

		public void setIndexCode(String indexCode) {
			this.indexCode = indexCode;
		}
	}

	/**
	 * 获取策略ID
	 *
	 * @return
	 */
	@Override
	public Integer getStrategyId() {
		return this.getId();
	}

	/**
	 * 获取策略的枚举名称
	 *
	 * @return
	 */
	@Override
	public String getStrategyOriginName() {
		// Returns the constant name such as "Equity", not the display text.
		return this.name();
	}

	/**
	 * 获取策略的描述
	 *
	 * @return
	 */
	@Override
	public String getStrategyNameDesc() {
		return this.getNameDesc();
	}

	//公募基金展示策略
	public static final List<Strategy> PUBLIC_STRATEGY = Arrays.asList(All, Equity2, OverseeFund, Hybrid, Bond2, Cash, Commodity, MarketNeutral, FOF, Others2);
	/**
	 * Holds the ids of PUBLIC_STRATEGY in the same order: 0, 101, 108, 102, 103, 104, 105, 106,
	 * 107, -100.
	 */
	public static final List<Integer> PUBLIC_STRATEGY_ID_LIST = Arrays.asList(All.getId(), Equity2.getId(), OverseeFund.getId(), Hybrid.getId(), Bond2.getId(), Cash.getId(), Commodity.getId(), MarketNeutral.getId(), FOF.getId(), Others2.getId());
}
