/*
 * Holds shared constants for factor analysis: small control codes, factor-name lists, request path
 * names and the string keys for result fields; the private constructor prevents instantiation.
 */
package com.velleria.common.pojo.enums;

public final class BarrConstant {

    /**
     * 0
     */
    public static final int CONTROL_ZERO = 0;
    /**
     * 1
     */
    public static final int CONTROL_ONE = 1;
    /**
     * 2
     */
    public static final int CONTROL_TWO = 2;

    /**
     * Underscore-separated factor names in the same order as BarraStyleRespEnum nums 1 to 10,
     * written with hyphens where the enum uses camel case.
     */
    public static final String BARRA_FACTOR_INDEXS = "beta_book-to-price-ratio_earnings-yield_growth_leverage_liquidity_momentum_non-linear-size_residual-volatility_size";

    /**
     * Underscore-separated names matching FutureStyleRespEnum names, in the order of their nums 1
     * to 12.
     */
    public static final String FUTURE_INDEXS = "ts22_cs5_cs22_skew22_skew66_ts5_wh22_cv22_tr22_basis22_vol5_vol22";

    public static final String POOL_CACHE_ALL = "all_market";


    public static final String FACTOR_URL="getBarraSensitivity";

    public static final String FUTURE_URL="futuresStyle";

    public static final String R_SQUARED = "r_squared";

    public static final String RSQUARED_S = "rSquared";

    public static final String PRODUCT = "product";

    public static final String EXPOSE = "expose";

    public static final String STATUS= "status";

    public static final String END_DATE= "end_date";

    public static final String SPECIAL_FACTOR_RET= "special_factor_ret";

    public static final String NAV_R_SQUARED = "nav_r_squared";

    private BarrConstant() {
    }
}
