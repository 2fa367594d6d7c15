/*
 * Describes the metrics shown on a comparison page. Each constant carries an id, mostly equal to
 * the id of the Indicator constant of the same name, plus a symbol, a label, a display name and
 * percent and colour flags. A static block then builds category lists, with and without
 * excess-return metrics, and lists of names for date-valued and day-count metrics. Lookups by id
 * or label scan the constants in declaration order and take the first match.
 */
package com.velleria.common.pojo.enums;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * 指标对比页面枚举 与 {@link Indicator} 保持一致 只是加了该页面使用的额外字段
 * */
public enum IndicatorContrastEnum{
    /**
     * Arguments run in the order id, symbol, label, display name, isPercent, isColor, so the
     * second string is the symbol and the third is the label.
     */
    IntervalReturn(1,"IntervalReturn","IntervalReturn", "区间收益",true, true),
    /**
     * The symbol ExcessReturnDynamic and the label ExcessReturnRealTimeCalc differ here, so
     * lookups by label reach this constant under the Indicator name.
     */
    ExcessReturnDynamic(69,"ExcessReturnDynamic", "ExcessReturnRealTimeCalc", "超额区间收益",  true, true),
    /**
     * Same id 69 and same label as ExcessReturnDynamic, which is declared first. getIndicator(69)
     * and isPercent("ExcessReturnRealTimeCalc") therefore resolve to ExcessReturnDynamic.
     */
    ExcessReturnDynamicAnnual(69, "ExcessReturnDynamicAnnual", "ExcessReturnRealTimeCalc", "超额年化收益",true, true),
    AnnualReturn(39,"AnnualReturn", "AnnualReturn", "年化收益率",true, true),
    Alpha(11,"Alpha", "Alpha", "阿尔法",true, true),
    UpCaptureRatio(35,"UpCaptureRatio","UpCaptureRatio", "上行捕获率", false, false),
    DownCaptureRatio(36,"DownCaptureRatio","DownCaptureRatio", "下行捕获率", false, false),
    UpCaptureReturn(33,"UpCaptureReturn", "UpCaptureReturn", "上行捕获收益率",true, true),
    DownCaptureReturn(34, "DownCaptureReturn", "DownCaptureReturn", "下行捕获收益率",true, true),

    SharpeRatio(18, "SharpeRatio", "SharpeRatio", "夏普比率", false,  false),
    SortinoRatio(58,"SortinoRatio","SortinoRatio", "索提诺比率", false, false),
    SortinoRatioMAR(19,"SortinoRatioMAR","SortinoRatioMAR", "索提诺比率（MAR）", false, false),
    TreynorRatio(15, "TreynorRatio", "TreynorRatio", "特雷诺比率", false, false),
    Omega(17,"Omega", "Omega", "欧米伽比率", false, false),
    Kappa(14,"Kappa", "Kappa", "卡帕比率", false, false),
    CalmarRatio(40, "CalmarRatio","CalmarRatio", "卡玛比率",false, false),
    InformationRatio(38,"InformationRatio","InformationRatio", "信息比率", false, false),

    Jensen(16, "Jensen", "Jensen", "詹森指数", true, false),
    M2(49, "M2", "M2", "M2", true, true),
    WinRate(59, "WinRate", "WinRate", "超额胜率", true, false),
    ExcessReturnSharpeRatio(72, "ExcessReturnSharpeRatio", "ExcessReturnSharpeRatio", "超额夏普比率", false, false),

    AnnualStdDev(10, "AnnualStdDev", "AnnualStdDev", "年化标准差", true,false),
    Beta(12,"Beta", "Beta", "贝塔", false, false),
    Skewness(9,"Skewness", "Skewness", "偏度", false, false),
    Kurtosis(6,"Kurtosis", "Kurtosis", "峰度", false, false),
    TrackingError(48,"TrackingError", "TrackingError", "跟踪误差", true, false),
    MaxDrawdown(2, "MaxDrawdown", "MaxDrawdown", "最大回撤", true, false),
    ExcessReturnMaxDrawdown(75, "ExcessReturnMaxDrawdown", "ExcessReturnMaxDrawdown", "超额最大回撤", true, false),
    MaxDrawdownRecureDate(8, "MaxDrawdownRecureDate", "MaxDrawdownRecureDate", "最大回撤修复日期", false, false),
    MaxDrawdownRecureIntervalDays(76, "MaxDrawdownRecureIntervalDays", "MaxDrawdownRecureIntervalDays", "最大回撤修复天数", false, false),
    HistoricalVaR(41, "HistoricalVaR", "HistoricalVaR", "历史VaR", true, false),
    HistoricalCVaR(42, "HistoricalCVaR", "HistoricalCVaR", "历史CVaR", true, false),
    DownsideStdDev(21, "DownsideStdDev", "DownsideStdDev", "下行风险", true, false),
    MaxDrawdownPeakDate(63, "MaxDrawdownPeakDate", "MaxDrawdownPeakDate", "最大回撤起始日期", false, false),
    MaxDrawdownValleyDate(64, "MaxDrawdownValleyDate", "MaxDrawdownValleyDate", "最大回撤波谷日期", false, false),
    /**
     * Id 72 is also used by ExcessReturnSharpeRatio, declared earlier, so getIndicator(72) returns
     * that constant instead.
     */
    ExcessReturnSharpeRatioExtra(72, "ExcessReturnSharpeRatioExtra", "ExcessReturnSharpeRatioExtra", "超额夏普比率", false, false),
    ExcessReturnAnnualStdDevExtra(71, "ExcessReturnAnnualStdDevExtra", "ExcessReturnAnnualStdDevExtra", "超额年化标准差", true, false),
    ExcessReturnMaxDrawdownRecureDateExtra(114, "ExcessReturnMaxDrawdownRecureDateExtra", "ExcessReturnMaxDrawdownRecureDateExtra", "超额最大回撤修复日期", false, false),
    ExcessReturnMaxDrawdownRecureIntervalExtra(115, "ExcessReturnMaxDrawdownRecureIntervalExtra", "ExcessReturnMaxDrawdownRecureIntervalExtra", "超额最大回撤修复天数", false, false),
    /**
     * In Indicator, ids -1 and -2 belong to RangeReturn and AnnualReturnAlg, so these two ids do
     * not translate across the two enums.
     */
    FundId(-1, "FundId", "FundId", "基金ID", false, false),
    FundName(-2, "FundName", "FundName", "基金名称", false, false),
    LongestNoNewHighDays(67, "LongestNoNewHighDays", "LongestNoNewHighDays", "最长连续未创新高天数", false, false),
    ProfitLossRatio(5, "ProfitLossRatio", "ProfitLossRatio", "盈利亏损比", false, false);


    /**
     * Compared by getIndicator. Not unique: 69 and 72 each appear twice.
     */
    private int id;
    /**
     * 对应 Indicator 的指标名称
     */
    private String label;

    /**
     * 指标的中文名称
     */
    private String indicatorName;

    /**
     * 指标标识
     */
    private String symbol;

    /**
     * 是否是百分比
     */
    private boolean isPercent;

    /**
     * 是否显示颜色
     */
    private boolean isColor;

    /**
     * 收益、风险调整收益、风险三类指标分组
     */
    public static List<IndicatorContrastEnum> retList;
    /**
     * Public, non-final and first set in the static block. Assigning to it from elsewhere changes
     * the list that every reader sees.
     */
    public static List<IndicatorContrastEnum> adjustList;
    public static List<IndicatorContrastEnum> riskList;

    /**
     * 不含超额指标的三类指标分组
     */
    public static List<IndicatorContrastEnum> retList2;
    /**
     * The three lists ending in 2 leave out the excess-return entries found in the matching lists
     * above. For example, retList2 drops ExcessReturnDynamic and ExcessReturnDynamicAnnual.
     */
    public static List<IndicatorContrastEnum> adjustList2;
    public static List<IndicatorContrastEnum> riskList2;

    public static List<IndicatorContrastEnum> needExtraGeo;

    /**
     * 是否日期指标
     */
    public static List<String> dataIndicatorList;


    /**
     * 是否天数指标
     */
    public static List<String> daysIndicatorList;


    /**
     * All constants shown use this constructor, so label is never null, which isPercent relies on
     * when it calls e.label.equals.
     */
    IndicatorContrastEnum(int id, String symbol, String label, String indicatorName, boolean isPercent, boolean isColor) {
        this.id = id;
        this.label = label;
        this.indicatorName = indicatorName;
        this.symbol = symbol;
        this.isPercent = isPercent;
        this.isColor = isColor;
    }

    /**
     * Leaves symbol, label and name null and both flags false.
     */
    IndicatorContrastEnum(int id) {
        this.id = id;
    }

    static {
        // The static block runs after every constant has been built, so each reference here is
        // already set. Lists from Arrays.asList are fixed-size.
        retList = Arrays.asList(IntervalReturn, ExcessReturnDynamic, AnnualReturn, ExcessReturnDynamicAnnual, Alpha, UpCaptureRatio, UpCaptureReturn, DownCaptureRatio, DownCaptureReturn, WinRate, ProfitLossRatio);
        adjustList = Arrays.asList(InformationRatio, SharpeRatio, Jensen, CalmarRatio, Kappa, SortinoRatio, SortinoRatioMAR, Omega, TreynorRatio, M2, ExcessReturnSharpeRatioExtra);
        riskList = Arrays.asList(AnnualStdDev, Beta, Skewness, Kurtosis, TrackingError, MaxDrawdown,ExcessReturnMaxDrawdown, MaxDrawdownRecureDate, MaxDrawdownRecureIntervalDays, HistoricalVaR, HistoricalCVaR, DownsideStdDev,LongestNoNewHighDays, ExcessReturnAnnualStdDevExtra,
                ExcessReturnMaxDrawdownRecureDateExtra, ExcessReturnMaxDrawdownRecureIntervalExtra,MaxDrawdownPeakDate,
                MaxDrawdownValleyDate);


        retList2 = Arrays.asList(IntervalReturn, AnnualReturn, Alpha, UpCaptureRatio, UpCaptureReturn, DownCaptureRatio, DownCaptureReturn, WinRate, ProfitLossRatio);
        adjustList2 = Arrays.asList(InformationRatio, SharpeRatio, Jensen, CalmarRatio, Kappa, SortinoRatio, SortinoRatioMAR, Omega, TreynorRatio, M2);
        riskList2 = Arrays.asList(AnnualStdDev, Beta, Skewness, Kurtosis, TrackingError, MaxDrawdown, MaxDrawdownRecureDate, MaxDrawdownRecureIntervalDays, HistoricalVaR, HistoricalCVaR, DownsideStdDev, LongestNoNewHighDays,  MaxDrawdownPeakDate,
                MaxDrawdownValleyDate);


        needExtraGeo = Arrays.asList(IntervalReturn, AnnualReturn, SharpeRatio, MaxDrawdown, AnnualStdDev,MaxDrawdownRecureDate,MaxDrawdownRecureIntervalDays);


        // Enum toString is not overridden here, so each entry is the constant name. For these
        // constants the name also equals the symbol and the label.
        dataIndicatorList = Arrays.asList(MaxDrawdownPeakDate.toString(), MaxDrawdownValleyDate.toString(), MaxDrawdownRecureDate.toString(), ExcessReturnMaxDrawdownRecureDateExtra.toString());


        daysIndicatorList = Arrays.asList(MaxDrawdownRecureIntervalDays.toString(),ExcessReturnMaxDrawdownRecureIntervalExtra.toString() , LongestNoNewHighDays.toString());
    }

    public static IndicatorContrastEnum getIndicator(int id) {
        // Linear scan. It returns null for an unknown id and the first declared constant when ids
        // repeat.
        return Stream.of(IndicatorContrastEnum.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    public static boolean isPercent(String label) {
        // Matches on label, not on the constant name. An unknown or null label finds nothing and
        // yields false.
        IndicatorContrastEnum anEnum = Stream.of(values()).filter(e -> e.label.equals(label)).findFirst().orElse(null);
        return anEnum != null ? anEnum.getIsPercent() : false;
    }

    public boolean isColor() {
        return isColor;
    }

    /**
     * The constant is shared, so this changes the colour flag for every user of it in the process.
     */
    public void setColor(boolean color) {
        isColor = color;
    }

    public boolean getIsPercent() {
        return isPercent;
    }

    /**
     * Likewise changes the percent flag seen by isPercent(String) for every caller.
     */
    public void setIsPercent(boolean isPercent) {
        this.isPercent = isPercent;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
    }

    public String getLabel() {
        return label;
    }

    /**
     * Changing a label also changes which constant isPercent(String) finds for that text.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    /**
     * Changes the display name of the shared constant for all users.
     */
    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public int getId() {
        return id;
    }


}
