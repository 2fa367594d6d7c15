package com.velleria.constants;

/** 
 * 
 * 名称：NavConst.java
 * 描述：净值相关的sql字段名常量
 * 
 * 
 */
public class NavConst {

	/** 
	 * 基金模块字段 复权净值sql上表达为cumulative_nav
	 */
	public static final String CUMULATIVE_NAV_SQL_FIELD = "cumulative_nav";

	
	/** 
	 * 组合模块字段 复权净值sql上表达为cm_cumulative_nav，区分基金
	 */
	public static final String COMBINATION_CUMULATIVE_NAV_SQL_FIELD = "cm_cumulative_nav";
	
	/** 
	 * 基金模块字段  净值sql上表达为nav
	 */
	public static final String NAV_SQL_FIELD = "nav";
	
	/** 
	 * 基金模块剔除贡献净值 复权净值sql上表达为cumulative_nav_withdrawal
	 */
	public static final String CUMULATIVE_NAV_WITHDRAWAL_SQL_FIELD = "cumulative_nav_withdrawal";
}
