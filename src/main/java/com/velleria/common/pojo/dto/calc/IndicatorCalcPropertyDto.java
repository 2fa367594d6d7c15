/*
 * Bundles all inputs of one indicator calculation: the request parameters, a list of date strings,
 * and the security, benchmark, index and risk-free data holders. Each of the six fields starts as
 * a fresh empty instance, so a getter returns non-null until a setter stores null. Getters return
 * the live references, so changes a caller makes to the returned objects change this holder too.
 * Lombok @Data keeps the hand-written accessors and adds equals, hashCode and toString over all
 * six fields.
 */
package com.velleria.common.pojo.dto.calc;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class IndicatorCalcPropertyDto {
    /**
     * Starts as an empty request object rather than null, so code can set individual parameters on
     * it without first creating one.
     */
    private IndicatorCalcReqPropertyDto indicatorCalcReq = new IndicatorCalcReqPropertyDto();

    /**
     * Dates are plain strings; nothing here checks their format, order or uniqueness.
     */
    private List<String> dateList = new ArrayList<>();
    private IndicatorCalcSecDataDto secData = new IndicatorCalcSecDataDto();
    private IndicatorCalcBenchmarkDataDto benchmarkData = new IndicatorCalcBenchmarkDataDto();
    private IndicatorCalcIndexDataDto indexData = new IndicatorCalcIndexDataDto();
    private IndicatorCalcRiskFreeDataDto riskFreeData = new IndicatorCalcRiskFreeDataDto();

    public IndicatorCalcReqPropertyDto getIndicatorCalcReq() {
        return indicatorCalcReq;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public IndicatorCalcSecDataDto getSecData() {
        return secData;
    }

    public IndicatorCalcBenchmarkDataDto getBenchmarkData() {
        return benchmarkData;
    }

    public IndicatorCalcIndexDataDto getIndexData() {
        return indexData;
    }

    public IndicatorCalcRiskFreeDataDto getRiskFreeData() {
        return riskFreeData;
    }

    public void setIndicatorCalcReq(IndicatorCalcReqPropertyDto indicatorCalcReq) {
        this.indicatorCalcReq = indicatorCalcReq;
    }

    /**
     * Stores the given list as is, without copying; passing null makes getDateList return null
     * afterwards.
     */
    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setSecData(IndicatorCalcSecDataDto secData) {
        this.secData = secData;
    }

    public void setBenchmarkData(IndicatorCalcBenchmarkDataDto benchmarkData) {
        this.benchmarkData = benchmarkData;
    }

    public void setIndexData(IndicatorCalcIndexDataDto indexData) {
        this.indexData = indexData;
    }

    public void setRiskFreeData(IndicatorCalcRiskFreeDataDto riskFreeData) {
        this.riskFreeData = riskFreeData;
    }
}
