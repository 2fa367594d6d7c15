/*
 * Computes return trends and performance indicators for several products over date intervals by
 * building request objects and handing them to CalcService. For each product the two main entry
 * points gather the NAV lists of the product, its benchmark, the requested indexes and, for
 * indicators, a risk-free series. They load the trading days between the product's first and last
 * NAV date and filter the product's NAV to the data frequency. They then derive calculation ranges
 * through DateIntervalUtil and send one request per range to CalcService. getMultiSecRetListNew
 * wraps a single rolling interval into a request and delegates to the indicator path, which first
 * runs rollFindStartDate to move each rolling interval's start date. The service keeps no fields,
 * but it writes into objects it is given: interval DTOs, time-range DTOs and, in getSecTimeRange,
 * the NAV entries of the caller's map.
 */
package com.velleria.core;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.map.MapUtil;

import com.velleria.common.pojo.IStrategy;
import com.velleria.common.pojo.IndexesTradeDateDo;
import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.dto.indicator.CalcMultipleSecMultipleTimeRangeIndicatorReq;
import com.velleria.common.pojo.dto.indicator.DateIntervalDto;
import com.velleria.common.pojo.enums.DateIntervalType;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.NavType;
import com.velleria.common.pojo.enums.RaiseType;
import com.velleria.common.pojo.enums.TrendType;
import com.velleria.common.pojo.enums.Visibility;
import com.velleria.utils.DateIntervalUtil;
import com.velleria.utils.IndicatorCalcUtil;
import com.velleria.utils.NavUtil;
import com.velleria.utils.TradeDateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateless service reached only through getInstance; every method works on its arguments and on
 * static utilities.
 */
public class IndicatorService {


    /**
     * Private so that the holder class below is the only place an instance is created.
     */
    private IndicatorService() {
    }

    /**
     * Holder idiom: INSTANCE is built when IndicatorServiceBuilder is first loaded, which the JVM
     * does lazily and thread-safely on the first call here.
     */
    public static IndicatorService getInstance() {
        return IndicatorServiceBuilder.INSTANCE;
    }

    /**
     * 获取产品多时间区间下的相关指标数据
     *
     * @param mainSecIdList                    产品代码列表
     * @param secBenchmarkIdMap                每个产品的基准代码
     * @param indexIdList                      指数代码列表
     * @param dateIntervalDto                  计算时间起止日期和间隔类型
     * @param fixedIncome                      固定收益
     * @param initValue                        期初金额
     * @param frequency                        数据频率类型：日/周/月
     * @param trendTypeV2List                  计算类型:收益率走势/相对收益率走势/净值走势
     * @param secFreqMap                       产品所属的频率
     * @param allNavMap                        最全的产品净值数据
     * @return 不同产品不同时间区间下的相关数据
     */
    @SuppressWarnings("Duplicates")
    public Map<String, List<IndicatorCalcPropertyDto>> getMultipleSecTrend(
            List<String> mainSecIdList,
            Map<String, String> secBenchmarkIdMap,
            List<String> indexIdList,
            DateIntervalDto dateIntervalDto,
            BigDecimal fixedIncome,
            BigDecimal initValue,
            Frequency frequency,
            List<TrendType> trendTypeV2List,
            Map<String, Frequency> secFreqMap,
            Map<String, List<DateValue>> allNavMap) {

        //获取频率
        final Frequency navFrequency = (frequency == null || frequency == Frequency.Default) ?
                Frequency.Daily : frequency;
        // Result keyed by product id; each value holds one entry per calculation range of that
        // product, in range order.
        final Map<String, List<IndicatorCalcPropertyDto>> indicatorCalcPropertyDtoListMap = new HashMap<>();

        // A product id listed twice is processed twice, and the second result replaces the first
        // in the map.
        for (String mainSecId : mainSecIdList) {
            // If the product has no benchmark entry, benchmarkId is null and the NAV maps below
            // get a null key, which HashMap accepts.
            final String benchmarkId = secBenchmarkIdMap.get(mainSecId);
            final Map<String, List<DateValue>> secAllNavMap = new HashMap<>();
            // The per-product map is filled from NavUtil.getNewNavList, so the product entry can
            // be replaced below without touching allNavMap.
            secAllNavMap.put(mainSecId, NavUtil.getNewNavList(allNavMap.get(mainSecId)));
            secAllNavMap.put(benchmarkId, NavUtil.getNewNavList(allNavMap.get(benchmarkId)));
            for (String indexId : indexIdList) {
                secAllNavMap.put(indexId, NavUtil.getNewNavList(allNavMap.get(indexId)));
            }
            // The product's own NAV bounds the trading-day lookup; benchmark and index data play
            // no part in choosing the span.
            final List<DateValue> mainSecIdNavList = secAllNavMap.get(mainSecId);
            String theFirstNavDate = "";
            String theLastNavDate = "";
            // With a null or empty NAV list both dates stay empty strings and are passed to the
            // trading-day lookup unchanged.
            if (mainSecIdNavList != null && mainSecIdNavList
                    .size() > 0) {
                theFirstNavDate = mainSecIdNavList.get(0).getDate();
                theLastNavDate = mainSecIdNavList.get(mainSecIdNavList.size() - 1).getDate();
            }
            // These trading days feed both the frequency filter and range building, so both see
            // the same calendar.
            final List<IndexesTradeDateDo> indexesTradeDateDoList = TradeDateUtil.
                    listInfoByDateInterval(theFirstNavDate, theLastNavDate);

            // The product's own frequency, falling back to Daily when secFreqMap has no entry for
            // it.
            final Frequency defaultFrequency = secFreqMap.getOrDefault(mainSecId, Frequency.Daily);
            // An explicit request frequency overrides the product's own. navFrequency instead
            // falls back to Daily, so with frequency=Default and a Weekly product the NAV is
            // filtered as Daily while calcFrequency is Weekly.
            final Frequency calcFrequency = ((frequency == null) ||
                    (frequency == Frequency.Default)) ? defaultFrequency : frequency;
            // Only the product's series is frequency-filtered; the benchmark and index lists go
            // into the requests as they came from allNavMap.
            final List<DateValue> validMainSecNavList = NavUtil.filterFrequencyNav(
                    mainSecIdNavList, indexesTradeDateDoList, navFrequency);
            // Replacing the entry means every per-range map built below starts from the filtered
            // product series.
            secAllNavMap.put(mainSecId, validMainSecNavList);
            // All products share the same dateIntervalDto here, and ranges are derived from each
            // product's filtered NAV.
            List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = DateIntervalUtil.
                    getIndicatorCalcTimeRangeDto(dateIntervalDto, validMainSecNavList, indexesTradeDateDoList,
                            dateIntervalDto.getId());
            final List<IndicatorCalcPropertyDto> indicatorCalcPropertyDtoList = new ArrayList<>();
            for (IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto : indicatorCalcTimeRangeDtoList) {
                // A new map per range, filled again from getNewNavList, keeps the requests from
                // sharing one map instance.
                final Map<String, List<DateValue>> dateSecAllNavMap = new HashMap<>();
                dateSecAllNavMap.put(mainSecId, NavUtil.getNewNavList(secAllNavMap.get(mainSecId)));
                dateSecAllNavMap.put(benchmarkId, NavUtil.getNewNavList(secAllNavMap.get(benchmarkId)));
                for (String indexId : indexIdList) {
                    dateSecAllNavMap.put(indexId, NavUtil.getNewNavList(secAllNavMap.get(indexId)));
                }
                // prepareTrendReq also writes pre-days or month boundary days into
                // indicatorCalcTimeRangeDto, which is the same object held in
                // indicatorCalcTimeRangeDtoList.
                final IndicatorCalcReqPropertyDto indicatorCalcReq = prepareTrendReq(mainSecId, benchmarkId, indexIdList,
                        indicatorCalcTimeRangeDto, dateSecAllNavMap, calcFrequency, defaultFrequency, trendTypeV2List,
                        fixedIncome, initValue);

                // When the filtered product NAV is empty, no trend is calculated. A bare DTO
                // carrying only the request is added instead, so the list still has one entry per
                // range.
                if (validMainSecNavList.size() > 0) {
                    final IndicatorCalcPropertyDto trend = CalcService.getInstance().getTrend(indicatorCalcReq);
                    indicatorCalcPropertyDtoList.add(trend);
                } else {
                    IndicatorCalcPropertyDto indicatorCalcPropertyDto = new IndicatorCalcPropertyDto();
                    indicatorCalcPropertyDto.setIndicatorCalcReq(indicatorCalcReq);
                    indicatorCalcPropertyDtoList.add(indicatorCalcPropertyDto);
                }
            }

            // Stored even when the range list is empty, so every requested product appears in the
            // result.
            indicatorCalcPropertyDtoListMap.put(mainSecId, indicatorCalcPropertyDtoList);
        }

        return indicatorCalcPropertyDtoListMap;
    }


    /**
     * 获取产品多时间区间下的指标数据
     */
    @SuppressWarnings("Duplicates")
    public Map<String, List<IndicatorCalcPropertyDto>> calcMultipleSecMultipleTimeRangeIndicator(
            CalcMultipleSecMultipleTimeRangeIndicatorReq req,
            Map<String, List<DateValue>> allNavMap,
            Map<String, Frequency> secFreqMap) {
        // Everything the loop needs is unpacked once from the request; the per-product values are
        // looked up again inside the loop.
        final List<String> mainSecIdList = req.getMainSecIdList();
        //每个产品对应的基准代码
        final Map<String, String> secBenchmarkIdMap = req.getSecBenchmarkIdMap();
        final List<String> indexIdList = req.getIndexIdList();
        final Map<String, List<DateIntervalDto>> secDateIntervalDtoListMap = req.getSecDateIntervalDtoListMap();
        final Frequency dataFrequency = req.getDataFrequency();
        final List<Indicator> indicatorList = req.getIndicatorList();
        final List<Indicator> geoExtraindicatorList = req.getGeoExtraindicatorList();
        // When riskOfFreeId is null or empty, no risk-free NAV is gathered and riskOfFreeValue is
        // passed on to the request as it is.
        final String riskOfFreeId = req.getRiskOfFreeId();
        final Double riskOfFreeValue = req.getRiskOfFreeValue();
        final boolean ifAnnualize = req.isIfAnnualize();
        final boolean calcIndexRetIndicatorValue = req.isCalcIndexRetIndicatorValue();
        final boolean needRet = req.isNeedRet();
        final boolean needExtraRet = req.isNeedExtraRet();
        final boolean ifConvertPerformanceConsistencyWord = req.isIfConvertPerformanceConsistencyWord();

        // Result keyed by product id, holding one calculated DTO per range across all of that
        // product's intervals, in interval order and then range order.
        final Map<String, List<IndicatorCalcPropertyDto>> indicatorCalcPropertyDtoListMap = new HashMap<>();
        //获取频率
        final Frequency navFrequency = (dataFrequency == null ||
                dataFrequency == Frequency.Default) ?
                Frequency.Daily : dataFrequency;

        // Per-product steps mirror getMultipleSecTrend; the differences are the risk-free series,
        // per-product interval lists and the rolling start-date adjustment.
        for (String mainSecId : mainSecIdList) {
            // A missing benchmark gives a null key in the NAV maps, as in the trend path.
            final String benchmarkId = secBenchmarkIdMap.get(mainSecId);
            final Map<String, List<DateValue>> secAllNavMap = new HashMap<>();
            secAllNavMap.put(mainSecId, NavUtil.getNewNavList(allNavMap.get(mainSecId)));
            secAllNavMap.put(benchmarkId, NavUtil.getNewNavList(allNavMap.get(benchmarkId)));
            for (String indexId : indexIdList) {
                secAllNavMap.put(indexId, NavUtil.getNewNavList(allNavMap.get(indexId)));
            }
            // StringUtils.isNotEmpty is false for both null and "", so no risk-free entry is added
            // for either.
            if (StringUtils.isNotEmpty(riskOfFreeId)) {
                secAllNavMap.put(riskOfFreeId, NavUtil.getNewNavList(allNavMap.get(riskOfFreeId)));
            }

            final List<IndicatorCalcPropertyDto> indicatorCalcPropertyDtoList = new ArrayList<>();
            // Taken after the map is filled, so this is the list returned by getNewNavList, not
            // the caller's list.
            final List<DateValue> mainSecIdNavList = secAllNavMap.get(mainSecId);
            String theFirstNavDate = "";
            String theLastNavDate = "";
            if (mainSecIdNavList != null && mainSecIdNavList
                    .size() > 0) {
                theFirstNavDate = mainSecIdNavList.get(0).getDate();
                theLastNavDate = mainSecIdNavList.get(mainSecIdNavList.size() - 1).getDate();
            }
            // The trading days cover only the product's NAV span and are reused for every interval
            // and for rollFindStartDate.
            final List<IndexesTradeDateDo> indexesTradeDateDoList = TradeDateUtil.
                    listInfoByDateInterval(theFirstNavDate, theLastNavDate);
            // Filtering uses navFrequency, the request frequency or Daily, while indicator
            // judgement below uses calcFrequency.
            final List<DateValue> validMainSecNavList = NavUtil.filterFrequencyNav(
                    mainSecIdNavList, indexesTradeDateDoList, navFrequency);
            // Later per-range maps are filled from this filtered list.
            secAllNavMap.put(mainSecId, validMainSecNavList);
            // Product frequency from secFreqMap, Daily when absent; prepareIndicatorCalcReq
            // branches on it for pre-day handling.
            final Frequency defaultFrequency = secFreqMap.getOrDefault(mainSecId, Frequency.Daily);
            //指标判断频率
            final Frequency calcFrequency = ((dataFrequency == null) ||
                    (dataFrequency == Frequency.Default)) ? defaultFrequency : dataFrequency;

            // A product with no interval list, or a null map, keeps this empty list and ends up
            // with an empty result list.
            List<DateIntervalDto> dateIntervalDtoList = new ArrayList<>();
            if (secDateIntervalDtoListMap != null &&
                    secDateIntervalDtoListMap.get(mainSecId) != null) {
                dateIntervalDtoList = secDateIntervalDtoListMap.get(mainSecId);
            }
            // Each dateIntervalDto belongs to the request's map, and rollFindStartDate may
            // overwrite its start date, so the request's DTOs are changed by this call.
            for (DateIntervalDto dateIntervalDto : dateIntervalDtoList) {
                //从所有日期中找到符合频率的最开始那天（后面会根据频率进行过滤）
                rollFindStartDate(mainSecId, dateIntervalDto,
                        indexesTradeDateDoList, allNavMap, calcFrequency);
                // Ranges are built after rollFindStartDate, so a rolling interval starts at the
                // moved date. rollFindStartDate reads the caller's unfiltered allNavMap, while
                // ranges here come from the filtered NAV.
                List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = DateIntervalUtil.
                        getIndicatorCalcTimeRangeDto(dateIntervalDto, //更改交易状态的有效净值
                                validMainSecNavList,
                                indexesTradeDateDoList,
                                dateIntervalDto.getId());
                // An interval may yield several ranges, and each gets its own request and result.
                for (IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto : indicatorCalcTimeRangeDtoList) {
                    //因为获取多个时间区间下不同产品的指标，所以每次遍历后都需重新赋值
                    final Map<String, List<DateValue>> dateSecAllNavMap = new HashMap<>();
                    dateSecAllNavMap.put(mainSecId, NavUtil.getNewNavList(secAllNavMap.get(mainSecId)));
                    dateSecAllNavMap.put(benchmarkId, NavUtil.getNewNavList(secAllNavMap.get(benchmarkId)));
                    for (String indexId : indexIdList) {
                        dateSecAllNavMap.put(indexId, NavUtil.getNewNavList(secAllNavMap.get(indexId)));
                    }
                    if (StringUtils.isNotEmpty(riskOfFreeId)) {
                        dateSecAllNavMap.put(riskOfFreeId, NavUtil.getNewNavList(secAllNavMap.get(riskOfFreeId)));
                    }
                    // The strategy return map argument is always null from this method.
                    final IndicatorCalcReqPropertyDto indicatorCalcReq =
                            prepareIndicatorCalcReq(mainSecId,
                                    benchmarkId,
                                    indexIdList,
                                    indicatorCalcTimeRangeDto,
                                    dateSecAllNavMap,
                                    riskOfFreeId,
                                    riskOfFreeValue,
                                    null,
                                    calcFrequency,
                                    defaultFrequency,
                                    indicatorList,
                                    geoExtraindicatorList,
                                    ifAnnualize,
                                    calcIndexRetIndicatorValue,
                                    needRet,
                                    needExtraRet,
                                    ifConvertPerformanceConsistencyWord);

                    // Unlike getMultipleSecTrend, this path has no empty-NAV check, so every range
                    // is sent to CalcService.
                    final IndicatorCalcPropertyDto indicatorCalcPropertyDto = CalcService.getInstance()
                            .indicatorCalc(indicatorCalcReq);
                    indicatorCalcPropertyDtoList.add(indicatorCalcPropertyDto);
                }
            }

            // Stored for every product, including those with an empty list.
            indicatorCalcPropertyDtoListMap.put(mainSecId, indicatorCalcPropertyDtoList);
        }

        return indicatorCalcPropertyDtoListMap;
    }


    /**
     * Builds the default-interval ranges for one product and attaches pre-days or month boundary
     * days. It clears a range's start date when the product has no valid NAV inside that range.
     */
    public List<IndicatorCalcTimeRangeDto> getSecTimeRange(String mainSecId,
                                                           Frequency frequency,
                                                           Map<String, List<DateValue>> allNavMap) {

        // Returned unchanged when the product has no NAV, so callers get an empty list, never
        // null.
        List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = CollectionUtil.newArrayList();
        //获取默认时间区间
        final DateIntervalDto dateIntervalDto = new DateIntervalDto();
        // Only the interval type is set; the start, end and id are left as the new DTO holds them.
        dateIntervalDto.setDateIntervalType(DateIntervalType.DefaultInterval);

        final List<DateValue> validNavList = allNavMap.get(mainSecId);
        if (CollectionUtil.isEmpty(validNavList)){
            return indicatorCalcTimeRangeDtoList;
        }
        // Marks every NAV entry of the caller's map as valid before ranges and valid NAV are
        // derived. The change stays on the DateValue objects in allNavMap.
        for (DateValue dateValue : validNavList) {
            dateValue.setIsvalid(1);
        }
        // Same list as validNavList, which is already known to be non-empty at this point.
        final List<DateValue> mainSecIdNavList = allNavMap.get(mainSecId);
        String theFirstNavDate = "";
        String theLastNavDate = "";
        if (mainSecIdNavList != null && mainSecIdNavList
                .size() > 0) {
            theFirstNavDate = mainSecIdNavList.get(0).getDate();
            theLastNavDate = mainSecIdNavList.get(mainSecIdNavList.size() - 1).getDate();
        }
        // Trading days spanning the product's first to last NAV date, used for range building.
        final List<IndexesTradeDateDo> indexesTradeDateDoList = TradeDateUtil.
                listInfoByDateInterval(theFirstNavDate, theLastNavDate);
        //根据频率和日期区间类型等获取时间区间
        indicatorCalcTimeRangeDtoList = DateIntervalUtil.getIndicatorCalcTimeRangeDto(dateIntervalDto,
                allNavMap.get(mainSecId), indexesTradeDateDoList, dateIntervalDto.getId());
        // Each range is changed in place, and the same objects are returned.
        for (IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto : indicatorCalcTimeRangeDtoList) {

            //判断startDate等是否是要获取日期，没有获取到，则startDate应当给空
            if (frequency == Frequency.Monthly) {
                // Both monthly lists are derived from the range's start and end dates.
                final List<String> thisMonthAfter5Days = TradeDateUtil.getThisMonthAfter5Days(
                        indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
                indicatorCalcTimeRangeDto.setMonthPreDays(thisMonthAfter5Days);
                final List<String> thisMonthBefore6Days = TradeDateUtil.getThisMonthBefore6Days(
                        indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
                indicatorCalcTimeRangeDto.setMonthLaterDays(thisMonthBefore6Days);

            } else {
                //获取开始日期的前4个交易日
                final List<String> preFourTradeDays = TradeDateUtil.getBefore4TradeDate(
                        indicatorCalcTimeRangeDto.getStartDate());
                // Non-monthly ranges get the trading days before the start date instead of month
                // boundary lists.
                indicatorCalcTimeRangeDto.setPreDays(preFourTradeDays);
            }
            // Valid NAV is looked up with the range just enriched, so the pre-day or month lists
            // can affect which points count.
            final List<DateValue> secIdValidNav = IndicatorCalcUtil.getSecIdValidNav(
                    mainSecId, indicatorCalcTimeRangeDto, allNavMap, false, frequency);
            // A null start date marks a range with no usable NAV; the range itself stays in the
            // returned list.
            if (secIdValidNav.size() == 0) {
                indicatorCalcTimeRangeDto.setStartDate(null);
            }

        }

        // Same list as built by DateIntervalUtil, with the ranges now enriched.
        return indicatorCalcTimeRangeDtoList;
    }


    /**
     * 获取构建走势数据等请求体
     *
     * @param mainSecId                    产品代码
     * @param benchmarkId                  基准指标代码
     * @param indexList                    指数列表
     * @param indicatorCalcTimeRangeDto    日期起点终点和类型等数据
     * @param allNavMap                    所有产品指数基准的净值数据
     * @param frequency                    传入的需要计算的频率
     * @param defaultFrequency             产品本身默认频率
     * @param trendTypeV2List              TrendType枚举中走势类型，如收益率走势、相对收益率走势等
     * @param fixedIncome                  固定收益
     * @param initValue                    期初本金
     * @return 构建完成的请求体对象
     */
    private IndicatorCalcReqPropertyDto prepareTrendReq(String mainSecId,
                                                        String benchmarkId,
                                                        List<String> indexList,
                                                        IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto,
                                                        Map<String, List<DateValue>> allNavMap,
                                                        Frequency frequency,
                                                        Frequency defaultFrequency,
                                                        List<TrendType> trendTypeV2List,
                                                        BigDecimal fixedIncome,
                                                        BigDecimal initValue) {
        // The request holds references to allNavMap, the index list and the trend type list as
        // passed in.
        final IndicatorCalcReqPropertyDto indicatorCalcReq = new IndicatorCalcReqPropertyDto();
        indicatorCalcReq.setSecId(mainSecId);
        indicatorCalcReq.setBenchmarkId(benchmarkId);
        indicatorCalcReq.setIndexIdList(indexList);
        indicatorCalcReq.setAllNavMap(allNavMap);
        indicatorCalcReq.setTrendTypeList(trendTypeV2List);
        indicatorCalcReq.setFixedIncome(fixedIncome);
        // frequency is the calculation frequency, while defaultFrequency is the product's own.
        // Only defaultFrequency decides the branch below, so a Monthly product asked for Daily
        // still gets monthly boundary days.
        indicatorCalcReq.setFrequency(frequency);
        indicatorCalcReq.setInitValue(initValue);
        indicatorCalcReq.setDefaultFrequency(defaultFrequency);

        //如果是月频，获取开始日期所在月份的前5天和结束日期所在月份后6天
        if (defaultFrequency == Frequency.Monthly) {
            //判断startDate等是否是要获取日期，没有获取到，则startDate应当给空
            final List<String> thisMonthAfter5Days = TradeDateUtil.getThisMonthAfter5Days(
                    indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
            // Written onto the caller's time-range DTO, so the list in getMultipleSecTrend holds
            // these values as well.
            indicatorCalcTimeRangeDto.setMonthPreDays(thisMonthAfter5Days);
            final List<String> thisMonthBefore6Days = TradeDateUtil.getThisMonthBefore6Days(
                    indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
            indicatorCalcTimeRangeDto.setMonthLaterDays(thisMonthBefore6Days);

        } else {
            //获取开始日期的前4个交易日
            final List<String> preFourTradeDays = TradeDateUtil.getBefore4TradeDate(
                    indicatorCalcTimeRangeDto.getStartDate());
            // Pre-days depend only on the start date; the end date is not used in this branch.
            indicatorCalcTimeRangeDto.setPreDays(preFourTradeDays);
        }
        // Attached after enrichment so the request carries the boundary or pre-day lists.
        indicatorCalcReq.setIndicatorCalcTimeRangeDto(indicatorCalcTimeRangeDto);

        return indicatorCalcReq;
    }

    /**
     * 获取请求体
     */
    @SuppressWarnings("Duplicates")
    private IndicatorCalcReqPropertyDto prepareIndicatorCalcReq(String mainSecId,
                                                                String benchmarkId,
                                                                List<String> indexList,
                                                                IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto,
                                                                Map<String, List<DateValue>> allNavMap,
                                                                final String riskOfFreeId,
                                                                final Double riskOfFreeValue,
                                                                final Map<String, CompoundRet> stgDateRetMap,
                                                                Frequency frequency,
                                                                Frequency defaultFrequency,
                                                                final List<Indicator> indicatorList,
                                                                final List<Indicator> geoExtraindicatorList,
                                                                boolean ifAnnualize,
                                                                boolean calcIndexRetIndicatorValue,
                                                                boolean needRet,
                                                                boolean needExtraRet,
                                                                boolean ifConvertPerformanceConsistencyWord) {
        // Builds the indicator request from the same range enrichment as prepareTrendReq, plus
        // risk-free, indicator-list and output flags.
        final IndicatorCalcReqPropertyDto indicatorCalcReq = new IndicatorCalcReqPropertyDto();
        indicatorCalcReq.setSecId(mainSecId);
        // With a null index list the setter is skipped and the request keeps its own initial
        // value.
        if (indexList != null) {
            indicatorCalcReq.setIndexIdList(indexList);
        }
        indicatorCalcReq.setBenchmarkId(benchmarkId);
        indicatorCalcReq.setAllNavMap(allNavMap);
        // The branch follows the product's default frequency, not the calculation frequency, just
        // as in prepareTrendReq.
        if (defaultFrequency == Frequency.Monthly) {
            //判断startDate等是否是要获取日期，没有获取到，则startDate应当给空
            final List<String> thisMonthAfter5Days = TradeDateUtil.getThisMonthAfter5Days(
                    indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
            // Stored on the shared time-range DTO from the caller's range list.
            indicatorCalcTimeRangeDto.setMonthPreDays(thisMonthAfter5Days);
            final List<String> thisMonthBefore6Days = TradeDateUtil.getThisMonthBefore6Days(
                    indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
            indicatorCalcTimeRangeDto.setMonthLaterDays(thisMonthBefore6Days);

        } else {
            //获取开始日期的前4个交易日
            final List<String> preFourTradeDays = TradeDateUtil.getBefore4TradeDate(
                    indicatorCalcTimeRangeDto.getStartDate());
            // Non-monthly products get the trading days before the range start.
            indicatorCalcTimeRangeDto.setPreDays(preFourTradeDays);
        }
        indicatorCalcReq.setIndicatorCalcTimeRangeDto(indicatorCalcTimeRangeDto);
        // The only caller in this class passes null.
        indicatorCalcReq.setStrategyDateRetMap(stgDateRetMap);
        indicatorCalcReq.setRiskOfFreeId(riskOfFreeId);
        indicatorCalcReq.setRiskOfFreeValue(riskOfFreeValue);
        indicatorCalcReq.setIndicatorList(indicatorList);
        // The geo extra list is set as given; getMultiSecRetListNew fills it only when excess
        // return is asked for.
        indicatorCalcReq.setGeoIndicatorList(geoExtraindicatorList);
        indicatorCalcReq.setFrequency(frequency);
        indicatorCalcReq.setDefaultFrequency(defaultFrequency);
        indicatorCalcReq.setIfAnnualize(ifAnnualize);
        indicatorCalcReq.setNeedRet(needRet);
        // The needExtraRet flag is stored under the NeedExtraGeoRet setter.
        indicatorCalcReq.setNeedExtraGeoRet(needExtraRet);
        indicatorCalcReq.setCalcIndexRetIndicatorValue(calcIndexRetIndicatorValue);
        indicatorCalcReq.setIfConvertPerformanceConsistencyWord(ifConvertPerformanceConsistencyWord);
        return indicatorCalcReq;
    }



    /**
     * For rolling intervals, moves dateIntervalDto's start date to the first NAV date that counts
     * as valid within the interval at the given frequency. It writes into the DTO it is given,
     * which is then used to build the rolling ranges.
     */
    public void rollFindStartDate(String mainSecId, DateIntervalDto dateIntervalDto,
                                  List<IndexesTradeDateDo> indexesTradeDateDoList,
                                  Map<String, List<DateValue>> allNavMap, Frequency defaultFrequency) {
        // Other interval types return without any change.
        if (dateIntervalDto.getDateIntervalType() == DateIntervalType.DefaultRolling ||
                dateIntervalDto.getDateIntervalType() == DateIntervalType.CustomRolling) {
            // A CustomInterval copy with the same bounds and timeRange lets DateIntervalUtil
            // produce a fixed range for locating the first valid date.
            final DateIntervalDto defaultIntervalDateIntervalDto = new DateIntervalDto();
            defaultIntervalDateIntervalDto.setStartDate(dateIntervalDto.getStartDate());
            defaultIntervalDateIntervalDto.setEndDate(dateIntervalDto.getEndDate());
            defaultIntervalDateIntervalDto.setDateIntervalType(DateIntervalType.CustomInterval);
            //将设置的滚动窗口的值，传进去，只会计算前面一步的指标
            defaultIntervalDateIntervalDto.setTimeRange(dateIntervalDto.getTimeRange());

            // Reads the product's NAV from the map passed in; the indicator path passes its
            // unfiltered allNavMap here.
            final List<DateValue> newNavList = NavUtil.getNewNavList(allNavMap.get(mainSecId));
            final List<IndicatorCalcTimeRangeDto> indicatorCalcTimeRangeDtoList = DateIntervalUtil.getIndicatorCalcTimeRangeDto(
                    defaultIntervalDateIntervalDto,
                    newNavList,
                    indexesTradeDateDoList, dateIntervalDto.getId()
            );
            // Only the first range is used; with no ranges the start date is left as it was.
            if (indicatorCalcTimeRangeDtoList != null && indicatorCalcTimeRangeDtoList.size() > 0) {
                IndicatorCalcTimeRangeDto indicatorCalcTimeRangeDto = indicatorCalcTimeRangeDtoList.get(0);
                // Same month-boundary or pre-day enrichment as the request builders, so validity
                // here follows the same rules as in the calculation.
                if (defaultFrequency == Frequency.Monthly) {
                    final List<String> thisMonthAfter5Days = TradeDateUtil.getThisMonthAfter5Days(
                            indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
                    indicatorCalcTimeRangeDto.setMonthPreDays(thisMonthAfter5Days);
                    final List<String> thisMonthBefore6Days = TradeDateUtil.getThisMonthBefore6Days(
                            indicatorCalcTimeRangeDto.getStartDate(), indicatorCalcTimeRangeDto.getEndDate());
                    indicatorCalcTimeRangeDto.setMonthLaterDays(thisMonthBefore6Days);
                } else {
                    //获取开始日期的前4个交易日
                    final List<String> preFourTradeDays
                            = TradeDateUtil.getBefore4TradeDate(indicatorCalcTimeRangeDto.getStartDate());
                    indicatorCalcTimeRangeDto.setPreDays(preFourTradeDays);
                }
                // A map with only the product, since getSecIdValidNav is asked only about
                // mainSecId.
                final Map<String, List<DateValue>> defaultIntervalNavMap = new HashMap<>();
                defaultIntervalNavMap.put(mainSecId, newNavList);
                //根据频率进行过滤
                final List<DateValue> secIdValidNav = IndicatorCalcUtil.getSecIdValidNav(mainSecId,
                        indicatorCalcTimeRangeDto, defaultIntervalNavMap, false, defaultFrequency);
                // When no valid NAV is found, the original start date stays in place.
                if (secIdValidNav != null && secIdValidNav.size() > 0) {
                    dateIntervalDto.setStartDate(secIdValidNav.get(0).getDate());
                }
            }

        }
    }


    /**
     * Flattens the per-period returns of products and then indexes into rows with the keys
     * end_date, fund_id and ret_range.
     */
    public List<Map<String, Object>> getMultiSecRetList(final List<String> mainSecIdList,
                                                        final List<String> indexIds,
                                                        Map<String, List<DateValue>> allNavMap) {
        // Hutool's ListUtil.list(true) gives a LinkedList; rows are appended, with products first
        // and indexes after, each in the order getRet returns.
        final List<Map<String, Object>> initRetList = ListUtil.list(true);
        for (String secId : mainSecIdList) {
            // All optional getRet arguments are null, so the returns come from the NAV list alone.
            final List<CompoundRet> ret = IndicatorCalcUtil.getRet(allNavMap.get(secId),
                    null, null, null);
            // Periods with a null fund return are dropped, so a product may contribute fewer rows
            // than getRet returns.
            final List<Map<String, Object>> dataList = ret.stream()
                    .filter(e -> e.getRetOfFund() != null)
                    .map(e -> MapUtil.builder("end_date", (Object) (e.getEndDate()))
                            .put("fund_id", secId)
                            .put("ret_range", e.getRetOfFund())
                            .build())
                    .collect(Collectors.toList());

            initRetList.addAll(dataList);
        }
        // Index rows use the same key layout, with the index id under fund_id.
        for (String indexId : indexIds) {
            final List<CompoundRet> indexRet = IndicatorCalcUtil.getRet(allNavMap.get(indexId),
                    null, null, null);
            initRetList.addAll(indexRet.stream()
                    .filter(e -> e.getRetOfFund() != null)
                    .map(e -> MapUtil.builder("end_date", (Object) (e.getEndDate()))
                            .put("fund_id", indexId)
                            .put("ret_range", e.getRetOfFund())
                            .build())
                    .collect(Collectors.toList()));
        }
        // The row order follows mainSecIdList, then indexIds.
        return initRetList;
    }


    /**
     * Builds one rolling interval-return request for all products with a single shared benchmark
     * and passes it to calcMultipleSecMultipleTimeRangeIndicator.
     */
    public Map<String, List<IndicatorCalcPropertyDto>> getMultiSecRetListNew(final List<String> mainSecIdList,
                                                                             final List<String> indexIdList,
                                                                             final Frequency frequency,
                                                                             final Frequency rollingFrequency,
                                                                             final String startDate,
                                                                             final String endDate,
                                                                             final boolean ifExcessReturn,
                                                                             final String benchmarkId,
                                                                             final RaiseType raiseType,
                                                                             final IStrategy strategy,
                                                                             final Visibility visibility,
                                                                             final NavType navType,
                                                                             boolean isExtract,
                                                                             final Integer userId,
                                                                             Map<String, List<DateValue>> allNavMap,
                                                                             Map<String, Frequency> secFreqMap) {
        //获取日期配置
        final List<DateIntervalDto> dateIntervalDtoList = new ArrayList<>();
        // startDate and endDate bound the rolling window, and rollingFrequency is stored on the
        // interval DTO.
        final DateIntervalDto defaultIntervalDto = new DateIntervalDto();
        defaultIntervalDto.setStartDate(startDate);
        defaultIntervalDto.setEndDate(endDate);
        // DefaultRolling makes rollFindStartDate move the start date during calculation.
        defaultIntervalDto.setDateIntervalType(DateIntervalType.DefaultRolling);
        defaultIntervalDto.setFrequency(rollingFrequency);
        dateIntervalDtoList.add(defaultIntervalDto);
        // IntervalReturn is always requested; it is also put in the geo extra list only when
        // ifExcessReturn is true.
        final List<Indicator> indicatorList = new ArrayList<>();
        final List<Indicator> geoExtraIndicatorList = new ArrayList<>();
        indicatorList.add(Indicator.IntervalReturn);
        if (ifExcessReturn) {
            geoExtraIndicatorList.add(Indicator.IntervalReturn);
        }
        // Every product gets the same benchmarkId, which may be null.
        final Map<String, String> secBenchmarkIdMap = new HashMap<>();
        for (String mainSecId : mainSecIdList) {
            secBenchmarkIdMap.put(mainSecId, benchmarkId);
        }

        final Map<String, List<DateIntervalDto>> secDateIntervalDtoListMap = new HashMap<>();
        for (String mainSecId : mainSecIdList) {
            // Every product gets its own copy of the DateIntervalDto, since rollFindStartDate
            // writes the moved start date into it.
            secDateIntervalDtoListMap.put(mainSecId, BeanUtil.copyToList(dateIntervalDtoList, DateIntervalDto.class));
        }

        // frequency becomes the data frequency, so null or Default means Daily NAV filtering and
        // each product's own frequency for calculation.
        final CalcMultipleSecMultipleTimeRangeIndicatorReq calcMultipleSecMultipleTimeRangeIndicatorReq = new CalcMultipleSecMultipleTimeRangeIndicatorReq();
        calcMultipleSecMultipleTimeRangeIndicatorReq.setMainSecIdList(mainSecIdList);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setSecBenchmarkIdMap(secBenchmarkIdMap);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setIndexIdList(indexIdList);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setRaiseType(raiseType);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setStrategy(strategy);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setVisibility(visibility);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setSecDateIntervalDtoListMap(secDateIntervalDtoListMap);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setDataFrequency(frequency);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setNavType(navType);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setIndicatorList(indicatorList);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setGeoExtraindicatorList(geoExtraIndicatorList);
        // With no risk-free id, the indicator path adds no risk-free NAV.
        calcMultipleSecMultipleTimeRangeIndicatorReq.setRiskOfFreeId(null);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setRiskOfFreeValue(null);
        // Annualization and index return indicators are switched on, and plain and extra return
        // output is switched off.
        calcMultipleSecMultipleTimeRangeIndicatorReq.setIfAnnualize(true);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setCalcIndexRetIndicatorValue(true);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setNeedRet(false);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setIfExtract(isExtract);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setUserId(userId);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setNeedExtraRet(false);
        calcMultipleSecMultipleTimeRangeIndicatorReq.setIfConvertPerformanceConsistencyWord(true);
        // Returns one list per product; each list has one entry per range derived from the single
        // rolling interval.
        return calcMultipleSecMultipleTimeRangeIndicator(
                calcMultipleSecMultipleTimeRangeIndicatorReq, allNavMap, secFreqMap);
    }

    /**
     * Holds the single instance; the class is loaded, and INSTANCE built, on the first getInstance
     * call.
     */
    private static class IndicatorServiceBuilder {
        public static final IndicatorService INSTANCE = new IndicatorService();
    }

}
