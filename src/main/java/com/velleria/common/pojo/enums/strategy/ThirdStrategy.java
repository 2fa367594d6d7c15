/*
 * Enumerates third-level strategies with an id, a display name, a rongZhiIndex code and a
 * benchmark, and exposes them through IStrategy. Entries are found by display name or by id, and
 * both lookups return null when nothing matches; ThirdOthers with id -99999 comes back only for
 * that exact id or its display text.
 */
package com.velleria.common.pojo.enums.strategy;

import com.velleria.common.pojo.IStrategy;

import java.util.stream.Stream;

public enum ThirdStrategy implements  IStrategy
{
    //========股票策略 三级
    BuyLowSellHigh(10010101, "主观选股","", "IN00000008"),
    PrivtPlcIPOAllct(10010102, "定增打新","", "IN00000008"),
    CSI300Strong(10010201, "沪深300增强","", "IN00000008"),
    CSI500Strong(10010202, "中证500增强","", "IN0000007M"),
    CSI1000Strong(10010203, "中证1000增强","", "IN0000008O"),
    OtherEifStrgy(10010204, "其他指增","", "IN00000008"),
    StkPickQuant(10010205, "量化选股", "", "IN0000028E"),

    //======期货策略 三级
	ActTrendFlw(10030101, "主观趋势", "", "IN0000008S"),
	ActMktNutrl(10030102, "主观套利", "", "IN0000008S"),
	MltFutMgtStrgy(10030103, "主观多策略","", "IN0000008S"),
	
	TrendFlwQuant(10030201, "量化趋势","", "IN0000008S"),
	MktNutrlQuant(10030202, "量化套利","", "IN0000008S"),
	MltFutMgtQuant(10030203, "量化多策略","", "IN0000008S"),

    ThirdOthers(-99999, "无三级策略","", "")
     ;


    private int id;

    //三级策略名称
    private String nameDesc;

    private String rongZhiIndex;

    //基准
    private String benchmark ;


    private ThirdStrategy(int id, String nameDesc,String rongZhiIndex, String benchmark)
    {
        this.id = id;
        this.nameDesc = nameDesc;
        this.rongZhiIndex= rongZhiIndex;
        this.benchmark = benchmark;
    }


    public static ThirdStrategy getStrategyByName(String name) {
        // Compares against nameDesc, the display text such as "沪深300增强", not the constant name;
        // null input returns null without scanning.
        if(null==name) return null;
        for (ThirdStrategy s: ThirdStrategy.values())
        {
            if (name.equals("" + s.getNameDesc()))
            {
                return s;
            }
        }
        return null;
    }

    public static ThirdStrategy getSubStrategy(int id) {
        // Unlike SysStrategy.getSysStrategy there is no fallback constant: an unknown id returns
        // null.
        return Stream.of(ThirdStrategy.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }


    public int getId()
    {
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

    @Override
    public Integer getStrategyId() {
        return this.getId();
    }

    @Override
    public String getStrategyOriginName() {
        // Returns the constant name, e.g. "CSI300Strong", while getStrategyNameDesc returns the
        // display text.
        return this.name();
    }

    @Override
    public String getStrategyNameDesc() {
        return this.getNameDesc();
    }
}
