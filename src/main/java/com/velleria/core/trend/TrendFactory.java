/*
 * Holds one Trend instance per TrendType, built once in the private constructor and served through
 * a lazily created singleton. Some types share a class and differ only in constructor flags or in
 * the inputs the caller passes.
 */
package com.velleria.core.trend;

import com.velleria.common.pojo.enums.TrendType;

import java.util.EnumMap;
import java.util.Map;

/**
 * 走势类型到走势计算类的映射，每个 TrendType 都有对应的 Trend
 */
public final class TrendFactory {

    private final Map<TrendType, Trend> trends = new EnumMap<>(TrendType.class);

    private TrendFactory() {
        trends.put(TrendType.Nav, new NavTrend());
        // OrigNav gets a separate NavTrend of its own, so it returns whatever series it is given,
        // the same way Nav does.
        trends.put(TrendType.OrigNav, new NavTrend());
        trends.put(TrendType.Ret, new RetTrend(true));
        trends.put(TrendType.NetValueChange, new RetTrend(false));
        trends.put(TrendType.ExtraNav, new ExtraNavTrend());
        trends.put(TrendType.ExtraRetAri, new ExtraRetTrend(false));
        trends.put(TrendType.ExtraRetGeo, new ExtraRetTrend(true));
        trends.put(TrendType.DrawdownTrend, new DrawdownTrend());
        // Uses the same class as DrawdownTrend; the excess result arises only when the caller
        // passes a benchmark series.
        trends.put(TrendType.ExtraDrawdownTrend, new DrawdownTrend());
    }

    /**
     * The holder class is initialised by the JVM on first access, which makes creation lazy and
     * thread-safe without locking.
     */
    public static TrendFactory getInstance() {
        return TrendFactoryBuilder.INSTANCE;
    }

    /**
     * Returns the shared instance; an unmapped type yields null.
     */
    public Trend get(TrendType trendType) {
        return trends.get(trendType);
    }

    /**
     * Its static field is initialised only when getInstance first reads it, so the map is built
     * once, on first use.
     */
    private static class TrendFactoryBuilder {
        public static final TrendFactory INSTANCE = new TrendFactory();
    }
}
