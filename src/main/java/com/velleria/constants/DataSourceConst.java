package com.velleria.constants;

/** 数据源常量 */
public class DataSourceConst {

    /** clickhouse数据库springboot 配置文件配置前缀 */
    public static final String DS_CLICKHOUSE_PROPERTIES = "spring.datasource.clickhouse";
    /** clickhouse数据库数据源 springboot 配置文件配置前缀 */
    public static final String DS_CLICKHOUSE = DS_CLICKHOUSE_PROPERTIES + ".hikari";

    /** MASTER数据库springboot 配置文件配置前缀 */
    public static final String DS_MASTER_PROPERTIES = "spring.datasource.combination-master";
    /** MASTER数据库数据源 springboot 配置文件配置前缀 */
    public static final String DS_MASTER = DS_MASTER_PROPERTIES + ".hikari";

    /** 核心数据库springboot 配置文件配置前缀 */
    public static final String DS_CORE_PROPERTIES = "spring.datasource.hfdb-core";
    /** 核心数据库数据源 springboot 配置文件配置前缀 */
    public static final String DS_CORE = DS_CORE_PROPERTIES + ".hikari";

    /** 报告小助手数据库springboot 配置文件配置前缀 */
    public static final String DS_REPORT_BUILDER_PROPERTIES = "spring.datasource.report-builder";
    /** 报告小助手数据库数据源 springboot 配置文件配置前缀 */
    public static final String DS_REPORT_BUILDER = DS_REPORT_BUILDER_PROPERTIES + ".hikari";

    /** 数字化投顾数据库springboot 配置文件配置前缀 */
    public static final String DS_ADVISOR_PROPERTIES = "spring.datasource.advisor";
    /** 数字化投顾数据库数据源 springboot 配置文件配置前缀 */
    public static final String DS_ADVISOR = DS_ADVISOR_PROPERTIES + ".hikari";
    /** 基金数据库springboot 配置文件配置前缀*/
    public static final String DS_MFINFO_PROPERTIES = "spring.datasource.mf-info";
    /**基金数据库数据源*/
    public static final String DS_MFINFO = DS_MFINFO_PROPERTIES + ".hikari";

}
