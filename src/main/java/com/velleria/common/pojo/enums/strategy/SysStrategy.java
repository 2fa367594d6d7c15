/*
 * Enumerates strategy categories, each carrying a numeric id, a display name and a benchmark code;
 * first-level ids have six digits, second-level futures ids have eight, and OtherStrategy uses -1.
 * Lookups go by id, falling back to OtherStrategy, or test whether a string is an id or a constant
 * name.
 */
package com.velleria.common.pojo.enums.strategy;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public enum SysStrategy {
    /******************************一级  二级  三级策略*********************************/
    OtherStrategy(-1,"其他策略","") ,

    /*********一级策略（大类）********/
    /*************股票******************/
    //一级策略
    EquityLongOnly(100101, "主观多头", "IN00000008"),
    EquityQuantitative(100102, "量化多头", ""),
    EquityLongShort(100103, "股票多空", "IN00000008"),
    EquityNeutral(100104, "股票市场中性", "IN00000008"),

    /*************债券******************/
    //一级策略
    BondPure(100201, "纯债策略", "IN00000077"),
    BondStrong(100202, "债券增强", "IN00000077"),
    BondMultiple(100203, "债券复合", "IN00000077"),
    CnvtbBondTrd(100204, "转债交易", "IN0000008J"),

    /*************期货******************/
    //一级策略
    OptionStrgy(100303, "期权策略", "IN0000008S"),
    OtherFutures(100304, "其他衍生品", "IN0000008S"),

    /*************基金中winner******************/
    MacroStrgy(100401, "宏观策略", "IN00000008"),
    ArbitrageStrgy(100402,"套利策略","IN00000008"),
    CombinedStrgy(100403, "复合策略", "IN00000008"),

    /*************基金中产品******************/
    FOF(100501,"FOF",""),
    MOM(100502,"MOM",""),

    /*********二级策略********/
    /*********  期货二级策略  ********************************/
    // --- 主观打分 ---
	ActTrendFlw(10030101, "主观趋势", "IN0000008S"),
	ActMktNutrl(10030102, "主观套利", "IN0000008S"),
	MltFutMgtStrgy(10030103, "主观多策略","IN0000008S"),
	
	// --- 量化打分 ---
	TrendFlwQuant(10030201, "量化趋势","IN0000008S"),
	MktNutrlQuant(10030202, "量化套利","IN0000008S"),
	MltFutMgtQuant(10030203, "量化多策略","IN0000008S")
    ;

    /**
     * Boxed, but getId unboxes it and getSysStrategy compares it with == against an int, which
     * also unboxes, so the comparison is by value.
     */
    private Integer id;

    //展示指标
    private String name;

    private String benchmark;


    SysStrategy(Integer id, String name, String benchmark) {
        this.id = id;
        this.name = name;
        this.benchmark = benchmark;
    }

    public int getId()
    {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getBenchmark() {
        return benchmark;
    }

    public static SysStrategy getSysStrategy(int id) {
        // Scans constants in declaration order and returns the first with a matching id; an
        // unknown id yields OtherStrategy rather than null, so this method never returns null.
        return Stream.of(SysStrategy.values()).filter(e -> e.id == id).findFirst().orElse(OtherStrategy);
    }

    /**
     * 判断指定值是否策略代码或名称
     * @param str
     * @return
     */
    public static boolean isStrategy(String str) {
    	if(StringUtils.isEmpty(str)) {
    		return false;
    	}
        for (SysStrategy s : SysStrategy.values()) {
            // Matches the decimal id text or the constant name, not the display name: "100101" and
            // "EquityLongOnly" return true, "主观多头" returns false, and "-1" returns true through
            // OtherStrategy.
            if (str.equals("" + s.getId())||str.equals(s.name()) ){
                return true;
            }
        }
        return false;
    }

}
