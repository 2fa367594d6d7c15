/*
 * Maps each analytic metric to an integer id and sorts the metrics into fixed group lists, such as
 * those needing net-value data, benchmark data or a risk-free rate. The static helpers test a
 * requested list against these groups, so a caller can decide which inputs to load and which
 * frequency to use. Lookups by id or by name scan values() in declaration order, so the first
 * matching constant wins.
 */
package com.velleria.common.pojo.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * 指标枚举类
 * */
public enum Indicator {
    HURST(120), IntervalReturn(1), XIRR(-998), AnnualReturn(39), AnnualStdDev(10),
    ExcessReturn(60), ExcessReturnRealTimeCalc(69), MaxDrawdown(2), MaxDrawdownInterval(50),
    MaxDrawdownRecureDate(8), MaxDrawdownRecureInterval(52), MaxDrawdownRecureIntervalDays(76), MaxDrawdownPeakDate(63), MaxDrawdownValleyDate(64),
    Beta(12), Alpha(11), UpCaptureRatio(35), DownCaptureRatio(36), UpCaptureReturn(33), DownCaptureReturn(34),
    DownsideStdDev(21), SharpeRatio(18), SortinoRatio(58), SortinoRatioMAR(19), TreynorRatio(15),
    Omega(17), Kappa(14), CalmarRatio(40), InformationRatio(38), Skewness(9), Kurtosis(6),
    SMDDVaR(43), SMDDCVaR(44), HistoricalVaR(41), HistoricalCVaR(42), SMDDLPM1(45), SMDDLPM2(46),
    DownsideDeviation(47), Jensen(16), M2(49), TrackingError(48),
    /**
     * WinRate and WinRateWithZero share id 59. getIndicator(59) therefore always returns WinRate,
     * the one declared first, and WinRateWithZero can only be reached through its constant or its
     * name.
     */
    RangeReturn(-1), PerformanceConsistency(37), WinRate(59), WinRateWithZero(59),
    AnnualReturnAlg(-2), FundRating(9999),
    SingleMaxDrawdown(61), MaxContinuouslyDrawdownCount(62), ExcessReturnMaxDrawdown(75),
    ExcessReturnSharpeRatio(72), BestRetMonthly(101), BestRetWeekly(102), WorstRetMonthly(103), WorstRetWeekly(104),

    ProfitLossRatio(5),
    // 历史VAR
    HistoricalVaR90(106),
    // 历史CVAR
    HistoricalCVaR90(107),

    // 历史VAR
    HistoricalVaR95(108),
    // 历史CVAR
    HistoricalCVaR95(109),

    // 历史VAR
    HistoricalVaR99(110),
    // 历史CVAR
    HistoricalCVaR99(111),
    /**
     * Shares id 72 with ExcessReturnSharpeRatio, which is declared earlier, so getIndicator(72)
     * returns ExcessReturnSharpeRatio and never this constant.
     */
    ExcessReturnSharpeRatioExtra(72),
    ExcessReturnAnnualStdDevExtra(71),
    ExcessReturnMaxDrawdownRecureDateExtra(114),
    ExcessReturnMaxDrawdownRecureIntervalExtra(115),
    ExcessReturnCalmarRatio(73),
    ExcessReturnSortinoRatio(78),

    ExcessReturnDownsideStdDev(74),

    LongestNoNewHighDays(67),
    ExcessReturnLongestNoNewHighDays(77),

    // 超额年化
    ExcessReturnAnnualized(70),
    // 超额区间收益
    ExcessAriIntervalReturn(68),
    // 超额年化算术收益
    ExcessAnnualAriIntervalReturn(80);

    /**
     * 指标值
     * */
    private int id;

    /**
     * 全部指标of(预定义类型之一)
     * */
    public static final List<Indicator> INDICATOR_TYPE_ARRAY = Arrays.asList(IntervalReturn, AnnualReturn,
            AnnualStdDev, DownsideStdDev, Skewness, Kurtosis,
            Alpha, Beta, SharpeRatio, InformationRatio,
            CalmarRatio, Kappa, SortinoRatio, SortinoRatioMAR,
            Omega, TreynorRatio, Jensen, M2,
            WinRateWithZero, TrackingError, MaxDrawdown, MaxDrawdownInterval,
            MaxDrawdownRecureDate, MaxDrawdownRecureInterval, MaxDrawdownPeakDate, MaxDrawdownValleyDate,
            HistoricalVaR, HistoricalCVaR, HURST, SMDDVaR, SMDDCVaR, SMDDLPM1, SMDDLPM2,
            DownsideDeviation, PerformanceConsistency, UpCaptureRatio, DownCaptureRatio, UpCaptureReturn, DownCaptureReturn,
            LongestNoNewHighDays, MaxDrawdownRecureIntervalDays, ProfitLossRatio);

    /**
     * 取值为整数的指标
     */
    public static final List<Indicator> INTEGER_VALUE_ARRAY = Arrays.asList(MaxDrawdownRecureIntervalDays,LongestNoNewHighDays,MaxDrawdownRecureInterval,MaxDrawdownInterval);
    /**
     * 超额风险指标对应的超额指标
     */
    public static final List<Indicator> RISK_TABLE_EXCESS_INDICATOR_ARRAY = Arrays.asList(IntervalReturn,
            WinRate,
            AnnualReturn,
            SharpeRatio,
            SortinoRatio,
            MaxDrawdown,
            AnnualStdDev,
            MaxDrawdownInterval,
            MaxDrawdownRecureDate,
            MaxDrawdownRecureIntervalDays,
            LongestNoNewHighDays,
        CalmarRatio,
        DownsideStdDev
    );

    /**
     * 超额相关指标集合
     */
    public static final List<Indicator> INDICATOR_EXCESS_RETURN_TYPE_ARRAY = Arrays.asList(ExcessReturnRealTimeCalc,
            ExcessReturnAnnualized,
            ExcessReturnLongestNoNewHighDays,
            ExcessReturnSharpeRatioExtra,
            ExcessReturnCalmarRatio,
            ExcessReturnSortinoRatio,
            ExcessReturnMaxDrawdown,
            ExcessReturnAnnualStdDevExtra,
            ExcessReturnDownsideStdDev,
            ExcessReturnMaxDrawdownRecureIntervalExtra);

    /**
     * 这些需要净值数据的指标。
     * */
    public static final List<Indicator> TYPES_NEED_NAV = Arrays.asList(MaxDrawdown, MaxDrawdownInterval,
            HURST, PerformanceConsistency,
            MaxDrawdownRecureDate, MaxDrawdownRecureInterval, MaxDrawdownPeakDate, MaxDrawdownValleyDate,
            ExcessReturnMaxDrawdown, CalmarRatio, ExcessReturnCalmarRatio, IntervalReturn, ExcessReturnRealTimeCalc, AnnualReturn, ExcessReturnAnnualized, MaxDrawdownRecureIntervalDays, ExcessReturnMaxDrawdownRecureIntervalExtra, LongestNoNewHighDays, ExcessReturnLongestNoNewHighDays, ExcessReturnMaxDrawdownRecureDateExtra);

    /**
     * 最大回撤相关指标
     */
    public static final List<Indicator> TYPES_RELATE_TO_MAXDRAWDOWN = Arrays.asList(MaxDrawdown, MaxDrawdownInterval,
            MaxDrawdownRecureDate, MaxDrawdownPeakDate, MaxDrawdownValleyDate, MaxDrawdownRecureInterval);
    /**
     * 这些需要基准数据的指标（区分上下行捕获，贝塔，阿尔法，跟踪误差，胜率），
     * */
    public static final List<Indicator> TYPES_NEED_BENCHMARK = Arrays.asList(UpCaptureRatio, UpCaptureReturn,
            DownCaptureRatio, DownCaptureReturn, Beta,
            Alpha, TrackingError, WinRate,
            InformationRatio, Jensen, ExcessReturn, ExcessReturnMaxDrawdown, ExcessReturnSharpeRatio, ExcessReturnSharpeRatioExtra);

    /**
     * 需要无风险利率的指标。
     * */
    public static final List<Indicator> TYPES_NEED_RISK_OF_FREE = Arrays.asList(SharpeRatio, Kappa, SortinoRatio,
            SortinoRatioMAR, Omega, TreynorRatio, M2,
            Jensen, ExcessReturnSharpeRatio, ExcessReturnSharpeRatioExtra);

    /**
     * Like every group list here, this is built with Arrays.asList and is fixed-size: add or
     * remove throws UnsupportedOperationException, while set can still replace an element.
     */
    public static final List<Indicator> SAME_STRATEGY = Arrays.asList(IntervalReturn,
            UpCaptureRatio, UpCaptureReturn, DownCaptureRatio, DownCaptureReturn,
            Alpha, SharpeRatio, InformationRatio, Kappa,
            SortinoRatio, SortinoRatioMAR, Omega, TreynorRatio,
            CalmarRatio, Jensen, M2, ProfitLossRatio);

    /**
     * 和收益率相关的指标
     * */
    public static final List<Indicator> TYPES_RET = Arrays.asList(IntervalReturn, AnnualReturn);

    /**
     * 年化相关的指标
     */
    public static final List<Indicator> ANNUAL_INDICATOR = Arrays.asList(AnnualStdDev, AnnualReturn, Indicator.AnnualReturnAlg);

    public static final List<Indicator> SORT_FROM_SMALL_TO_LARGE_INDICATOR = Arrays.asList(AnnualStdDev,
            Beta, Skewness, Kurtosis, TrackingError,
            HistoricalVaR, HistoricalCVaR, SMDDVaR, SMDDCVaR,
            SMDDLPM1, SMDDLPM2, DownsideDeviation, DownsideStdDev);

    /**
     * IntervalReturn, AnnualReturn and ExcessReturnRealTimeCalc also appear in TYPES_NEED_NAV,
     * while ExcessReturn appears in TYPES_NEED_BENCHMARK instead, so these groups overlap and do
     * not split the constants cleanly.
     */
    public static final List<Indicator> NEED_SKIP_HOLIDAY = Arrays.asList(IntervalReturn, AnnualReturn, ExcessReturn, ExcessReturnRealTimeCalc);

    /**
     * 动态列表页准备返回超额收益单独准备返回的参数
     */
    public static final List<Indicator> DYNAMIC_LIST_EXCESS_INDICATOR = Arrays.asList(ExcessReturn, ExcessReturnSharpeRatio, ExcessReturnMaxDrawdown, ExcessReturnRealTimeCalc);


    /**
     * Ids are not checked for uniqueness or sign, so negative values such as -998 and repeated
     * values are accepted.
     */
    Indicator(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * 根据此前的方案将指标名称拼装为对应的频率
     * @param dataSource    数据的频率
     * @param frequency     数据源自带的频率
     * @param indicator     指标的名称
     * @return  此次请求指标实际的频率
     */
    public static Frequency getValidFreq(Frequency dataSource, Frequency frequency, Indicator indicator) {
        // Net-value metrics take the first argument and all others take the second. For example,
        // MaxDrawdown returns dataSource and SharpeRatio returns frequency. A null indicator is
        // not contained in the list, so it gets frequency.
        return Indicator.TYPES_NEED_NAV.contains(indicator) ? dataSource : frequency;
    }

    /**
     * 获取榜单使用的指标频率，与 getValidFreq 结果一致
     * @param dataSource    数据的频率
     * @param frequency     数据源自带的频率
     * @param indicator     指标的名称
     * @return  此次请求指标实际的频率
     */
    public static Frequency getValidRankFreq(Frequency dataSource, Frequency frequency, Indicator indicator) {
        // Delegates to getValidFreq with the same arguments, so rank and non-rank requests always
        // resolve to the same frequency.
        Frequency freq = getValidFreq(dataSource, frequency, indicator);
        return freq;
    }

    /**
     * 获取选中指标的枚举
     * @param id 指标id
     * */
    public static Indicator getIndicator(int id){
        // Linear scan over a fresh values() array. It returns null for an id no constant has, and
        // the earliest declared constant when ids repeat.
        return Stream.of(Indicator.values()).filter( e -> e.id == id).findFirst().orElse(null);

    }

    /**
     * Matches the exact, case-sensitive constant name. Unlike valueOf, it returns null instead of
     * throwing on a null or unknown name.
     */
    public static Indicator getIndicatorByName(String indicatorStr) {
        if (null == indicatorStr) {
            return null;
        }
        // Walks the constants in declaration order and stops at the first name equal to the input.
        for (Indicator ind : Indicator.values()) {
            if (indicatorStr.equals(ind.name())) {
                return ind;
            }
        }
        return null;
    }

    /**
     * Returns a new mutable list holding only the net-value metrics of the input. It keeps their
     * order and any duplicates, so [MaxDrawdown, SharpeRatio, MaxDrawdown] gives [MaxDrawdown,
     * MaxDrawdown].
     */
    public static List<Indicator> getNeedNavIndicators(List<Indicator> list) {
        List<Indicator> res = new ArrayList<>();
        for (Indicator ind : list) {
            if (TYPES_NEED_NAV.contains(ind)) {
                res.add(ind);
            }

        }
        return res;
    }

    /**
     * 判断是否需要净值数据
     */
    public static boolean needNav(List<Indicator> list) {
        // Stops at the first net-value metric found. An empty list gives false and a null list
        // throws NullPointerException.
        for (Indicator ind : list) {
            if (TYPES_NEED_NAV.contains(ind)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 判断是否需要收益数据
     */
    public static boolean needRet(List<Indicator> list) {
        // Works on a copy so that removeAll does not change the caller's list. A null list throws
        // here.
        List<Indicator> temp = new ArrayList<>(list);
        // removeAll drops every occurrence of each net-value metric. Any metric still left must
        // come from return data.
        temp.removeAll(TYPES_NEED_NAV);
        // For [MaxDrawdown, SharpeRatio], SharpeRatio remains and the result is true. For an empty
        // list the result is false. needNav and needRet can both be true for the same list.
        return temp.size() > 0;
    }



    /**
     * 判断是否需要基准数据
     */
    public static boolean needBmk(List<Indicator> list) {
        // Stops at the first metric in TYPES_NEED_BENCHMARK. An empty list gives false.
        for (Indicator ind : list) {
            if (TYPES_NEED_BENCHMARK.contains(ind)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 判断是否需要无风险利率数据
     */
    public static boolean needRf(List<Indicator> list) {
        // Stops at the first metric in TYPES_NEED_RISK_OF_FREE. An empty list gives false.
        for (Indicator ind : list) {
            if (TYPES_NEED_RISK_OF_FREE.contains(ind)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 判断是否需要策略数据
     */
    public static boolean needStrategy(List<Indicator> list) {
        // Only PerformanceConsistency triggers strategy data. A null list throws
        // NullPointerException.
        return list.contains(PerformanceConsistency);

    }



}
