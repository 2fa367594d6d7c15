/*
 * Aligns a fund NAV series with a benchmark NAV series by date and divides them to form an excess
 * NAV series. The benchmark is indexed in a map first. Then each fund entry with a usable NAV and
 * a matching non-zero benchmark NAV becomes one output point, in fund-list order.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.DateValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提取出基金和基准公共的日期，计算超额净值
 */
public class ExtraNav {
    public List<DateValue> extraNav(List<DateValue> fundNavList, List<DateValue> bmkNavList) {
        // Null or empty inputs give an immutable empty list, never null.
        if ((fundNavList == null) || (bmkNavList == null) || fundNavList.isEmpty() || bmkNavList.isEmpty())
            return Collections.emptyList();
        Map<String, Double> bmkNavMap = new HashMap<>();
        for (DateValue dateValue : bmkNavList) {
            String date = dateValue.getDate();
            Double nav = dateValue.getValue();
            if (date == null || nav == null || date.isEmpty()) continue;
            // For duplicate benchmark dates the first occurrence wins.
            if (!bmkNavMap.containsKey(date)) {
                bmkNavMap.put(date, nav);
            }
        }
        List<DateValue> result = new ArrayList<>();
        for (DateValue dateValue : fundNavList) {
            String date = dateValue.getDate();
            Double nav = dateValue.getValue();
            // Fund entries with a zero NAV are dropped too, as are dates missing from the
            // benchmark. Example: fund 1.2 and benchmark 1.5 on the same date give 0.8. A repeated
            // fund date gives repeated points.
            if (date == null || nav == null || date.isEmpty() || nav == 0 || (bmkNavMap.get(date) == null) || (bmkNavMap.get(date) == 0))
                continue;
            Double extraNav = nav / bmkNavMap.get(date);
            DateValue dv = new DateValue(date, extraNav);
            result.add(dv);
        }
        return result;
    }

    private List<DateValue> normalization(List<DateValue> sourceData) {
        if ((sourceData == null) || sourceData.isEmpty()) return Collections.emptyList();
        List<DateValue> result = new ArrayList<>();
        DateValue tmp = sourceData.get(0);
        for (DateValue sourceDatum : sourceData) {
            DateValue dv = new DateValue();
            dv.setDate(sourceDatum.getDate());
            if (tmp.getValue() == null) {
                tmp = sourceDatum;
                if (sourceDatum.getValue() != null) {
                    dv.setValue(sourceDatum.getValue() / tmp.getValue());
                } else {
                    dv.setValue(null);
                }
                result.add(dv);
                continue;
            }
            dv.setValue(sourceDatum.getValue() / tmp.getValue());
            result.add(dv);
        }
        return result;
    }
}
