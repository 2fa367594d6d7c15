/*
 * Computes performance indicators for a main security, an optional benchmark, a list of indexes
 * and a risk-free series, and also builds per-point trend data. indicatorCalc splits the requested
 * indicators into NAV-based and return-based groups, for both plain and geometric-excess lists. It
 * aligns every NAV series on the main security's valid dates and derives geometric excess NAVs
 * against the benchmark. It computes the NAV indicators, then turns NAVs into return series and
 * computes the return indicators. Every intermediate series passes through the
 * IndicatorCalcPropertyDto, so each step depends on the ones before it having filled that object.
 */
package com.velleria.core;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.utils.BigDecimalUtils;
import com.velleria.utils.IndicatorCalc;
import com.velleria.utils.IndicatorCalcUtil;
import com.velleria.utils.NavUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no fields, so all per-call state lives in the IndicatorCalcPropertyDto that each public
 * method creates and returns.
 */
public final class CalcService implements com.velleria.fofapi.service.calc.CalcService {

    /**
     * A private constructor leaves getInstance as the only way to reach the single instance.
     */
    private CalcService() {
    }

    /**
     * The JVM initializes CalcServiceBuilder on first access to INSTANCE, so the object is created
     * lazily and exactly once without explicit locking.
     */
    public static CalcService getInstance() {
        return CalcServiceBuilder.INSTANCE;
    }

    /**
     * 需要参考的计算的指标
     */
    public IndicatorCalcPropertyDto indicatorCalc(IndicatorCalcReqPropertyDto indicatorCalcReq) {
        // A fresh result object per call carries the request, so helpers can read the index id
        // list through getIndicatorCalcReq() instead of taking it as a parameter.
        IndicatorCalcPropertyDto indicatorCalcPropertyDto = new IndicatorCalcPropertyDto();
        indicatorCalcPropertyDto.setIndicatorCalcReq(indicatorCalcReq);
        //区分需要从净值和收益序列计算的指标
        List<Indicator> indicatorList = indicatorCalcReq.getIndicatorList();
        // Indicators found in Indicator.TYPES_NEED_NAV go to the NAV group and every other one to
        // the return group; for a request [X, Y] where only X is in that set, the result is nav
        // [X] and ret [Y].
        List<Indicator> navIndicatorList = new ArrayList<>();
        List<Indicator> retIndicatorList = new ArrayList<>();
        for (Indicator indicator : indicatorList) {
            if (Indicator.TYPES_NEED_NAV.contains(indicator)) {
                navIndicatorList.add(indicator);
            } else {
                retIndicatorList.add(indicator);
            }
        }
        // The geometric list gets the same split; it is iterated directly, so it must be non-null
        // even when no geometric indicator is wanted.
        List<Indicator> geoIndicatorList = indicatorCalcReq.getGeoIndicatorList();
        List<Indicator> geoNavIndicatorList = new ArrayList<>();
        List<Indicator> geoRetIndicatorList = new ArrayList<>();
        for (Indicator indicator : geoIndicatorList) {
            if (Indicator.TYPES_NEED_NAV.contains(indicator)) {
                geoNavIndicatorList.add(indicator);
            } else {
                geoRetIndicatorList.add(indicator);
            }
        }
        // Runs first with isTrend false because it fills the security NAV list, benchmark NAV
        // list, index NAV map and risk-free NAV list that every later step reads.
        prepareNavBaseData(indicatorCalcReq, indicatorCalcPropertyDto, false);
        // Reads the aligned NAVs just stored to build the excess NAV series, which the geometric
        // NAV step below needs through getExtraNavList.
        prepareExtraGeoNavBaseData(indicatorCalcReq, indicatorCalcPropertyDto);

        // Both the NAV and return stages write into these same maps, so the return stage's putAll
        // replaces a NAV-stage value only when the two produce the same key.
        Map<String, String> indicatorValueMap = new HashMap<>();
        Map<String, String> extraIndicatorValueMap = new HashMap<>();
        Map<String, Map<String, String>> indexIndicatorValueMap = new HashMap<>();
        Map<String, Map<String, String>> extraIndexIndicatorValueMap = new HashMap<>();

        //计算净值类指标
        calcNavIndicator(navIndicatorList, indicatorCalcReq, indicatorValueMap, indexIndicatorValueMap, indicatorCalcPropertyDto);
        // Geometric NAV indicators mirror the plain NAV step but read the excess series and write
        // to the extra maps.
        calcExtraGeoNavIndicator(geoNavIndicatorList, extraIndicatorValueMap, extraIndexIndicatorValueMap, indicatorCalcPropertyDto);

        // Return series are derived only after the NAV stages; the flags checked inside let a
        // caller get return series even with an empty return indicator list.
        prepareRetBaseData(retIndicatorList, indicatorCalcReq, indicatorCalcPropertyDto);
        prepareExtraGeoRetBaseData(geoRetIndicatorList, indicatorCalcReq, indicatorCalcPropertyDto);

        //计算收益类指标
        calcRetIndicator(retIndicatorList, indicatorCalcReq, indicatorValueMap, indexIndicatorValueMap, indicatorCalcPropertyDto);
        // Reads getExtraRetGeoList and the index excess return map, both filled by
        // prepareExtraGeoRetBaseData just above.
        calcExtraGeoRetIndicator(geoRetIndicatorList, indicatorCalcReq, extraIndicatorValueMap, extraIndexIndicatorValueMap, indicatorCalcPropertyDto);


        // The security-level maps go to SecData and the per-index maps to IndexData only once both
        // stages have written into them.
        indicatorCalcPropertyDto.getSecData().setIndicatorValueMap(indicatorValueMap);
        indicatorCalcPropertyDto.getSecData().setExtraGeoIndicatorValueMap(extraIndicatorValueMap);
        indicatorCalcPropertyDto.getIndexData().setIndexIndicatorValueMap(indexIndicatorValueMap);
        indicatorCalcPropertyDto.getIndexData().setIndexGeoExtraIndicatorValueMap(extraIndexIndicatorValueMap);
        return indicatorCalcPropertyDto;
    }


    /**
     * Computes return-based geometric indicators for the main security's excess return list and
     * for each index's excess return list, using the same time range, frequency, annualization
     * flag, consistency-word flag and minimum return count as the plain return step. It does
     * nothing when the list is empty. The map named ariIndicatorValueMap is the
     * extraIndicatorValueMap created in indicatorCalc.
     */
    private void calcExtraGeoRetIndicator(List<Indicator> geoRetIndicatorList, IndicatorCalcReqPropertyDto indicatorCalcReq, Map<String, String> ariIndicatorValueMap, Map<String, Map<String, String>> extraIndexIndicatorValueMap, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (geoRetIndicatorList.size() > 0) {
            List<CompoundRet> secRetList = indicatorCalcPropertyDto.getSecData().getExtraRetGeoList();
            Map<String, String> retIndicatorValueMap = IndicatorCalc.calcRetIndicatorValue(
                    secRetList,
                    indicatorCalcReq.getIndicatorCalcTimeRangeDto().getTimeRange(),
                    indicatorCalcReq.getFrequency(),
                    indicatorCalcReq.isIfAnnualize(),
                    geoRetIndicatorList,
                    indicatorCalcReq.isIfConvertPerformanceConsistencyWord(),
                    indicatorCalcReq.getLeastRetNum());
            // Merges into the security's geometric map, which may already hold values from
            // calcExtraGeoNavIndicator.
            ariIndicatorValueMap.putAll(retIndicatorValueMap);


            // Unlike calcRetIndicator, this loop runs for every index without checking
            // getCalcIndexRetIndicatorValue.
            List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
            Map<String, List<CompoundRet>> indexExtraRetGeoListMap = indicatorCalcPropertyDto.getIndexData().getIndexExtraRetGeoListMap();
            for (String indexId : indexIdList) {
                List<CompoundRet> indexExtraRetGeoList = indexExtraRetGeoListMap.get(indexId);
                Map<String, String> indexRetIndicatorValueMap = IndicatorCalc.calcRetIndicatorValue(
                        indexExtraRetGeoList,
                        indicatorCalcReq.getIndicatorCalcTimeRangeDto().getTimeRange(),
                        indicatorCalcReq.getFrequency(),
                        indicatorCalcReq.isIfAnnualize(),
                        geoRetIndicatorList,
                        indicatorCalcReq.isIfConvertPerformanceConsistencyWord(),
                        indicatorCalcReq.getLeastRetNum());
                // When the geometric NAV stage already stored a map under this index, the return
                // values are merged into it so both stages' results share one key; otherwise the
                // new map is stored.
                if (extraIndexIndicatorValueMap.containsKey(indexId)) {
                    Map<String, String> map = extraIndexIndicatorValueMap.get(indexId);
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.putAll(indexRetIndicatorValueMap);
                } else {
                    extraIndexIndicatorValueMap.put(indexId, indexRetIndicatorValueMap);
                }

            }
        }
    }

    /**
     * Computes plain return indicators from the security return list built by prepareRetBaseData.
     * Index return lists are included only when the request enables getCalcIndexRetIndicatorValue;
     * the call arguments match the security's, so index and security values are comparable.
     */
    private void calcRetIndicator(List<Indicator> retIndicatorList, IndicatorCalcReqPropertyDto indicatorCalcReq, Map<String, String> indicatorValueMap, Map<String, Map<String, String>> indexIndicatorValueMap, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (retIndicatorList.size() > 0) {
            List<CompoundRet> secRetList = indicatorCalcPropertyDto.getSecData().getRetList();
            Map<String, String> retIndicatorValueMap = IndicatorCalc.calcRetIndicatorValue(
                    secRetList,
                    indicatorCalcReq.getIndicatorCalcTimeRangeDto().getTimeRange(),
                    indicatorCalcReq.getFrequency(),
                    indicatorCalcReq.isIfAnnualize(),
                    retIndicatorList,
                    indicatorCalcReq.isIfConvertPerformanceConsistencyWord(),
                    indicatorCalcReq.getLeastRetNum());

            indicatorValueMap.putAll(retIndicatorValueMap);

            //收益类指标指数是否参与计算
            if (indicatorCalcReq.getCalcIndexRetIndicatorValue()) {
                Map<String, List<CompoundRet>> indexRetListMap = indicatorCalcPropertyDto.getIndexData().getIndexRetListMap();
                List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
                for (String indexId : indexIdList) {
                    List<CompoundRet> indexRet = indexRetListMap.get(indexId);
                    Map<String, String> indexRetIndicatorValueMap = IndicatorCalc.calcRetIndicatorValue(indexRet,
                            indicatorCalcReq.getIndicatorCalcTimeRangeDto().getTimeRange(),
                            indicatorCalcReq.getFrequency()
                            , indicatorCalcReq.isIfAnnualize(),
                            retIndicatorList,
                            indicatorCalcReq.isIfConvertPerformanceConsistencyWord(),
                            indicatorCalcReq.getLeastRetNum());
                    // Merges into the map calcNavIndicator stored for this index, so NAV and
                    // return indicators for one index end up under one key.
                    if (indexIndicatorValueMap.containsKey(indexId)) {
                        indexIndicatorValueMap.get(indexId).putAll(indexRetIndicatorValueMap);
                    } else {
                        indexIndicatorValueMap.put(indexId, indexRetIndicatorValueMap);
                    }
                }
            }
        }
    }


    /**
     * Builds the geometric excess return series: benchmark returns from the benchmark NAVs, a
     * risk-free map keyed by date, then returns of the security's excess NAV and of each index's
     * excess NAV. It runs when geometric return indicators are requested or getNeedExtraGeoRet is
     * set. Unlike prepareRetBaseData, it does not store the benchmark returns on BenchmarkData.
     */
    private void prepareExtraGeoRetBaseData(List<Indicator> retIndicatorList, IndicatorCalcReqPropertyDto indicatorCalcReq, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (retIndicatorList.size() > 0 || indicatorCalcReq.getNeedExtraGeoRet()) {
            Map<String, CompoundRet> strategyDateRetMap = indicatorCalcReq.getStrategyDateRetMap();
            // Benchmark returns are computed here as in prepareRetBaseData, so that geometric
            // indicators do not depend on a plain return indicator being requested too.
            List<CompoundRet> benchmarkRetList = IndicatorCalcUtil.getRet(indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), null, null, strategyDateRetMap);
            // Risk-free entries are keyed by end date so getRet can match each period's return to
            // the risk-free return for the same date.
            Map<String, CompoundRet> riskFreeDateRetMap = new HashMap<>();
            String riskOfFreeId = indicatorCalcReq.getRiskOfFreeId();
            //区分是否有无风险利率
            if (StringUtils.isNotEmpty(riskOfFreeId)) {
                List<DateValue> riskFreeNavList = indicatorCalcPropertyDto.getRiskFreeData().getRiskFreeNavList();
                List<CompoundRet> riskFreeRetList = IndicatorCalcUtil.getRet(riskFreeNavList, null, null, null);
                for (CompoundRet riskFreeRet : riskFreeRetList) {
                    riskFreeDateRetMap.put(riskFreeRet.getEndDate(), riskFreeRet);
                }
            } else {
                for (CompoundRet benchmarkRet : benchmarkRetList) {
                    CompoundRet riskFreeRet = new CompoundRet();
                    riskFreeRet.setEndDate(benchmarkRet.getEndDate());
                    // 年无风险利率转换成每日无风险利率
                    Double riskOfFreeValue = indicatorCalcReq.getRiskOfFreeValue();
                    // The annual percentage is divided by 100 and then by the frequency's period
                    // count; for example 3.0 with getNum() returning 250 gives 0.03 / 250 =
                    // 0.00012 per period. getRiskOfFreeValue is unboxed here, so it must be
                    // non-null when no risk-free id is given.
                    BigDecimal rfValue = BigDecimalUtils.divide(new BigDecimal(riskOfFreeValue), new BigDecimal(100));
                    double riskOfFreeValueDaily = BigDecimalUtils.divide(rfValue, new BigDecimal(indicatorCalcReq.getFrequency().getNum())).doubleValue();
                    riskFreeRet.setRetOfFund(riskOfFreeValueDaily);
                    // Constant entries exist only for dates that have a benchmark return, so with
                    // an empty benchmark return list the map stays empty.
                    riskFreeDateRetMap.put(benchmarkRet.getEndDate(), riskFreeRet);
                }
            }

            // Returns of the excess NAV are computed against the same benchmark returns, risk-free
            // map and strategy map as the plain series.
            List<CompoundRet> secExtraGeoRetList = IndicatorCalcUtil.getRet(indicatorCalcPropertyDto.getSecData().getExtraNavList(), benchmarkRetList, riskFreeDateRetMap, strategyDateRetMap);

            indicatorCalcPropertyDto.getSecData().setExtraRetGeoList(secExtraGeoRetList);


            List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
            Map<String, List<DateValue>> indexExtraNavMap = indicatorCalcPropertyDto.getIndexData().getIndexExtraNavMap();
            // Each index's excess NAV comes from prepareExtraGeoNavBaseData. The result goes into
            // the map IndexData already holds rather than replacing it, as prepareRetBaseData does
            // with its map.
            for (String index : indexIdList) {
                List<DateValue> indexExtraNav = indexExtraNavMap.get(index);
                List<CompoundRet> indexExtraGeoRetList = IndicatorCalcUtil.getRet(indexExtraNav, benchmarkRetList, riskFreeDateRetMap, strategyDateRetMap);
                Map<String, List<CompoundRet>> indexExtraRetGeoListMap = indicatorCalcPropertyDto.getIndexData().getIndexExtraRetGeoListMap();
                indexExtraRetGeoListMap.put(index, indexExtraGeoRetList);
            }
        }
    }

    /**
     * Builds plain return series: benchmark returns, which are stored on BenchmarkData, then
     * security and index returns against that benchmark and a date-keyed risk-free map. It runs
     * when return indicators are requested or getNeedRet is set.
     */
    private void prepareRetBaseData(List<Indicator> retIndicatorList, IndicatorCalcReqPropertyDto indicatorCalcReq, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (retIndicatorList.size() > 0 || indicatorCalcReq.getNeedRet()) {
            Map<String, CompoundRet> strategyDateRetMap = indicatorCalcReq.getStrategyDateRetMap();
            // Benchmark returns use only the strategy map, with no benchmark or risk-free input of
            // their own.
            List<CompoundRet> benchmarkRetList = IndicatorCalcUtil.getRet(indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), null, null, strategyDateRetMap);
            indicatorCalcPropertyDto.getBenchmarkData().setBenchmarkRetList(benchmarkRetList);
            Map<String, CompoundRet> riskFreeDateRetMap = new HashMap<>();
            String riskOfFreeId = indicatorCalcReq.getRiskOfFreeId();
            //区分是否有无风险利率
            if (StringUtils.isNotEmpty(riskOfFreeId)) {
                List<DateValue> riskFreeNavList = indicatorCalcPropertyDto.getRiskFreeData().getRiskFreeNavList();
                List<CompoundRet> riskFreeRetList = IndicatorCalcUtil.getRet(riskFreeNavList, null, null, null);

                for (CompoundRet riskFreeRet : riskFreeRetList) {
                    riskFreeDateRetMap.put(riskFreeRet.getEndDate(), riskFreeRet);
                }
            } else {
                for (CompoundRet benchmarkRet : benchmarkRetList) {
                    CompoundRet riskFreeRet = new CompoundRet();
                    riskFreeRet.setEndDate(benchmarkRet.getEndDate());
                    // 年无风险利率转换成每日无风险利率
                    Double riskOfFreeValue = indicatorCalcReq.getRiskOfFreeValue();
                    BigDecimal rfValue = BigDecimalUtils.divide(new BigDecimal(riskOfFreeValue), new BigDecimal(100));
                    double riskOfFreeValueDaily = BigDecimalUtils.divide(rfValue, new BigDecimal(indicatorCalcReq.getFrequency().getNum())).doubleValue();
                    riskFreeRet.setRetOfFund(riskOfFreeValueDaily);
                    riskFreeDateRetMap.put(benchmarkRet.getEndDate(), riskFreeRet);
                }
            }

            // calcRetIndicator reads this security return list, and prepareTrendRetBaseData fills
            // the same slot for trend data.
            List<CompoundRet> secRetList = IndicatorCalcUtil.getRet(indicatorCalcPropertyDto.getSecData().getNavList(), benchmarkRetList, riskFreeDateRetMap, strategyDateRetMap);
            indicatorCalcPropertyDto.getSecData().setRetList(secRetList);


            // A new map is built and set at the end, replacing whatever index return map IndexData
            // held before.
            Map<String, List<CompoundRet>> indexRetListMap = new HashMap<>();
            List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
            Map<String, List<DateValue>> indexNavMap = indicatorCalcPropertyDto.getIndexData().getIndexNavMap();
            for (String indexId : indexIdList) {
                List<DateValue> indexNav = indexNavMap.get(indexId);
                List<CompoundRet> indexRetList = IndicatorCalcUtil.getRet(indexNav, benchmarkRetList, riskFreeDateRetMap, strategyDateRetMap);
                indexRetListMap.put(indexId, indexRetList);
            }
            indicatorCalcPropertyDto.getIndexData().setIndexRetListMap(indexRetListMap);
        }
    }

    /**
     * Computes geometric NAV indicators from the security's excess NAV and each index's excess
     * NAV. The parameter named indicatorValueMap is the extraIndicatorValueMap created in
     * indicatorCalc.
     */
    private void calcExtraGeoNavIndicator(List<Indicator> geoNavIndicatorList, Map<String, String> indicatorValueMap, Map<String, Map<String, String>> extraIndexIndicatorValueMap, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (geoNavIndicatorList.size() > 0) {
            List<DateValue> extraNavList = indicatorCalcPropertyDto.getSecData().getExtraNavList();
            Map<String, String> navIndicatorValueMap = IndicatorCalc.calcNavIndicatorValue(extraNavList, geoNavIndicatorList);
            indicatorValueMap.putAll(navIndicatorValueMap);

            List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
            Map<String, List<DateValue>> indexExtraNavMap = indicatorCalcPropertyDto.getIndexData().getIndexExtraNavMap();
            for (String indexId : indexIdList) {
                List<DateValue> indexExtraNav = indexExtraNavMap.get(indexId);
                Map<String, String> indexNavIndicatorValueMap = IndicatorCalc.calcNavIndicatorValue(indexExtraNav,
                        geoNavIndicatorList);
                // In indicatorCalc this per-index map is empty when this method runs, so a key is
                // found here only when an index id appears twice in the list.
                if (extraIndexIndicatorValueMap.containsKey(indexId)) {
                    Map<String, String> map = extraIndexIndicatorValueMap.get(indexId);
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.putAll(indexNavIndicatorValueMap);
                } else {
                    extraIndexIndicatorValueMap.put(indexId, indexNavIndicatorValueMap);
                }
            }
        }
    }


    /**
     * Computes plain NAV indicators from the aligned security NAV list and each aligned index NAV
     * list, storing security values flat and index values per index id.
     */
    private void calcNavIndicator(List<Indicator> navIndicatorList, IndicatorCalcReqPropertyDto indicatorCalcReq, Map<String, String> indicatorValueMap, Map<String, Map<String, String>> indexIndicatorValueMap, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (navIndicatorList.size() > 0) {
            Map<String, String> navIndicatorValueMap = IndicatorCalc.calcNavIndicatorValue(indicatorCalcPropertyDto.getSecData().getNavList(), navIndicatorList);
            indicatorValueMap.putAll(navIndicatorValueMap);
            List<String> indexIdList = indicatorCalcReq.getIndexIdList();
            Map<String, List<DateValue>> indexNavMap = indicatorCalcPropertyDto.getIndexData().getIndexNavMap();
            for (String indexId : indexIdList) {
                List<DateValue> indexNavList = indexNavMap.get(indexId);
                Map<String, String> indexNavIndicatorValueMap = IndicatorCalc.calcNavIndicatorValue(indexNavList, navIndicatorList);
                // In indicatorCalc this map is fresh at this point, so the merge branch applies
                // only to a repeated index id; later, calcRetIndicator merges into these entries.
                if (indexIndicatorValueMap.containsKey(indexId)) {
                    indexIndicatorValueMap.get(indexId).putAll(indexNavIndicatorValueMap);
                } else {
                    indexIndicatorValueMap.put(indexId, indexNavIndicatorValueMap);
                }
            }
        }
    }

    /**
     * Builds geometric excess NAVs by normalizing the security and benchmark NAVs and combining
     * them with NavUtil.getGeoExtraNavList, then repeats the combination for each index against
     * the same benchmark. It runs when geometric indicators are requested or getNeedExtraGeoRet is
     * set, and it reads the benchmark NAV list, which prepareNavBaseData sets only for a non-empty
     * benchmark id.
     */
    private void prepareExtraGeoNavBaseData(IndicatorCalcReqPropertyDto indicatorCalcReq, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        if (indicatorCalcReq.getGeoIndicatorList().size() > 0 || indicatorCalcPropertyDto.getIndicatorCalcReq().getNeedExtraGeoRet()) {
            List<DateValue> secNavList = indicatorCalcPropertyDto.getSecData().getNavList();

            List<DateValue> benchmarkNavList = indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList();
            List<DateValue> secNavNormalizeList = IndicatorCalcUtil.navNormalize(secNavList);
            // The benchmark is normalized once and reused for the security and for every index.
            List<DateValue> benchmarkNavNormalizeList = IndicatorCalcUtil.navNormalize(benchmarkNavList);
            List<DateValue> geoExtraNavList = NavUtil.getGeoExtraNavList(secNavNormalizeList, benchmarkNavNormalizeList);
            indicatorCalcPropertyDto.getSecData().setExtraNavList(geoExtraNavList);
            List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
            Map<String, List<DateValue>> indexNavMap = indicatorCalcPropertyDto.getIndexData().getIndexNavMap();

            for (String index : indexIdList) {
                List<DateValue> indexNav = indexNavMap.get(index);
                List<DateValue> indexNavNormalizeList = IndicatorCalcUtil.navNormalize(indexNav);
                List<DateValue> indexGeoExtraNavList = NavUtil.getGeoExtraNavList(indexNavNormalizeList, benchmarkNavNormalizeList);
                // Writes into the map IndexData already holds instead of building a new one.
                indicatorCalcPropertyDto.getIndexData().getIndexExtraNavMap().put(index, indexGeoExtraNavList);
            }
        }
    }

    /**
     * Aligns all series to the main security. getSecIdValidNav picks the security's NAVs for the
     * time range using the trend flag and default frequency. The dates of its valid points then
     * filter the benchmark, index and risk-free NAVs. Each aligned list except risk-free also gets
     * an "ori" copy. isTrend reaches filterOtherNav only for indexes; benchmark and risk-free
     * always pass false.
     */
    private void prepareNavBaseData(IndicatorCalcReqPropertyDto indicatorCalcReq, IndicatorCalcPropertyDto indicatorCalcPropertyDto, boolean isTrend) {
        Map<String, List<DateValue>> allNavMap = indicatorCalcReq.getAllNavMap();

        //对齐数据
        String mainSecId = indicatorCalcReq.getSecId();
        List<DateValue> secIdValidNavList = IndicatorCalcUtil.getSecIdValidNav(mainSecId, indicatorCalcReq.getIndicatorCalcTimeRangeDto(),
                allNavMap, isTrend, indicatorCalcReq.getDefaultFrequency());
        indicatorCalcPropertyDto.getSecData().setNavList(secIdValidNavList);
        // Each DateValue is recreated field by field, so the ori list holds separate objects and
        // later changes to entries of the working list do not reach it.
        List<DateValue> oriSecIdValidNavList = new ArrayList<>();
        for (DateValue secIdValidNav : secIdValidNavList) {
            DateValue oriSecIdValidNav = new DateValue();
            oriSecIdValidNav.setValue(secIdValidNav.getValue());
            oriSecIdValidNav.setDate(secIdValidNav.getDate());
            oriSecIdValidNav.setIsvalid(secIdValidNav.getIsvalid());
            oriSecIdValidNavList.add(oriSecIdValidNav);

        }
        indicatorCalcPropertyDto.getSecData().setOriNavList(oriSecIdValidNavList);

        // This date list is the common axis: every other series is filtered to it and it is stored
        // on the result for later steps.
        List<String> validSecNavDateList = IndicatorCalcUtil.getValidSecNavDateList(secIdValidNavList);
        indicatorCalcPropertyDto.setDateList(validSecNavDateList);
        String benchmarkId = indicatorCalcReq.getBenchmarkId();
        // With an empty benchmark id, no benchmark NAV list is set here, and later steps read
        // whatever BenchmarkData holds.
        if (StringUtils.isNotEmpty(benchmarkId)) {
            List<DateValue> benchmarkNavList = allNavMap.get(benchmarkId);
            List<DateValue> validBenchmarkNavList = IndicatorCalcUtil.filterOtherNav(benchmarkNavList, validSecNavDateList, false);
            indicatorCalcPropertyDto.getBenchmarkData().setBenchmarkNavList(validBenchmarkNavList);
            List<DateValue> oriValidBenchmarkNavList = new ArrayList<>();
            for (DateValue validBenchmarkNav : validBenchmarkNavList) {
                DateValue oriValidBenchmarkNav = new DateValue();
                oriValidBenchmarkNav.setValue(validBenchmarkNav.getValue());
                oriValidBenchmarkNav.setDate(validBenchmarkNav.getDate());
                oriValidBenchmarkNav.setIsvalid(validBenchmarkNav.getIsvalid());
                oriValidBenchmarkNavList.add(oriValidBenchmarkNav);
            }
            indicatorCalcPropertyDto.getBenchmarkData().setOriBenchmarkNavList(oriValidBenchmarkNavList);
        }
        List<String> indexIdList = indicatorCalcReq.getIndexIdList();
        Map<String, List<DateValue>> indexNavMap = new HashMap<>();
        Map<String, List<DateValue>> oriIndexNavMap = new HashMap<>();
        // Every index id is looked up in allNavMap, then filtered and copied the same way as the
        // benchmark, but with the caller's trend flag.
        for (String index : indexIdList) {
            List<DateValue> indexNavList = allNavMap.get(index);
            List<DateValue> validIndexNavList = IndicatorCalcUtil.filterOtherNav(indexNavList, validSecNavDateList, isTrend);
            indexNavMap.put(index, validIndexNavList);
            List<DateValue> oriValidIndexNavList = new ArrayList<>();
            for (DateValue validIndexNav : validIndexNavList) {
                DateValue oriValidIndexNav = new DateValue();
                oriValidIndexNav.setValue(validIndexNav.getValue());
                oriValidIndexNav.setDate(validIndexNav.getDate());
                oriValidIndexNav.setIsvalid(validIndexNav.getIsvalid());
                oriValidIndexNavList.add(oriValidIndexNav);
            }
            oriIndexNavMap.put(index, oriValidIndexNavList);
        }
        indicatorCalcPropertyDto.getIndexData().setIndexNavMap(indexNavMap);
        indicatorCalcPropertyDto.getIndexData().setOriIndexNavMap(oriIndexNavMap);
        // Only the filtered risk-free NAVs are stored here; their returns are computed later in
        // the return base data methods.
        String riskOfFreeId = indicatorCalcReq.getRiskOfFreeId();
        if (StringUtils.isNotEmpty(riskOfFreeId)) {
            List<DateValue> riskOfFreeNavList = allNavMap.get(riskOfFreeId);
            List<DateValue> validRiskOfFreeNavList = IndicatorCalcUtil.filterOtherNav(riskOfFreeNavList, validSecNavDateList, false);
            indicatorCalcPropertyDto.getRiskFreeData().setRiskFreeNavList(validRiskOfFreeNavList);
        }

    }

    /**
     * 逐位点算净值
     */
    public IndicatorCalcPropertyDto getTrend(IndicatorCalcReqPropertyDto indicatorCalcReq) {
        IndicatorCalcPropertyDto indicatorCalcPropertyDto = new IndicatorCalcPropertyDto();
        indicatorCalcPropertyDto.setIndicatorCalcReq(indicatorCalcReq);
        prepareNavBaseData(indicatorCalcReq, indicatorCalcPropertyDto, true);
        initNav(indicatorCalcReq, indicatorCalcPropertyDto);
        prepareTrendRetBaseData(indicatorCalcPropertyDto);
        IndicatorCalcUtil.getTrendData(indicatorCalcPropertyDto);
        return indicatorCalcPropertyDto;
    }

    private void prepareTrendRetBaseData(IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        // Uses the five-argument getRet with no benchmark, risk-free or strategy input and a
        // trailing true. It runs for the benchmark whether or not a benchmark id was given.
        List<CompoundRet> benchmarkRetList = IndicatorCalcUtil.getRet(indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), null, null, null, true);
        indicatorCalcPropertyDto.getBenchmarkData().setBenchmarkRetList(benchmarkRetList);
        List<CompoundRet> secRetList = IndicatorCalcUtil.getRet(indicatorCalcPropertyDto.getSecData().getNavList(), null, null, null, true);
        indicatorCalcPropertyDto.getSecData().setRetList(secRetList);

        // A new index return map replaces any earlier one, built from the aligned index NAV map.
        Map<String, List<CompoundRet>> indexRetListMap = new HashMap<>();
        List<String> indexIdList = indicatorCalcPropertyDto.getIndicatorCalcReq().getIndexIdList();
        Map<String, List<DateValue>> indexNavMap = indicatorCalcPropertyDto.getIndexData().getIndexNavMap();
        for (String indexId : indexIdList) {
            List<DateValue> indexNav = indexNavMap.get(indexId);
            List<CompoundRet> indexRetList = IndicatorCalcUtil.getRet(indexNav, null, null, null, true);
            indexRetListMap.put(indexId, indexRetList);
        }
        indicatorCalcPropertyDto.getIndexData().setIndexRetListMap(indexRetListMap);
    }

    /**
     * When initValue is null, NAVs stay exactly as aligned. Otherwise NavUtil.initNavValue is
     * applied to the security list, to the benchmark list only when a benchmark id is set, and to
     * each index list.
     */
    private void initNav(IndicatorCalcReqPropertyDto indicatorCalcReq, IndicatorCalcPropertyDto indicatorCalcPropertyDto) {
        BigDecimal initValue = indicatorCalcReq.getInitValue();
        if (initValue != null) {
            NavUtil.initNavValue(indicatorCalcPropertyDto.getSecData().getNavList(), initValue);
            if (StringUtils.isNotEmpty(indicatorCalcReq.getBenchmarkId())) {
                NavUtil.initNavValue(indicatorCalcPropertyDto.getBenchmarkData().getBenchmarkNavList(), initValue);
            }
            List<String> indexIdList = indicatorCalcReq.getIndexIdList();
            for (String indexId : indexIdList) {
                // Each index list is looked up in the map prepareNavBaseData stored, so that step
                // must have run first.
                NavUtil.initNavValue(indicatorCalcPropertyDto.getIndexData().getIndexNavMap().get(indexId), initValue);
            }
        }

    }

    /**
     * The holder class is loaded only when getInstance first reads INSTANCE, which gives the lazy,
     * one-time creation.
     */
    private static class CalcServiceBuilder {
        public static final CalcService INSTANCE = new CalcService();
    }
}
