/*
 * Catalogue of sub-strategies, each holding an id, a display description, an index code and a
 * benchmark code, exposed through IStrategy. Static helpers find a constant by id, by description
 * or by constant name. Each helper returns null rather than throwing when nothing matches.
 * STRATEGY_LIST gives every constant except OtherStrategy, in declaration order.
 */
package com.velleria.common.pojo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public enum NewSubStrategy implements IStrategy {
    /**
     * 其他策略
     */
    OtherStrategy(-1, "其他策略", "", "IN00000008"),

    /**
     * 股票策略
     */
    EquityLongOnly(100101, "主观多头", "IN000002D7", "IN00000008"),
    EquityQuantitative(100102, "量化多头", "IN000002D8", "IN00000008"),
    EquityLongShort(100103, "股票多空", "IN000002D9", "IN00000008"),
    EquityNeutral(100104, "股票市场中性", "IN000002DA", "IN00000008"),

    /**
     * 固定收益策略
     */
    BondPure(100201, "纯债策略", "IN000002DB", "IN00000077"),
    BondStrong(100202, "债券增强", "IN000002DC", "IN00000077"),
    BondMultiple(100203, "债券复合", "IN000002DD", "IN00000077"),
    CnvtbBondTrd(100204, "转债交易策略", "IN000002DE", "IN0000008J"),

    /**
     * 期货策略
     */
    ActMgtFut(100301, "主观CTA", "IN000002DF", "IN0000008S"),
    MgtFutQuant(100302, "量化CTA", "IN000002DG", "IN0000008S"),
    OptionStrgy(100303, "期权策略", "IN000002DH", "IN0000008S"),
    OtherFutures(100304, "其他衍生品策略", "IN000002DI", "IN0000008S"),

    /**
     * 宏观策略
     */
    MacroStrgy(100401, "宏观策略", "IN000002DJ", "IN00000008"),

    /**
     * 套利策略
     */
    ArbitrageStrgy(100402, "套利策略", "IN000002DK", "IN00000008"),

    /**
     * 复合策略
     */
    CombinedStrgy(100403, "复合策略", "IN000002DL", "IN00000008"),

    SubFOF(100501, "FOF", "IN000002DM", "IN00000008"),
    MOM(100502, "MOM", "IN000002DN", "IN00000008");


    /**
     * Built by Arrays.asList, so the list has a fixed size: add or remove throws
     * UnsupportedOperationException.
     */
    public final static List<NewSubStrategy> STRATEGY_LIST = Arrays.asList(EquityLongOnly,
            EquityQuantitative, EquityLongShort, EquityNeutral, BondPure, BondStrong, BondMultiple, CnvtbBondTrd,
            ActMgtFut, MgtFutQuant, OptionStrgy, OtherFutures, MacroStrgy, ArbitrageStrgy,
            CombinedStrgy, SubFOF, MOM);
    /**
     * These fields are not final, yet within this enum only the constructor assigns them.
     */
    private Integer id;
    private String nameDesc;
    private String rongZhiIndex;
    private String benchmark;

    public Integer getId() {
        return id;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public String getRongZhiIndex() {
        return rongZhiIndex;
    }

    @Override
    public String getBenchmark() {
        return benchmark;
    }

    NewSubStrategy(Integer id, String nameDesc, String rongZhiIndex, String benchmark) {
        this.id = id;
        this.nameDesc = nameDesc;
        this.rongZhiIndex = rongZhiIndex;

        this.benchmark = benchmark;
    }

    /**
     * Takes a primitive int, so passing a null Integer fails with NullPointerException while
     * unboxing at the call. getStrategy below accepts null.
     */
    public static NewSubStrategy getSubStrategy(int id) {
        return Stream.of(values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    /**
     * 通过策略名称获取策略
     */
    public static NewSubStrategy getStrategyByName(String name) {
        if (null == name) {
            return null;
        }
        // Requires an exact, case-sensitive match on the description: "FOF" finds SubFOF, while
        // "fof" returns null.
        for (NewSubStrategy s : NewSubStrategy.values()) {
            if (name.equals("" + s.getNameDesc())) {
                return s;
            }
        }
        return null;
    }

    /**
     * 通过枚举名获取策略
     */
    public static NewSubStrategy getStrategyByN(String name) {
        if (null == name) {
            return null;
        }
        // Matches the Java constant name instead, for example "MgtFutQuant", not its description
        // "量化CTA".
        for (NewSubStrategy s : NewSubStrategy.values()) {
            if (name.equals(s.name())) {
                return s;
            }
        }

        return null;
    }

    /**
     * Uses e.id.equals(id), so a null id matches nothing and returns null instead of throwing.
     */
    public static NewSubStrategy getStrategy(Integer id) {
        return Stream.of(NewSubStrategy.values()).filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    @Override
    public Integer getStrategyId() {
        return getId();
    }

    /**
     * Returns the constant name, for example "BondPure".
     */
    @Override
    public String getStrategyOriginName() {
        return name();
    }

    @Override
    public String getStrategyNameDesc() {
        return getNameDesc();
    }
}
