/*
 * Holds process-wide reference data in static Caffeine caches: trading-calendar lookups, index id
 * lists, and column or indicator lists. Loaders fill each cache through its add method and empty
 * it through its clean method. Readers use getIfPresent, so a miss, an eviction or a cache not yet
 * loaded yields null. Most list caches keep one list under a fixed string key, so each add
 * replaces the previous list. The non-trading-day set drives getClosestTradingDay and
 * getIsTradingDay, where an absent date counts as a trading day.
 */
package com.velleria.common.cache;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.velleria.common.pojo.IndexesTradeDateDo;
import com.velleria.common.pojo.ValueLabelDo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Extends BasicLocalCache only to reach its package-level capacity constants (FUND_CAPACITY * 2 is
 * 16384 entries). Every member is static, so all callers share the same caches.
 */
public class CaffeineLocalCache extends BasicLocalCache {

	// 公司基本信息字段
	private static final Cache<String, List<String>> COMPANY_BASE_INFO_COLUMNS = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY * 2).build();
	// 公司多维分析字段
	private static final Cache<String, List<String>> COMPANY_INDICATOR_COLUMNS = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY * 2).build();
	// 经理基本信息字段
	private static final Cache<String, List<String>> MANAGER_BASE_INFO_COLUMNS = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY * 2).build();
	// 经理指标字段
	private static final Cache<String, List<String>> MANAGER_INDICATOR_COLUMNS = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY * 2).build();

	// 日期:是否为非交易日
	private static Cache<String, String> NON_TRADING_DAY = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2).build();

	// 日期:日期所在的年和周
	private static Cache<String, String> DATE_YEAR_WEEK = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2).build();

	// 年和周:交易日
	private static Cache<String, String> YEAR_WEEK_LAST_TRADE_DATE = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY * 2).build();

	// 日期:日期所在的年和月
	private static Cache<String, String> DATE_YEAR_MONTH = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2).build();

	// 三级指数id列表
	private static Cache<String, List<String>> THIRD_INDEXES = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2)
			.build();

	/**
	 * Filled from a caller-built map by addDateMonthWeek and read one key at a time by
	 * getDateMonthWeek.
	 */
	private static Cache<String, String> DATE_MONTH_WEEK = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2).build();

	// 年和月:交易日
	private static Cache<String, String> YEAR_MONTH_LAST_TRADE_DATE = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY).build();

	// 走势交易日列表
	private static Cache<String, List<IndexesTradeDateDo>> LIST_INFO_TREND_DATE = Caffeine.newBuilder()
			.maximumSize(Long.valueOf(1)).build();

	// 无风险指数
	private static Cache<String, List<String>> RISKOFFREEIDS = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2)
			.build();

	// 公募基金指标筛选配置
	private static Cache<String, List<ValueLabelDo>> INDICATOR_SCREENING_CONFIG = Caffeine.newBuilder()
			.maximumSize(FUND_CAPACITY * 2).build();

	/**
	 * Keeps one list under the key fund_year_indicator, and addYearFundIndicator replaces it
	 * whole.
	 */
	private static Cache<String, List<String>> YEAR_INDICATOR = Caffeine.newBuilder().maximumSize(FUND_CAPACITY * 2)
			.build();

	/**
	 * 获取指定日期之前最近的一个交易日(最多向前查找30天)
	 */
	public static String getClosestTradingDay(final DateTime date) {
		// This is the fallback result: if all 30 earlier days are cached as non-trading, the input
		// date itself is returned, even though it was never checked.
		String result = date.toString("yyyy-MM-dd");
		// The loop starts at i = 1, so the input date is skipped. For example, if one and two days
		// earlier are both in NON_TRADING_DAY, i = 3 is the first miss and the date three days
		// earlier is returned. With the cache empty, the result is the day before.
		for (int i = 1; i <= 30; i++) {
			final String tradingDate = date.minusDays(i).toString("yyyy-MM-dd");
			final String value = NON_TRADING_DAY.getIfPresent(tradingDate);
			if (StringUtils.isEmpty(value)) {
				result = tradingDate;
				break;
			}
		}
		return result;
	}

	/**
	 * Lookups elsewhere use yyyy-MM-dd strings, so dates added here must use that format to be
	 * found. Each date is stored as its own value, so duplicates just overwrite.
	 */
	public static void addNonTradingDay(final List<String> dates) {
		for (final String date : dates) {
			NON_TRADING_DAY.put(date, date);
		}
	}

	/**
	 * Null or empty input returns false. Any other string counts as a trading day unless it is
	 * cached as non-trading, so an unknown or differently formatted string returns true.
	 */
	public static boolean getIsTradingDay(final String date) {
		if (StringUtils.isEmpty(date)) {
			return false;
		} else {
			final String value = NON_TRADING_DAY.getIfPresent(date);
			return StringUtils.isEmpty(value);
		}
	}

	/**
	 * Call this before refilling, because the add methods only overwrite keys and never drop dates
	 * missing from the new list.
	 */
	public static void cleanDateYearWeek() {
		DATE_YEAR_WEEK.invalidateAll();
	}

	public static String getYearWeekByDate(final String date) {
		return DATE_YEAR_WEEK.getIfPresent(date);
	}

	/**
	 * Keyed by trade date, so a repeated date keeps the year-week of its last occurrence.
	 */
	public static void addDateYearWeek(final List<IndexesTradeDateDo> indexesTradeDateDoList) {
		for (final IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
			DATE_YEAR_WEEK.put(indexesTradeDateDo.getTradeDate(), indexesTradeDateDo.getYearWeek());
		}
	}

	public static void cleanYearWeekLastTradeDate() {
		YEAR_WEEK_LAST_TRADE_DATE.invalidateAll();
	}

	public static String getLastTradeDateByYearWeek(final String yearWeek) {
		return YEAR_WEEK_LAST_TRADE_DATE.getIfPresent(yearWeek);
	}

	/**
	 * Keyed by year-week, so each later record in the same week overwrites an earlier one. The
	 * stored date is the week's last trade date only when the list is in ascending date order.
	 */
	public static void addYearWeekLastTradeDate(final List<IndexesTradeDateDo> indexesTradeDateDoList) {
		for (final IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
			YEAR_WEEK_LAST_TRADE_DATE.put(indexesTradeDateDo.getYearWeek(), indexesTradeDateDo.getTradeDate());
		}
	}

	public static void cleanDateYearMonth() {
		DATE_YEAR_MONTH.invalidateAll();
	}

	/**
	 * Keyed by trade date with getYearmonth as the value, and later duplicates win.
	 */
	public static void addDateYearMonth(final List<IndexesTradeDateDo> indexesTradeDateDoList) {
		for (final IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
			DATE_YEAR_MONTH.put(indexesTradeDateDo.getTradeDate(), indexesTradeDateDo.getYearmonth());
		}
	}

	public static void cleanThirdIndexes() {
		THIRD_INDEXES.invalidateAll();
	}

	/**
	 * Returns the list stored by addThirdIndexes, or null before it is loaded or after
	 * cleanThirdIndexes.
	 */
	public static List<String> getThirdIndexes() {
		return THIRD_INDEXES.getIfPresent("THIRD_INDEXES_CAFFEINE_KEY");
	}

	public static void addThirdIndexes(final List<String> indexIdList) {
		THIRD_INDEXES.put("THIRD_INDEXES_CAFFEINE_KEY", indexIdList);
	}

	public static void cleanDateMonthWeek() {
		DATE_MONTH_WEEK.invalidateAll();
	}

	public static void addDateMonthWeek(final Map<String, String> dateCateMap) {
		for (final Map.Entry<String, String> dateCateMapEntry : dateCateMap.entrySet()) {
			DATE_MONTH_WEEK.put(dateCateMapEntry.getKey(), dateCateMapEntry.getValue());
		}
	}

	public static String getDateMonthWeek(final String date) {
		return DATE_MONTH_WEEK.getIfPresent(date);
	}

	/**
	 * Later records in the same year-month overwrite earlier ones, as in addYearWeekLastTradeDate.
	 * This cache is bounded at 8192 entries rather than twice that.
	 */
	public static void addYearMonthLastTradeDate(final List<IndexesTradeDateDo> indexesTradeDateDoList) {
		for (final IndexesTradeDateDo indexesTradeDateDo : indexesTradeDateDoList) {
			YEAR_MONTH_LAST_TRADE_DATE.put(indexesTradeDateDo.getYearmonth(), indexesTradeDateDo.getTradeDate());
		}
	}

	public static void cleanYearMonthLastTradeDate() {
		YEAR_MONTH_LAST_TRADE_DATE.invalidateAll();
	}

	/**
	 * The cache is bounded to one entry and only the key trendDate is used, so each call replaces
	 * the whole list.
	 */
	public static void addListInfoTrendDate(final List<IndexesTradeDateDo> indexesTradeDateDoList) {
		LIST_INFO_TREND_DATE.put("trendDate", indexesTradeDateDoList);
	}

	public static List<IndexesTradeDateDo> getListInfoTrendDate() {
		return LIST_INFO_TREND_DATE.getIfPresent("trendDate");
	}

	public static void cleanListInfoTrendDate() {
		LIST_INFO_TREND_DATE.invalidateAll();
	}

	public static void cleanRiskOfFreeId() {
		RISKOFFREEIDS.invalidateAll();
	}

	public static List<String> getRiskOfFreeId() {
		return RISKOFFREEIDS.getIfPresent("RISKOFFREE_CAFFEINE_KEY");
	}

	public static void addRiskOfFreeId(final List<String> indexIdList) {
		RISKOFFREEIDS.put("RISKOFFREE_CAFFEINE_KEY", indexIdList);
	}

	/**
	 * Merges by key: existing keys are overwritten, and keys absent from the given map stay
	 * cached.
	 */
	public static void addIndicatorScreeningConfig(final Map<String, List<ValueLabelDo>> valueLabelMap) {
		INDICATOR_SCREENING_CONFIG.putAll(valueLabelMap);
	}

	/**
	 * Returns Caffeine's live map view, not a snapshot, so writes or removals through it change
	 * the cache itself.
	 */
	public static Map<String, List<ValueLabelDo>> getIndicatorScreeningConfig() {
		return INDICATOR_SCREENING_CONFIG.asMap();
	}

	public static void addYearFundIndicator(final List<String> indicators) {
		YEAR_INDICATOR.put("fund_year_indicator", indicators);
	}

	public static List<String> getYearFundIndicator() {
		return YEAR_INDICATOR.getIfPresent("fund_year_indicator");
	}

	/**
	 * Each of the four column lists sits under one fixed key in its own cache. Add replaces the
	 * list, and get returns null until it has been added.
	 */
	public static void addCompanyBaseInfoColumns(final List<String> indicators) {
		COMPANY_BASE_INFO_COLUMNS.put("company_base_info_columns", indicators);
	}

	public static List<String> getCompanyBaseInfoColumns() {
		return COMPANY_BASE_INFO_COLUMNS.getIfPresent("company_base_info_columns");
	}

	public static void addCompanyIndicatorColumns(final List<String> indicators) {
		COMPANY_INDICATOR_COLUMNS.put("company_indicator_columns", indicators);
	}

	public static List<String> getCompanyIndicatorColumns() {
		return COMPANY_INDICATOR_COLUMNS.getIfPresent("company_indicator_columns");
	}

	public static void addManagerBaseInfoColumns(final List<String> indicators) {
		MANAGER_BASE_INFO_COLUMNS.put("manager_base_info_columns", indicators);
	}

	public static List<String> getManagerBaseInfoColumns() {
		return MANAGER_BASE_INFO_COLUMNS.getIfPresent("manager_base_info_columns");
	}

	public static void addManagerIndicatorColumns(final List<String> indicators) {
		MANAGER_INDICATOR_COLUMNS.put("manager_indicator_columns", indicators);
	}

	public static List<String> getManagerIndicatorColumns() {
		return MANAGER_INDICATOR_COLUMNS.getIfPresent("manager_indicator_columns");
	}

}
