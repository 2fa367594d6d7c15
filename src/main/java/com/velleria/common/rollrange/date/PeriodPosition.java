package com.velleria.common.rollrange.date;

public enum PeriodPosition
{
    PeriodFirst, // 时间第一点
    PeriodLast, // 时间最后点
    /**
     * No branch in addPeriod handles this value.
     */
    PeriodFixed
    // 固定天数，例：日--- 1天 ；周----5天 ；月-----22天；季度-----
}
