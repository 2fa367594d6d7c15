/*
 * Enumerates investment-type options, each with a numeric id, a Chinese label and an English
 * label, plus static lookups by id, constant name or either label. Every lookup scans values() and
 * returns null when nothing matches or the input is null.
 */
package com.velleria.common.pojo;

import java.util.stream.Stream;

/**
 * 私募基金
 * 私募基金投资品种配置
 */
public enum FundFuturesOption {

    /**
     * Ids are unique but neither contiguous nor in declaration order; for example, BlackMetal (17)
     * precedes Energization (14). Each English label equals its constant name.
     */
    All(0, "全部", "All"),
    Product(1, "商品", "Product"),
    Bond(2, "国债", "Bond"),
    StockIndex(3, "股指", "StockIndex"),
    Future(4, "期权", "Future"),
    Other(5, "其他衍生品", "Other"),
    PreciousMetal(11, "贵金属", "PreciousMetal"),
    Metal(12, "金属", "Metal"),
    NonFerrousMetal(13, "有色", "NonFerrousMetal"),
    BlackMetal(17, "黑色", "BlackMetal"),
    Energization(14, "能化", "Energization"),
    IndustrialProducts(15, "工业品", "IndustrialProducts"),
    AgriculturalProducts(16, "农产品", "AgriculturalProducts"),
    StockIndexFuture(31, "股指期货", "StockIndexFuture"),
    StockIndexOption(41, "股指期权", "StockIndexOption"),
    BondFuture(21, "国债期货", "BondFuture");

    private Integer id;
    private String nameDesc;
    private String nameEnDesc;

    private FundFuturesOption(int id, String nameDesc, String nameEnDesc) {
        this.id = id;
        this.nameDesc = nameDesc;
        this.nameEnDesc = nameEnDesc;
    }

    public int getId() {
        return id;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public String getNameEnDesc() {
        return nameEnDesc;
    }

    /**
     * Compares with Integer.equals, so a null id matches nothing and the method returns null.
     */
    public static FundFuturesOption getFundFuturesOption(Integer id) {
        return Stream.of(FundFuturesOption.values()).filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * Matches either the decimal id or the constant name: "3" and "StockIndex" both give
     * StockIndex, while "03" gives null.
     */
    public static FundFuturesOption getFundFuturesOption(String id) {
        if (null == id) return null;
        for (FundFuturesOption s : FundFuturesOption.values()) {
            if (id.equals("" + s.getId()) || id.equals(s.name())) {
                return s;
            }
        }
        return null;
    }

    public static FundFuturesOption getFundFuturesOptionByName(String name) {
        if (null == name) return null;
        for (FundFuturesOption s : FundFuturesOption.values()) {
            if (name.equals("" + s.getNameDesc())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Because each English label equals its constant name, this finds the same constant as valueOf
     * but returns null instead of throwing.
     */
    public static FundFuturesOption getFundFuturesOptionByEnName(String name) {
        if (null == name) return null;
        for (FundFuturesOption s : FundFuturesOption.values()) {
            if (name.equals("" + s.getNameEnDesc())) {
                return s;
            }
        }
        return null;
    }
}
