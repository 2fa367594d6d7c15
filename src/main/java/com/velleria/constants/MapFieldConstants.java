package com.velleria.constants;

/**
 * map的一些常量
 */
public class MapFieldConstants {

    /**
     * mapDataSet 数据集合
     */
    public static final String FIELD_DATASET = "dataset";

    /**
     * mapDataSet 名称映射
     */
    public static final String FIELD_NAME_MAPPING = "productNameMapping";

    /**
     * 起始日期
     */
    public static final String FIELD_START_DATE = "startDate";

    /**
     * 截止日期
     */
    public static final String FIELD_END_DATE = "endDate";

    /**
     * 日期列表
     */
    public static final String FIELD_DATE_LIST = "dateList";

    /**
     * 日期数据Key
     */
    public static final String FIELD_DATE_KEY = "date";
    
}
