/*
 * Classifies security ids by prefix into investment categories, each with a numeric id and a
 * regular expression. Lookup works either by numeric id or by matching an id string against each
 * category's pattern. classifyIds builds on the string lookup to group a list of ids by category.
 */
package com.velleria.common.pojo;

import com.velleria.common.pojo.enums.strategy.Strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * 投资类别
 */
public enum InvestmentType {

    /**
     * 公募基金
     */
    Fund(1, "^[HM]F.*"),
    /**
     * 基金公司
     */
    Company(2, "^CO.*"),
    /**
     * 基金经理
     */
    Manager(3, "^PL.*"),
    /**
     * 阳光私募、基金子公司
     */
    ExternalFund(4, "^CF.*"),
    /**
     * 投顾
     */
    Portfolio(5, "^PO.*"),
    /**
     * 指数
     */
    Index(6, "^IN.*"),
    /**
     * RZ投顾
     */
    UDIndex(8, "^CI.*"),
    /**
     * BFI
     */
    BFI(9,"^FA.*"),
    /**
     * AdvisoryPool
     */
    ADVISORYPOOL(10,"^AP.*");

    private final int id;
    private final String regex;

    public int getId() {
        return id;
    }

    public String getRegex() {
        return regex;
    }

    InvestmentType(int id, String regex) {
        this.regex = regex;
        this.id = id;
    }

    public static InvestmentType getInvestmentType(int id) {
        return Stream.of(InvestmentType.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    /**
     * Uppercases the input first, so "hf001" becomes "HF001" and matches "^[HM]F.*" as Fund.
     * Patterns are tried in declaration order and the first match wins. Null or unmatched input
     * returns null.
     */
    public static InvestmentType getInvestmentType(String secId) {
        if (null == secId) {
            return null;
        }
        secId = secId.toUpperCase();
        for (InvestmentType type : InvestmentType.values()) {
            if (Pattern.matches(type.getRegex(), secId)) {
                return type;
            }
        }

        return null;
    }
    public static boolean check(String id){
        if(StringUtils.isEmpty(id)){
            return false;
        }
        return getInvestmentType(id)!=null;
    }
    /**
     * Skips null entries and any id that Strategy.isStrategy accepts. Ids matching no pattern are
     * grouped under a null key, which HashMap permits. Each list keeps the input order.
     */
    public static Map<InvestmentType,List<String>> classifyIds(List<String> secIds){
        Map<InvestmentType,List<String>> map = new HashMap<>();
        for(String id:secIds){
            if(id==null||Strategy.isStrategy(id)){
                continue;
            }
            InvestmentType type = getInvestmentType(id);
            if(!map.containsKey(type)){
                map.put(type,new ArrayList<String>());
            }
            map.get(type).add(id);
        }
        return map;
    }
}
