/*
 * Base type for every indicator calculator. The three calc overloads cover the three input shapes,
 * and each returns null unless a subclass overrides it, so a caller asking for an unsupported
 * shape gets null rather than an error. AnnualizedBySqrt is shared by the volatility-style
 * subclasses.
 */
package com.velleria.core.reta;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.enums.Frequency;

import java.util.List;

/**
 * 指标计算基类。每个指标覆盖它能计算的形式：净值序列、收益率序列，或净值与基准净值；
 * 未覆盖的形式不给出值(返回 null)。
 */
public abstract class Rate {

    /**
     * 由净值序列计算
     */
    public Double calc(List<DateValue> dateValues) {
        return null;
    }

    /**
     * 由收益率序列计算
     */
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        return null;
    }

    /**
     * 由净值序列与基准净值序列计算
     */
    public Double calc(List<DateValue> navList, List<DateValue> benchmarkNavList, Frequency frequency, boolean ifAnnualized) {
        return null;
    }

    /**
     * 按开方法年化：每期比率乘以 frequency 年周期数的平方根，如周频乘以 √52
     */
    public Double AnnualizedBySqrt(Double value, Frequency frequency) {
        // A null value passes through as null; otherwise frequency must be non-null. Weekly
        // example: 0.02 × √52 ≈ 0.144.
        return value == null ? null : value * Math.sqrt(frequency.getNum());
    }
}
