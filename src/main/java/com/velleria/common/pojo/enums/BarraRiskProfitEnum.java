/*
 * Pairs each return component with a numeric type, a camel-case key, a snake-case code and labels
 * for its volatility and its return figure; all fields are final and set once per constant.
 */
package com.velleria.common.pojo.enums;

public enum BarraRiskProfitEnum {

    /**
     * 产品波动率和收益率
     */
    PRODUCT_RET(1, "productRet", "product_ret", "产品波动率", "产品收益率"),
    /**
     * 特质因子贡献波动率和收益率
     */
    SPECIAL_FACTOR_RET(2, "specialFactorRet", "special_factor_ret", "特质因子贡献波动率", "特质因子贡献收益率"),
    /**
     * 风格因子收益率贡献波动率与收益率
     */
    MARKET_RET(3, "marketRet", "market_ret", "风格因子贡献波动率", "风格因子贡献收益率"),

    /**
     * The risk and profit labels are identical here, and the code equals BarrConstant.R_SQUARED,
     * just as SPECIAL_FACTOR_RET's code equals BarrConstant.SPECIAL_FACTOR_RET.
     */
    R_SQUARE(4,"r2","r_squared","R2值","R2值");
    
    private final int type;
    private final String key;
    private final String code;
    private final String risk;
    private final String profit;

    BarraRiskProfitEnum(int type, String key, String code, String risk, String profit) {
        this.type = type;
        this.key = key;
        this.code = code;
        this.risk = risk;
        this.profit = profit;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    public String getRisk() {
        return risk;
    }

    public String getProfit() {
        return profit;
    }

}
