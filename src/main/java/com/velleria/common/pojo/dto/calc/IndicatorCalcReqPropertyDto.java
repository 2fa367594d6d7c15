/*
 * Carries the parameters of one calculation request: identifiers for the security, benchmark,
 * index list and risk-free source, a time range, per-key value series, the indicators to compute,
 * and frequency and option flags. Fields are set one by one through setters and read back by
 * getters, with no checks and no links between fields. List fields other than trendTypeList start
 * empty, the boxed flags start false, leastRetNum starts at 6, and every other reference starts
 * null. Lombok @Data keeps the hand-written accessors and adds equals, hashCode and toString over
 * every field.
 */
package com.velleria.common.pojo.dto.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.TrendType;
import lombok.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Data
public class IndicatorCalcReqPropertyDto {

    private String secId;
    private String benchmarkId;
    /**
     * Starts empty, so code that never sets it reads an empty list rather than null.
     */
    private List<String> indexIdList = new ArrayList<>();
    private IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto;
    /**
     * Null until set, unlike the list fields, so readers must check it before looking up a key.
     */
    private Map<String, List<DateValue>> allNavMap;
    /**
     * Both the risk-free identifier and the boxed risk-free value default to null; this class does
     * not choose between them when both are set.
     */
    private String riskOfFreeId;
    /**
     * Boxed Double, so an unset value (null) stays distinct from an explicit 0.0.
     */
    private Double riskOfFreeValue;


    /**
     * Null until set; keyed by plain strings with no format check.
     */
    private Map<String, CompoundRet> strategyDateRetMap;

    /**
     * Three separate indicator lists, each starting empty; this class neither syncs them nor
     * checks that they overlap.
     */
    private List<Indicator> indicatorList = new ArrayList<>();
    private List<Indicator> ariIndicatorList = new ArrayList<>();
    private List<Indicator> geoIndicatorList = new ArrayList<>();
    /**
     * Both frequency fields default to null; nothing here falls back to defaultFrequency when
     * frequency is unset.
     */
    private Frequency frequency;
    private Frequency defaultFrequency;
    /**
     * Primitive boolean, so it defaults to false and cannot be null; the getter follows the bean
     * "is" naming.
     */
    private boolean ifAnnualize;
    /**
     * The only list with no initializer, so it reads as null until a caller sets it.
     */
    private List<TrendType> trendTypeList;
    private BigDecimal fixedIncome;
    private BigDecimal initValue;
    /**
     * Boxed Booleans default to false, but their setters accept null, and unboxing a null read
     * throws NullPointerException.
     */
    private Boolean needExtraGeoRet=false;
    private Boolean needRet=false;

    private Boolean calcIndexRetIndicatorValue=false;

    /**
     * Primitive flag, false by default.
     */
    private boolean ifConvertPerformanceConsistencyWord=false;

    /**
     * Defaults to 6; the setter accepts any int, including zero or negative values.
     */
    private int leastRetNum=6;

    public String getSecId() {
        return secId;
    }

    public String getBenchmarkId() {
        return benchmarkId;
    }

    public List<String> getIndexIdList() {
        return indexIdList;
    }

    public IndicatorCalcTimeRangeDto getIndicatorCalcTimeRangeDto() {
        return indicatorCalcTimeRangeDto;
    }

    public Map<String, List<DateValue>> getAllNavMap() {
        return allNavMap;
    }

    public String getRiskOfFreeId() {
        return riskOfFreeId;
    }

    public Double getRiskOfFreeValue() {
        return riskOfFreeValue;
    }

    public Map<String, CompoundRet> getStrategyDateRetMap() {
        return strategyDateRetMap;
    }

    public List<Indicator> getIndicatorList() {
        return indicatorList;
    }

    public List<Indicator> getAriIndicatorList() {
        return ariIndicatorList;
    }

    public List<Indicator> getGeoIndicatorList() {
        return geoIndicatorList;
    }

    public Frequency getFrequency() {
        return frequency;
    }

    public Frequency getDefaultFrequency() {
        return defaultFrequency;
    }

    public boolean isIfAnnualize() {
        return ifAnnualize;
    }

    public List<TrendType> getTrendTypeList() {
        return trendTypeList;
    }

    public BigDecimal getFixedIncome() {
        return fixedIncome;
    }

    public BigDecimal getInitValue() {
        return initValue;
    }

    public Boolean getNeedExtraGeoRet() {
        return needExtraGeoRet;
    }

    public Boolean getNeedRet() {
        return needRet;
    }

    public Boolean getCalcIndexRetIndicatorValue() {
        return calcIndexRetIndicatorValue;
    }

    public boolean isIfConvertPerformanceConsistencyWord() {
        return ifConvertPerformanceConsistencyWord;
    }

    public int getLeastRetNum() {
        return leastRetNum;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public void setBenchmarkId(String benchmarkId) {
        this.benchmarkId = benchmarkId;
    }

    public void setIndexIdList(List<String> indexIdList) {
        this.indexIdList = indexIdList;
    }

    public void setIndicatorCalcTimeRangeDto(IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto) {
        this.indicatorCalcTimeRangeDto = indicatorCalcTimeRangeDto;
    }

    public void setAllNavMap(Map<String, List<DateValue>> allNavMap) {
        this.allNavMap = allNavMap;
    }

    public void setRiskOfFreeId(String riskOfFreeId) {
        this.riskOfFreeId = riskOfFreeId;
    }

    public void setRiskOfFreeValue(Double riskOfFreeValue) {
        this.riskOfFreeValue = riskOfFreeValue;
    }

    public void setStrategyDateRetMap(Map<String, CompoundRet> strategyDateRetMap) {
        this.strategyDateRetMap = strategyDateRetMap;
    }

    public void setIndicatorList(List<Indicator> indicatorList) {
        this.indicatorList = indicatorList;
    }

    public void setAriIndicatorList(List<Indicator> ariIndicatorList) {
        this.ariIndicatorList = ariIndicatorList;
    }

    public void setGeoIndicatorList(List<Indicator> geoIndicatorList) {
        this.geoIndicatorList = geoIndicatorList;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public void setDefaultFrequency(Frequency defaultFrequency) {
        this.defaultFrequency = defaultFrequency;
    }

    public void setIfAnnualize(boolean ifAnnualize) {
        this.ifAnnualize = ifAnnualize;
    }

    public void setTrendTypeList(List<TrendType> trendTypeList) {
        this.trendTypeList = trendTypeList;
    }

    public void setFixedIncome(BigDecimal fixedIncome) {
        this.fixedIncome = fixedIncome;
    }

    public void setInitValue(BigDecimal initValue) {
        this.initValue = initValue;
    }

    public void setNeedExtraGeoRet(Boolean needExtraGeoRet) {
        this.needExtraGeoRet = needExtraGeoRet;
    }

    public void setNeedRet(Boolean needRet) {
        this.needRet = needRet;
    }

    public void setCalcIndexRetIndicatorValue(Boolean calcIndexRetIndicatorValue) {
        this.calcIndexRetIndicatorValue = calcIndexRetIndicatorValue;
    }

    public void setIfConvertPerformanceConsistencyWord(boolean ifConvertPerformanceConsistencyWord) {
        this.ifConvertPerformanceConsistencyWord = ifConvertPerformanceConsistencyWord;
    }

    public void setLeastRetNum(int leastRetNum) {
        this.leastRetNum = leastRetNum;
    }
}
