/*
 * Reshapes query rows, given as maps from column name to value, into per-fund structures for
 * return and NAV work. The seperate methods group rows by an id column. The convert2Obj overloads
 * build CompoundRet objects and then fill in benchmark, strategy and risk-free returns matched by
 * end date. convertNavList builds a sorted DateValue series per fund_id, and getIdValueMap narrows
 * those series to a date window. Column names such as fund_id, end_date, ret_range and price_date
 * are read directly as map keys.
 */
package com.velleria.utils;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.NavType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class RateConvertorUtils {
    /**
     * Uses the string form of the id column as the key, giving one row per id.
     */
    public static <V> Map<String, Map<String, V>> seperateSingleItemById(List<Map<String, V>> initList, String idName) {
        Map<String, Map<String, V>> map = new HashMap<>();
        for (Map<String, V> item : initList) {
            // Ids that repeat keep only their last row.
            map.put(item.get(idName).toString(), item);
        }
        return map;
    }

    /**
     * Keeps only the rows whose fund_id equals secId, in input order. Rows for other funds are
     * skipped.
     */
    public static List<CompoundRet> convert2Obj(String secId, List<Map<String, Object>> secRets) {
        List<CompoundRet> values = new ArrayList<>();
        int n = secRets.size();
        for (int i = 0; i < n; i++) {
            Map<String, Object> map = secRets.get(i);
            String fundId = (String) map.get("fund_id");
            Double ret = CommonUtil.object2Double(map.get("ret_range"));
            String endDate = (String) map.get("end_date");
            if (fundId.equals(secId)) {
                CompoundRet value = new CompoundRet();
                value.setEndDate(endDate);
                value.setRetOfFund(ret);
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Output order follows the map's own iteration order, so pass a sorted map to get dates in
     * order.
     */
    public static List<CompoundRet> convert2Obj(Map<String, Double> retDvs) {
        List<CompoundRet> values = new ArrayList<>();
        for (Map.Entry<String, Double> entry : retDvs.entrySet()) {
            CompoundRet value = new CompoundRet();
            value.setEndDate(entry.getKey());
            value.setRetOfFund(entry.getValue());
            values.add(value);
        }
        return values;
    }

    /**
     * Fills the given CompoundRet objects in place, keyed by end date. Rows whose end date is not
     * among values are ignored. For each row, the benchmark id is checked first, then the strategy
     * id (only when non-null), then the risk-free id, so the first id that matches wins.
     */
    public static List<CompoundRet> convert2Obj(List<CompoundRet> values, List<Map<String, Object>> bmkRfRets, String benchmarkId, String riskOfFreeId, Double riskOfFreeValue, String strategyId) {
        Map<String, CompoundRet> temp = new HashMap<>();
        for (CompoundRet value : values) {
            temp.put(value.getEndDate(), value);
        }

        int n = bmkRfRets.size();
        for (int i = 0; i < n; i++) {
            Map<String, Object> map = bmkRfRets.get(i);
            String fundId = (String) map.get("fund_id");
            Double ret = CommonUtil.object2Double(map.get("ret_range"));
            String endDate = (String) map.get("end_date");
            if (temp.containsKey(endDate)) {
                if (fundId.equals(benchmarkId)) {
                    temp.get(endDate).setRetOfBmk(ret);
                } else if ((strategyId != null) && fundId.equals(strategyId)) {
                    temp.get(endDate).setRetOfStg(ret);
                }else if (fundId.equals(riskOfFreeId)) {
                    temp.get(endDate).setRetOfRf(ret);
                }
                // With no risk-free id but a fixed value, each matched row sets a monthly rate of
                // value / 12, for example 0.03 gives 0.0025. Only dates that appear in bmkRfRets
                // get it.
                if((riskOfFreeId==null)&&(riskOfFreeValue!=null)){
                    temp.get(endDate).setRetOfRf(riskOfFreeValue / 12.0);
                }
            }
        }

        // End dates are compared as strings, so the order is chronological only when every date
        // uses the same fixed-width format, such as yyyy-MM-dd.
        values = new ArrayList<>(temp.values());
        Collections.sort(values, new Comparator<CompoundRet>() {
            @Override
            public int compare(CompoundRet o1, CompoundRet o2) {
                return o1.getEndDate().compareTo(o2.getEndDate());
            }
        });
        return values;
    }

    /**
     * Adds an empty list for each requested id that has no rows, so a lookup for any of secIds
     * finds a list.
     */
    public static Map<String, List<Map<String, Object>>> seperateListById(List<String> secIds, List<Map<String, Object>> initDataList, String valueName) {
        Map<String, List<Map<String, Object>>> map = seperateListById(initDataList, valueName);
        for (String secId : secIds) {
            if (!map.containsKey(secId)) {
                map.put(secId, new ArrayList<Map<String, Object>>());
            }
        }
        return map;
    }

    public static <V> Map<String, List<Map<String, V>>> seperateListById(List<Map<String, V>> initList, String idName) {
        Map<String, List<Map<String, V>>> resMap = new HashMap<>();
        int n = initList.size();
        for (int i = 0; i < n; i++) {
            Map<String, V> unit = initList.get(i);
            if (unit != null) {
                // The id is cast to String, so a non-String id column throws ClassCastException.
                // Null rows are skipped.
                String id = (String) unit.get(idName);
                if (!resMap.containsKey(id)) {
                    resMap.put(id, new ArrayList<Map<String, V>>());
                }
                resMap.get(id).add(unit);
            }
        }
        return resMap;
    }

    /**
     * Picks the NAV column from navType. Any type other than WithdrawalNav or OriginalNav falls
     * back to cumulative_nav.
     */
    public static Map<String, List<DateValue>> convertNavList(List<Map<String, Object>> initRetList, Frequency dataSource, NavType navType){
        switch (navType){
            case WithdrawalNav:
                return convertNavList(initRetList,dataSource,"cumulative_nav_withdrawal");
            case OriginalNav:
                return convertNavList(initRetList,dataSource,"original_nav");
            default:
                return convertNavList(initRetList,dataSource,"cumulative_nav");
        }
    }

    /**
     * A row that has the column named by the frequency short name plus _nav is kept only when that
     * column is "1" and the NAV is present. A row without that column is kept unconditionally. A
     * fund whose rows are all dropped still gets an empty list.
     */
    public static <T> Map<String, List<DateValue>> convertNavList(List<Map<String, T>> initRetList, Frequency dataSource,String navKey) {
        Map<String, List<DateValue>> map = new HashMap<>();
        String dataSourceKey = dataSource.getShortName() + "_nav";
        for (Map<String, T> unit : initRetList) {
            if (unit != null) {
                String id = unit.get("fund_id").toString();
                if (!map.containsKey(id)) {
                    map.put(id, new ArrayList<DateValue>());
                }
                if (unit.containsKey(dataSourceKey)) {
                    if (unit.get(dataSourceKey).toString().equals("1")&&unit.get(navKey)!=null) {
                        map.get(id).add(new DateValue(unit.get("price_date").toString(), CommonUtil.string2Double(unit.get(navKey).toString())));
                    }
                } else {
                    map.get(id).add(new DateValue(unit.get("price_date").toString(), CommonUtil.string2Double(unit.get(navKey).toString())));
                }
            }
        }

        for (List<DateValue> dvs : map.values()) {
            // Each series is sorted by DateValue's natural ordering.
            Collections.sort(dvs);
        }
        return map;
    }

    /**
     * A point is kept when its date equals either bound or falls strictly between them, so the
     * window includes both ends. Dates are parsed with Joda DateTime.parse.
     */
    public static Map<String, Map<String, Object>> getIdValueMap(String startDate, String endDate, Map<String, List<DateValue>> navMap, Frequency dataSource) {
        Map<String, Map<String, Object>> idDateValueMap = new HashMap<>();
        for (String secId : navMap.keySet()) {
            List<DateValue> validNavList = navMap.get(secId);
            final List<DateValue> values = new ArrayList<>();
            for (DateValue dv : validNavList) {
                if (startDate.equals(dv.getDate()) || endDate.equals(dv.getDate()) || (DateTime.parse(dv.getDate()).isAfter(DateTime.parse(startDate)) && DateTime.parse(dv.getDate()).isBefore(DateTime.parse(endDate)))) {
                    values.add(dv);
                }
            }

            Map<String, Object> dateValueMap = convert2Map(values);
            idDateValueMap.put(secId, dateValueMap);
        }
        return idDateValueMap;
    }

    /**
     * A date that appears twice keeps the later value.
     */
    private static Map<String, Object> convert2Map(List<DateValue> validNavList) {
        Map<String, Object> map = new HashMap<>();
        for (DateValue dv : validNavList) {
            map.put(dv.getDate(), dv.getValue());
        }
        return map;
    }

    /**
     * Both levels are TreeMaps, so ids and inner keys iterate in sorted string order. An id whose
     * value is null still gets an empty inner map. A value is parsed with Double.valueOf on its
     * string form, so non-numeric text throws NumberFormatException. A repeated inner key keeps
     * its last value.
     */
    public static <T> Map<String, Map<String, Double>> transfer2TwoDimensionMap(List<Map<String, T>> initRetList, String firstKey, String secondKey, String valueKey) {
        Map<String, Map<String, Double>> map = new TreeMap<>();
        for (Map<String, T> unit : initRetList) {
            if (unit != null) {
                String id = unit.get(firstKey).toString();
                if (!map.containsKey(id)) {
                    map.put(id, new TreeMap<String, Double>());
                }
                T t = unit.get(valueKey);
                if (t==null) {
                    continue;
                }else {
                    map.get(id).put(unit.get(secondKey).toString(), Double.valueOf(unit.get(valueKey).toString()));
                }

            }
        }
        return map;
    }
}
