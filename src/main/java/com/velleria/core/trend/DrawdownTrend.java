/*
 * Builds a drawdown series over the given dates from a net value series, or from the
 * fund-to-benchmark ratio when a benchmark list is passed. Values are looked up by date, and the
 * running peak persists across dates that have no value.
 */
package com.velleria.core.trend;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.core.reta.calc.ExtraNav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回撤走势：dateList 中每个日期的净值相对此前最高净值的回撤(不大于0)。给出基准净值时为超额回撤，
 * 即对 证券净值 / 基准净值 求回撤；该日没有净值(或没有基准净值)时为空值
 */
public class DrawdownTrend extends Trend {
    @Override
    public List<DateValue> getDateValueTrend(List<String> dateList, List<DateValue> navList, List<DateValue> benchmarkNavList) {
        if (benchmarkNavList != null) {
            // The ratio series replaces navList, so from here on the peak and drawdown apply to
            // excess value rather than to the fund's own value.
            navList = new ExtraNav().extraNav(navList, benchmarkNavList);
        }
        Map<String, Double> navMap = new HashMap<>();
        if (navList != null) {
            for (DateValue nav : navList) {
                // If a date repeats, the later value wins.
                navMap.put(nav.getDate(), nav.getValue());
            }
        }
        List<DateValue> drawdownList = new ArrayList<>();
        Double peak = null;
        for (String date : dateList) {
            Double nav = navMap.get(date);
            Double drawdown = null;
            if (nav != null) {
                // The first value seen becomes the peak, so the first drawdown is always 0.
                if (peak == null || nav > peak) {
                    peak = nav;
                }
                // Example: peak 1.05 and value 1.01 give about −0.038.
                drawdown = nav / peak - 1;
            }
            drawdownList.add(new DateValue(date, drawdown));
        }
        return drawdownList;
    }
}
