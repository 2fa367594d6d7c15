/*
 * Carries date-value series, compound return lists and string-valued indicator results together as
 * one mutable Lombok data object with generated accessors, equality and string form.
 */
package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.TrendType;
import lombok.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Data
public class IndicatorCalcSecDataDto {
    /**
     * The list fields start null until a setter fills them.
     */
    private List<DateValue> navList;
    private List<DateValue> oriNavList;
    private List<DateValue> extraNavList;
    private List<DateValue> drawdownList;
    private List<CompoundRet> retList;
    private List<CompoundRet> extraRetAriList;
    private List<CompoundRet> extraRetGeoList;
    /**
     * The three maps start empty rather than null, so entries can be put without creating the map
     * first.
     */
    private Map<String, String> indicatorValueMap = new HashMap<>();
    private Map<String, String> extraGeoIndicatorValueMap = new HashMap<>();
    private Map<TrendType, List<Double>> trendValueMap = new HashMap<>();
}
