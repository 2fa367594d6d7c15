package com.velleria.constants;

/** 指数相关的公共变量 */
public class IndexConst {


    /** 三方指数存放caffeine中的key */
    public static final String THIRD_INDEXES_CAFFEINE_KEY ="THIRD_INDEXES_CAFFEINE_KEY";
    /** 无风险指数存放caffeine中的key */
    public static final String RISKOFFREE_CAFFEINE_KEY ="RISKOFFREE_CAFFEINE_KEY";
}
