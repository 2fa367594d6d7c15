/*
 * Fixed catalogue of public-fund sub-strategies, each with a numeric id, a display description and
 * a benchmark index code. They are exposed through IStrategy so callers can treat them like other
 * strategy enums. Related entries share leading digits in their ids, for example 10101 to 10103
 * and 10201 to 10203.
 */
package com.velleria.common.pojo;

import java.util.stream.Stream;

public enum NewPublicSubStrategy implements IStrategy {
    /**
     * The only entry with a negative id, outside the five-digit ranges used below.
     */
    Other(-10000, "其他策略","IN00000008"),

    /**
     * 选股策略
     */
    Initiative(10101, "主动", "IN00000008"),
    Passive(10102, "被动", "IN00000008"),
    IndexEnhancement(10103, "指数增强", "IN00000008"),
    /**
     * 股债策略
     */
    PartialStock(10201, "偏股", "IN00000008"),
    Balance(10202, "平衡", "IN000002F1"),
    PartialDebt(10203, "偏债", "IN0000028F"),
    /**
     * 债券策略
     */
    OrdinaryDebt(10301, "普通债", "IN0000028F"),
    ConvertibleBond(10302, "可转债", "IN0000028F"),
    Exponential(10303, "指数型", "IN0000028F"),

    /**
     * 货币,理财 策略
     */
    Monetary(10401, "货币", "IN0000007G"),
    FinancialManagement(10402, "理财", "IN0000007G"),

    /**
     * 商品策略
     */
    Commodity(10501, "商品", "IN0000008S"),

    /**
     * 市场中性
     */
    MarketNeutral(10601, "市场中性", "IN00000008"),

    /**
     * FOF 策略
     */
    FofPartialStock(10701, "偏股", "IN00000008"),
    /**
     * These descriptions repeat those of PartialStock, Balance and PartialDebt, so only the id
     * tells the entries apart.
     */
    FofBalance(10702, "平衡", "IN000002F1"),
    FofPartialDebt(10703, "偏债", "IN0000028F"),

    /**
     * 海外投资
     */
    OverseeInitiative(10801, "主动", "IN00000008"),
    OverseePassive(10802, "被动", "IN00000008"),
    OverseeIndexEnhancement(10803, "指数增强", "IN00000008");

    private final Integer id;
    private final String nameDesc;
    private final String benchmarkId;

    public Integer getId() {
        return id;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    NewPublicSubStrategy(Integer id, String nameDesc, String benchmarkId) {
        this.id = id;
        this.nameDesc = nameDesc;
        this.benchmarkId = benchmarkId;
    }

    /**
     * Unboxes each Integer id for comparison; an unmatched id returns null.
     */
    public static NewPublicSubStrategy getPublicSubStrategy(int id) {
        return Stream.of(values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    @Override
    public Integer getStrategyId() {
        return getId();
    }

    /**
     * Returns the constant's Java name, for example "IndexEnhancement", so renaming a constant
     * changes this value.
     */
    @Override
    public String getStrategyOriginName() {
        return name();
    }

    @Override
    public String getStrategyNameDesc() {
        return getNameDesc();
    }

    @Override
    public String getBenchmark() {
        return benchmarkId;
    }
}
