/*
 * Builds the geometric excess net value series by normalizing the security and benchmark series
 * and then dividing one by the other, date by date.
 */
package com.velleria.core.trend;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.utils.IndicatorCalcUtil;
import com.velleria.utils.NavUtil;

import java.util.List;

/**
 * 超额单位净值走势：证券与基准各自归一化后逐日相除，与指标计算的几何超额净值相同
 */
public class ExtraNavTrend extends Trend {
    @Override
    public List<DateValue> getDateValueTrend(List<String> dateList, List<DateValue> navList, List<DateValue> benchmarkNavList) {
        // Normalizing both series first keeps different starting levels, such as 1.00 against 100,
        // out of the ratio; dateList is not used.
        return NavUtil.getGeoExtraNavList(IndicatorCalcUtil.navNormalize(navList), IndicatorCalcUtil.navNormalize(benchmarkNavList));
    }
}
