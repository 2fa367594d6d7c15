/*
 * Redis key names and TTLs; names ending in ":" are prefixes that take a suffix, and the others
 * are whole keys. TTLs are computed in int and then widened to long; 365 days gives 31,536,000,
 * which fits in an int, but much longer spans could overflow before the widening.
 */
package com.velleria.constants;

/** redis常量 */
public final class RedisConst {
	/**
	 * Private constructor and final class: it cannot be instantiated or subclassed, so it only
	 * holds constants.
	 */
	private RedisConst() {}

	/** user-center-token-key */
	public static final String USER_CENTER_TOKEN_KEY = "user_center_token_key:";

	/** 搜索历史 */
	public static final String SEARCH_HISTORY = "search_history:";

	/** 公募统配基金fundId生成器 */
	public static final String GENERATE_FUND_ID_KEY = "fundId:generate";

	/** 公募统配基金fundId最大值 */
	public static final String MAX_FUND_ID = "fundId:max";

	/** 组合PortfolioId生成器 */
	public static final String GENERATE_PORTFOLIO_ID_KEY = "portfolioId:generate";

	/** 组合PortfolioId最大值 */
	public static final String MAX_PORTFOLIO_ID = "portfolioId:max";

	/**
	 * Prefix ending in ":", so the caller appends its own suffix to build the full key.
	 */
	public static final String PORTFOLIO_NAV_TASK_KEY = "portfolio:nav:task:";

	/** 仓位模块，月末数据 TTL */
	public static final long POSITION_MONTH_TTL = 28 * 24 * 60 * 60;

	/** 仓位模块，年末数据 TTL */
	public static final long POSITION_YEAR_TTL = 365 * 24 * 60 * 60;

	/** 仓位模块，近一月和半年weight数据 TTL */
	public static final long POSITION_DAY_TTL = 24 * 60 * 60;

	/** 仓位模块指数权重数据 redis key */
	public static final String POSITION_INDEX_WEIGHT_KEY = "position:index:weight:";

	/** 仓位模块-个券跟踪,个券的申万、中信一级行业重仓股分布的缓存 hash key */
	public static final String POSITION_STOCK_INDUSTRY_KEY = "position:stock:industry";

	/** 仓位模块详情数据 redis key */
	public static final String POSITION_DETAIL_KEY = "position:detail:";

	/** 个券试图-个股收益率最新收盘价的redis key */
	public static final String POSITION_STOCK_PRICE_KEY = "position:stock:price";

}
