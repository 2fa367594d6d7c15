/*
 * Holds shared constants: date patterns and the server time zone, fixed code strings, range keys,
 * category label lists in a fixed order, a group of drawdown indicators, bucket labels and integer
 * status codes. Each list comes from Arrays.asList, which gives a fixed-size list over its array:
 * add or remove throw UnsupportedOperationException, while set would change the shared list for
 * every caller. Primitive and String constants with literal values are compile-time constants that
 * javac copies into callers, so changing one takes effect only after those callers are recompiled.
 */
package com.velleria.constants;

import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.strategy.Strategy;

import java.util.Arrays;
import java.util.List;

public class Consts {

    /** 日期格式: yyyy */
    public static final String YEAR_DATE_PATTERN = "yyyy";
    /** 日期格式: yyyy-MM */
    public static final String SHORT_DATE_PATTERN = "yyyy-MM";
    /** 日期格式: yyyy-MM-dd */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
    /** 日期格式: yyyyww */
    public static final String WEEK_DATE_PATTERN = "yyyyww";
    /** 数据库初始化时间 **/
    public static final String INIT_YEAR = "1990";
    /**
     * Written in DEFAULT_DATE_PATTERN form, so it parses with that pattern, and it is earlier than
     * INIT_YEAR.
     */
    public static final String START_DATE = "1900-01-01";
    public static final String REQUEST_ID_IN_LOG = "_req_id_in_log";

    public static final String SPACE = " ";

    // 服务器时区
    public static final String SERVER_TIME_ZONE = "Asia/Shanghai";
    // splunk日期格式
    public static final String SPLUNK_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";



    /**
     * Ten-character code in the same IN-prefixed form as RISK_OF_FREE and CONFIDENT_INDEX.
     * Consts.RISK_OF_FREE differs from SecType.RISK_OF_FREE, which is a type tag with another
     * value, so qualify by class when both are imported.
     */
    public static final String BENCHMARK = "IN00000008";
    public static final String RISK_OF_FREE = "IN0000000M";

    /**
     * Compile-time constant, so its value is copied into each caller when that caller is compiled.
     */
    public static final boolean IGNORE_DATA_CHECK = false;
    /**
     * A finite Double, not Double.POSITIVE_INFINITY, so sums and comparisons with it stay finite;
     * as a boxed Double it is not a compile-time constant and is read at run time.
     */
    public static final Double
            INFINITY = 999999D;

    public static final int STRTEGY_COUNT = 8;
    public static final String INCEP = "incep";
    public static final String MAX_NAV_DATE = "maxNavDate";
    public static final String YTD = "ytd";
    /**
     * These keys are compared by their string values, and this value spells "incept" where INCEP's
     * value is "incep".
     */
    public static final String INCEP_DATE_RANGE = "inceptDateRange";

    /**
     * Six strategies; Arrays.asList keeps this order, so positions in the list stay the same.
     */
    public static final List<Strategy> STRATEGY_SQUENCE = Arrays.asList(Strategy.Equity,Strategy.Future,Strategy.Bond,
            Strategy.Portfolio, Strategy.Multiple,Strategy.Others);

    /**
     * Every category list from here to CATES_ASSET_STYLE_SEGMENTATION_ASSET ends with "Cash"; here
     * five groups come before it, six entries in all.
     */
    public static final List<String> CATES_INDUSTRY_CITIC5 = Arrays.asList("Finance","Period",
            "Comsumption", "Growth","Stability","Cash");
    /**
     * Ten sectors plus Cash, 11 entries; two entries contain a space, which is part of the value.
     */
    public static final List<String> CATES_INDUSTRY_CSI10 = Arrays.asList("Materials",
            "Telecommunication Services","Industrials",
            "Utilities","Financials", "ComsumerDiscretionary", "Energy",
            "ConsumerStaples","InformationTechnology", "Health Care","Cash");
    /**
     * 31 industries plus Cash, 32 entries; spelling and case are part of each value, including
     * lowercase "coal".
     */
    public static final List<String> CATES_INDUSTRY_SHENWAN = Arrays.asList("AgroforestryFishing","ChemicalIndustry",
            "Steel",
            "NonferrousMetal","Electronics","HouseholdElectric", "FoodBeverage","TextileClothing","LightIndustry",
            "MedicalBiology","PublicService","Transportation","RealEstate","CommercialTrade","LeisureService",
            "Comprehensive","BuildingMaterial","BuildingDecoration","ElectricalEquipment","DefenseMilitary",
            "Computer","Media","Communication","Bank","NonBankFinance","Automobile","MechanicalEquipment","coal",
            "Petrochemical","GreenInitiative","BeautyCare","Cash");
    public static final List<String> CATES_VALUE_GROWTH_CNI6STYLE = Arrays.asList("LargeCapGrowth","LargeCapValue",
            "MiddleCapGrowth","MiddleCapValue",
            "SmallCapGrowth","SmallCapValue","Cash");
    /**
     * "Growth" is also in CATES_INDUSTRY_CITIC5, so a label alone does not tell which list it came
     * from.
     */
    public static final List<String> CATES_VALUE_GROWTH_CNI2STYLE = Arrays.asList("Growth","Value",
            "Cash");
    public static final List<String> CATES_VALUE_GROWTH_CNI6STRATEGY = Arrays.asList("LargeCapLowVolatility",
            "LargeCapHighBeta","MiddleCapLowVolatility",
            "MiddleCapHighBeta","SmallCapLowVolatility","SmallCapHighBeta","Cash");
    public static final List<String> CATES_ASSET_STYLE_MULTI_ASSET = Arrays.asList("CSI300","CBI",
            "CCFI","Cash");
    public static final List<String> CATES_ASSET_STYLE_RONG_ZHI_STRATEGY = Arrays.asList("Equity","Bond"
            ,"Future","Relative","Cash");
    public static final List<String> CATES_ASSET_STYLE_SEGMENTATION_ASSET = Arrays.asList("CSI300",
            "CIC500","CIC1000","HSI","CICOverseas","TotalDebtIndex","CommodityFuture","Cash");

    /**
     * Max drawdown, its interval and recovery figures, plus the Calmar ratio, which has max
     * drawdown as its denominator.
     */
    public static final List<Indicator> DRAWDOWN_RELATIVE = Arrays.asList(
            Indicator.MaxDrawdown,
            Indicator.MaxDrawdownInterval,
            Indicator.MaxDrawdownRecureDate,
            Indicator.MaxDrawdownRecureInterval,
            Indicator.CalmarRatio
            );

    public static final String MAX_INCEPT = "maxIncept";
    public static final String MIN_INCEPT = "minIncept";
    public static final String MAX_NEW = "maxNew";
    public static final String MIN_NEW = "minNew";

    /**
     * Ascending buckets where "(a, b]" excludes a and includes b, and "(4, +)" has no upper bound;
     * for example a value of exactly 2 falls in "(1, 2]" and 2.5 in "(2, 3]".
     */
    public static final List<String> POSSHARPE_LIST = Arrays.asList("(0, 1]","(1, 2]","(2, 3]"
    ,"(3, 4]","(4, +)");
    /**
     * The third and fifth labels begin with a space ("" + " (10%, 20%]" gives " (10%, 20%]"), so
     * an exact-match lookup has to include that space.
     */
    public static final List<String> MAXDRAWDOWN_LIST = Arrays.asList("(0, 5%]","(5%, 10%]","" +
            " (10%, 20%]","(20%, 30%]"," (30%, +)");
    /**
     * Five ascending buckets in the same half-open form, with no unit inside the labels.
     */
    public static final List<String> MANAGEMENT_SCALE = Arrays.asList("(0, 1]","(1, 10]","(10, 20]","(20, 50]","(50, +)");
    public static final List<String> POS_NEG_LIST = Arrays.asList("+","-");
    // 主体公司所在城市
    public static final List<String> MAIN_CITY = Arrays.asList("上海","深圳","北京","杭州","广州","南京");
    //指数列表   中证 五个期货   大宗商品   商品市场权重指数
    public static final List<String> ZHONGZHENG_CFI = Arrays.asList("CSI300","Wealth","NobleMetal",
            "EnergyChemicalEngineering", "IndustrialMetal","FarmProduce"
    );
    public static final List<String> ZHONGZHENG_COMMODITY = Arrays.asList("CSI300","Wealth","NobleMetal",
            "Energy", "ChemicalIndustry","IndustrialMetal","Oil","Spin","FoodStuff"
    );
    public static final List<String> NANHUA_FUTURE_INDEX = Arrays.asList("CSI300","Wealth","NobleMetal",
            "Metal","EnergyChemicalEngineering", "FarmProduce"
    );
    public static final List<String> WIND_FUTURE_INDEX = Arrays.asList("CSI300","Wealth","NobleMetal",
            "NonferrousMetal","CoalCharSteel","NonmetallicBuildingMaterials", "Energy",
            "ChemicalIndustry","Grain","Oil","SoftCommodity","FarmProduce"
    );
    //指数列表   监控中心
    public static final List<String> MONITORING_CENTER_SEGMENTATION = Arrays.asList("CSI300","Wealth",
            "Oil", "FoodStuff","SoftCommodity","Feed","Grain","BuildingMaterial",
            "EnergyChemicalEngineering","Steel"
    );
    // 监控中心-总市场
    public static final List<String> MONITORING_CENTER_LARGE = Arrays.asList("CSI300","CAFI",
            "CIFI"
    );
    // 中信商品指数
    public static final List<String> ZHONGXIN_COMMODITY = Arrays.asList("CSI300","Wealth","FarmProduce",
            "Oil", "NonferrousMetal","NobleMetal","EnergyChemicalEngineering","BlackBuildingMaterials"
    );
    //风险因子配置权重指数
    public static final List<String> RISK_FACTOR = Arrays.asList("CSI300","Wealth","NanHuaCommodity",
            "CommodityTrend", "CommodityMomentum","TermStructure"
    );


    /** 异方差问题修正佣金 用以对于协方差矩阵的处理 */
    public static final double PROB = 0.05;

    /** 投顾组织产品及配置组合在core中的organizationId */
    public static final int ORGANIZATION_ID = 14724;

    /** 旧投顾组织产品及配置组合业务主体pid */
    public static final String OLD_STRATEGY_PID = "8deb7afa-672e-dba4-2b70-3abf789b8e19";

    /** 投顾组织产品及配置组合业务主体pid */
    public static final String STRATEGY_PID = "dd43bcd2-fe60-8db7-805f-ec31f620fda8";

    /** 公募类产品业务主体pid */
    public static final String PUBLIC_STRATEGY_PID = "f910b5d5-fadc-40eb-7336-7716a4303d97";

    /** 投顾组合收入 已确认 */
    public static final Integer FUND_STRATEGY_STATUS_CONFIRMED = 2;

    /** 投顾组合收入 受托人已确认/委托人确认中根据是否是资管公司对应 */
    public static final Integer FUND_STRATEGY_STATUS_CONFIRMING = 1;

    /** 投顾组合收入 未确认 */
    public static final Integer FUND_STRATEGY_STATUS_UNCONFIRMED = 0;

    //信心指数
    public  static final String CONFIDENT_INDEX ="IN0000000L";
    /**
     * serialVersionUID是Java对象的序列化ID，它的作用是一致性验证。版本控制。
     * 序列化/反序列化时不一致抛出java.io.InvalidClassException异常
     * 后续有修改删除或增加字段，必须注意对该变量进行处理
     */
    public static final long DEFAULT_SERIAL_VERSION_UID = 888L;

}
