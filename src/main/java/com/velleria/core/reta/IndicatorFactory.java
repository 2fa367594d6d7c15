/*
 * Holds one shared Rate instance per supported Indicator, built once in the private constructor
 * and handed out through a lazily created singleton. A caller looks up the calculator with get and
 * then calls whichever calc overload that class overrides. The same instance serves every caller
 * of getInstance, so a calculator placed here is reused across all requests and threads that use
 * the factory. Several indicators reuse one class with different constructor arguments.
 */
package com.velleria.core.reta;

import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.calc.AnnualReturn;
import com.velleria.core.reta.calc.AnnualStdDev;
import com.velleria.core.reta.calc.Beta;
import com.velleria.core.reta.calc.CalmarRatio;
import com.velleria.core.reta.calc.DownsideStdDev;
import com.velleria.core.reta.calc.ExcessAnnualAriIntervalReturn;
import com.velleria.core.reta.calc.ExcessAriIntervalReturn;
import com.velleria.core.reta.calc.ExcessReturn;
import com.velleria.core.reta.calc.ExcessReturnAnnualStdDevExtra;
import com.velleria.core.reta.calc.ExcessReturnAnnualized;
import com.velleria.core.reta.calc.ExcessReturnCalmarRatio;
import com.velleria.core.reta.calc.ExcessReturnDownsideStdDev;
import com.velleria.core.reta.calc.ExcessReturnLongestNoNewHighDays;
import com.velleria.core.reta.calc.ExcessReturnMaxDrawdownNav;
import com.velleria.core.reta.calc.ExcessReturnMaxDrawdownRecureDateExtra;
import com.velleria.core.reta.calc.ExcessReturnMaxDrawdownRecureIntervalExtra;
import com.velleria.core.reta.calc.ExcessReturnRealTimeCalc;
import com.velleria.core.reta.calc.ExcessReturnSharpeRatio;
import com.velleria.core.reta.calc.ExcessReturnSharpeRatioExtra;
import com.velleria.core.reta.calc.ExcessReturnSortinoRatio;
import com.velleria.core.reta.calc.HistoricalCVaR;
import com.velleria.core.reta.calc.HistoricalVaR;
import com.velleria.core.reta.calc.Hurst;
import com.velleria.core.reta.calc.InformationRatio;
import com.velleria.core.reta.calc.IntervalReturn;
import com.velleria.core.reta.calc.Jensen;
import com.velleria.core.reta.calc.Kappa;
import com.velleria.core.reta.calc.Kurtosis;
import com.velleria.core.reta.calc.LongestNoNewHighDays;
import com.velleria.core.reta.calc.M2;
import com.velleria.core.reta.calc.MaxContinuouslyDrawdownCount;
import com.velleria.core.reta.calc.MaxDrawdown;
import com.velleria.core.reta.calc.MaxDrawdownInterval;
import com.velleria.core.reta.calc.MaxDrawdownPeakDate;
import com.velleria.core.reta.calc.MaxDrawdownRecureDate;
import com.velleria.core.reta.calc.MaxDrawdownRecureInterval;
import com.velleria.core.reta.calc.MaxDrawdownRecureIntervalDays;
import com.velleria.core.reta.calc.MaxDrawdownValleyDate;
import com.velleria.core.reta.calc.PerformanceConsistency;
import com.velleria.core.reta.calc.SharpeRatio;
import com.velleria.core.reta.calc.SortinoRatio;

import java.util.EnumMap;
import java.util.Map;

/**
 * 指标到计算类的映射。Indicator.TYPES_NEED_NAV 中的指标对应覆盖净值形式的类，其余对应覆盖收益率形式的类；
 * 没有计算类的指标不在映射中，get 返回 null。
 */
public final class IndicatorFactory {

    /**
     * EnumMap keeps entries indexed by the enum's ordinal; put with a null key throws
     * NullPointerException, while get(null) returns null.
     */
    private final Map<Indicator, Rate> rates = new EnumMap<>(Indicator.class);

    /**
     * Private so only the holder class creates the single instance; put replaces any earlier
     * mapping, so a repeated key would keep only the later calculator.
     */
    private IndicatorFactory() {
        rates.put(Indicator.HURST, new Hurst());
        rates.put(Indicator.IntervalReturn, new IntervalReturn());
        rates.put(Indicator.AnnualReturn, new AnnualReturn());
        rates.put(Indicator.AnnualStdDev, new AnnualStdDev());
        rates.put(Indicator.ExcessReturn, new ExcessReturn());
        rates.put(Indicator.ExcessReturnRealTimeCalc, new ExcessReturnRealTimeCalc());
        rates.put(Indicator.MaxDrawdown, new MaxDrawdown());
        rates.put(Indicator.MaxDrawdownInterval, new MaxDrawdownInterval());
        rates.put(Indicator.MaxDrawdownRecureDate, new MaxDrawdownRecureDate());
        rates.put(Indicator.MaxDrawdownRecureInterval, new MaxDrawdownRecureInterval());
        rates.put(Indicator.MaxDrawdownRecureIntervalDays, new MaxDrawdownRecureIntervalDays());
        rates.put(Indicator.MaxDrawdownPeakDate, new MaxDrawdownPeakDate());
        rates.put(Indicator.MaxDrawdownValleyDate, new MaxDrawdownValleyDate());
        rates.put(Indicator.DownsideStdDev, new DownsideStdDev());
        rates.put(Indicator.SharpeRatio, new SharpeRatio());
        rates.put(Indicator.SortinoRatio, new SortinoRatio());
        rates.put(Indicator.Kappa, new Kappa());
        rates.put(Indicator.CalmarRatio, new CalmarRatio());
        rates.put(Indicator.InformationRatio, new InformationRatio());
        rates.put(Indicator.Kurtosis, new Kurtosis());
        rates.put(Indicator.HistoricalVaR, new HistoricalVaR());
        rates.put(Indicator.HistoricalCVaR, new HistoricalCVaR());
        rates.put(Indicator.Beta, new Beta());
        rates.put(Indicator.Jensen, new Jensen());
        rates.put(Indicator.M2, new M2());
        rates.put(Indicator.PerformanceConsistency, new PerformanceConsistency());
        rates.put(Indicator.MaxContinuouslyDrawdownCount, new MaxContinuouslyDrawdownCount());
        // The key and class names differ here: ExcessReturnMaxDrawdown is served by
        // ExcessReturnMaxDrawdownNav.
        rates.put(Indicator.ExcessReturnMaxDrawdown, new ExcessReturnMaxDrawdownNav());
        rates.put(Indicator.ExcessReturnSharpeRatio, new ExcessReturnSharpeRatio());
        // The argument is one minus the level in the indicator name: 90 maps to 0.10, 95 to 0.05,
        // 99 to 0.01; each level gets its own instance.
        rates.put(Indicator.HistoricalVaR90, new HistoricalVaR(0.10));
        rates.put(Indicator.HistoricalCVaR90, new HistoricalCVaR(0.10));
        rates.put(Indicator.HistoricalVaR95, new HistoricalVaR(0.05));
        rates.put(Indicator.HistoricalCVaR95, new HistoricalCVaR(0.05));
        rates.put(Indicator.HistoricalVaR99, new HistoricalVaR(0.01));
        rates.put(Indicator.HistoricalCVaR99, new HistoricalCVaR(0.01));
        rates.put(Indicator.ExcessReturnSharpeRatioExtra, new ExcessReturnSharpeRatioExtra());
        rates.put(Indicator.ExcessReturnAnnualStdDevExtra, new ExcessReturnAnnualStdDevExtra());
        rates.put(Indicator.ExcessReturnMaxDrawdownRecureDateExtra, new ExcessReturnMaxDrawdownRecureDateExtra());
        rates.put(Indicator.ExcessReturnMaxDrawdownRecureIntervalExtra, new ExcessReturnMaxDrawdownRecureIntervalExtra());
        rates.put(Indicator.ExcessReturnCalmarRatio, new ExcessReturnCalmarRatio());
        rates.put(Indicator.ExcessReturnSortinoRatio, new ExcessReturnSortinoRatio());
        rates.put(Indicator.ExcessReturnDownsideStdDev, new ExcessReturnDownsideStdDev());
        rates.put(Indicator.LongestNoNewHighDays, new LongestNoNewHighDays());
        rates.put(Indicator.ExcessReturnLongestNoNewHighDays, new ExcessReturnLongestNoNewHighDays());
        rates.put(Indicator.ExcessReturnAnnualized, new ExcessReturnAnnualized());
        rates.put(Indicator.ExcessAriIntervalReturn, new ExcessAriIntervalReturn());
        rates.put(Indicator.ExcessAnnualAriIntervalReturn, new ExcessAnnualAriIntervalReturn());
    }

    /**
     * The holder class is initialised by the JVM on first access, which makes creation lazy and
     * thread-safe without locking.
     */
    public static IndicatorFactory getInstance() {
        return IndicatorFactoryBuilder.INSTANCE;
    }

    /**
     * The returned object is the shared instance, so callers must check for null before calling
     * calc on it.
     */
    public Rate get(Indicator indicator) {
        return rates.get(indicator);
    }

    /**
     * Its static field is initialised only when getInstance first reads it, so the map is built
     * once, on first use.
     */
    private static class IndicatorFactoryBuilder {
        public static final IndicatorFactory INSTANCE = new IndicatorFactory();
    }
}
