package com.velleria.common.rollrange.date;

import com.velleria.common.pojo.enums.Frequency;

/**
 * 日期转换成指标
 */
public interface DateConvertor {
    /**
     * 指标转换为日期字符串
     * 
     * @param index
     * @return 日期字符串
     */
    public String convertToString(int index);

    /**
     * 获取日期指标
     * 
     * @param dateStr
     *            日期字符串
     * @return 日期指标
     */
    public int convertToIndex(String dateStr);

    /**
     * 
     * getDateOffset.
     * 
     * @param startStr
     * @param endStr
     * @param frequency
     * @param isUse5DaysPerWeek
     * 
     */
    public int getDateOffset(String startStr, String endStr,
            Frequency frequency, boolean isUse5DaysPerWeek);

    /**
     * Shifts date by periods of the frequency, then snaps to the period start or end per position;
     * PeriodFixed applies no snapping.
     */
    public String addPeriod(String date, int periods, Frequency frequency,
            PeriodPosition position, boolean isUse5DaysPerWeek);

    /**
     * 设置周期第一天
     * setPeriodFirst.
     * @param date
     * @param frequency
     */
    public String setPeriodFirst(String date, Frequency frequency);

    /**
     * 设置周期最后一天
     * setPeriodLast.
     * @param date
     * @param frequency
     */
    public String setPeriodLast(String date, Frequency frequency);

    /**
     * 
     * setPeriodLast.
     * @param date
     * @param frequency
     * @param isUse5DaysPerWeek
     * @return String
     */
    public String setPeriodLast(String date, Frequency frequency, boolean isUse5DaysPerWeek);

}
