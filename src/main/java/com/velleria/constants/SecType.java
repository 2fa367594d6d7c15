/*
 * Security type tags stored as strings. Callers match on the values, not the field names, and
 * THIRD_INDEX_FUND's value is "THRID_INDEX_FUND". SecType.RISK_OF_FREE differs in value from
 * Consts.RISK_OF_FREE, so qualify the class when both are in scope.
 */
package com.velleria.constants;

/** 证券类型表的常量 */
public class SecType {

    /** 阳关私募 */
    public static final String PRIVATELY_OFFERED_FUND = "PRIVATELY_OFFERED_FUND";

    /** 公募基金 */
    public static final String PUBLICLY_OFFERED_FUNDS = "PUBLICLY_OFFERED_FUNDS";

    /** 私募基金*/
    public static final String PRIVATE_FUND = "PRIVATE_FUND";

    /*** 协会基金 */
    public static final String FOF = "FOF";

    /** 备选池 */
    public static final String SUB_FUND = "SUB_FUND";

    /** 风格类因子 */
    public static final String FACTOR = "FACTOR";

    /** 指数基金 */
    public static final String INDEX_FUND = "INDEX_FUND";

    /** 第三方指数基金 */
    public static final String THIRD_INDEX_FUND = "THRID_INDEX_FUND";

    /** 无风险收益 */
    public static final String RISK_OF_FREE = "RISK_OF_FREE";

    /** 组合 */
    public static final String COMBINATION = "COMBINATION";

    /** 融智指数 */
    public static final String RONGZHI_INDEX = "RONGZHI_INDEX";

    /** 用户自定义指数 */
    public static final String UDF_INDEX = "UDF_INDEX";

    /** 公司 */
    public static final String COMPANY = "COMPANY";

    /** 经理 **/
    public static final String MANAGER = "MANAGER";

    /** 研究策略*/
    public static final String STRATEGY = "STRATEGY";

    /**
     * Its value is the same as its name, as with most tags here.
     */
    public static final String ADVISORY_POOL_CURVE = "ADVISORY_POOL_CURVE";
}
