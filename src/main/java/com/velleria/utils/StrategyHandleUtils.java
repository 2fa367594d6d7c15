/*
 * Resolves strategy ids and origin names to IStrategy constants. A static block merges the values
 * of four strategy enums into one list and keeps the public sub-strategy names in a separate list.
 * Each lookup scans its list in order and returns the first match. So when enums share an id or
 * name, the enum added earlier wins.
 */
package com.velleria.utils;

import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.util.NumberUtil;

import com.velleria.common.pojo.IStrategy;
import com.velleria.common.pojo.NewPublicSubStrategy;
import com.velleria.common.pojo.NewSubStrategy;
import com.velleria.common.pojo.PublicSubStrategyFullName;
import com.velleria.common.pojo.enums.strategy.Strategy;
import com.velleria.common.pojo.enums.strategy.ThirdStrategy;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StrategyHandleUtils {

    private static final List<IStrategy> lists  = ListUtil.list(false);
    private static final List<IStrategy> PUBLIC_SUB_STRATEGY_LIST  = ListUtil.list(false);

    static {
        lists.addAll(ListUtil.toList(Strategy.values()));
        lists.addAll(ListUtil.toList(NewSubStrategy.values()));
        lists.addAll(ListUtil.toList(NewPublicSubStrategy.values()));
        lists.addAll(ListUtil.toList(ThirdStrategy.values()));

        PUBLIC_SUB_STRATEGY_LIST.addAll(ListUtil.toList(PublicSubStrategyFullName.values()));
    }
    /**
     * The name match ignores case; a null or empty name returns null without matching anything.
     */
    public static IStrategy getStrategyByOriginName(String name) {
        for(IStrategy item : lists) {
            if(StringUtils.isNotEmpty(name) && name.equalsIgnoreCase(item.getStrategyOriginName())) {
                return item;
            }
        }
        return null;
    }

    public static IStrategy getStrategyById(Integer id) {
        for(IStrategy item : lists) {
            if(id != null && id.equals(item.getStrategyId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Searches only the public sub-strategy names, never the merged list.
     */
    public static IStrategy getPublicSubStrategyById(Integer id) {
        for(IStrategy item : PUBLIC_SUB_STRATEGY_LIST) {
            if(id != null && id.equals(item.getStrategyId())) {
                return item;
            }
        }
        return null;
    }

    public static IStrategy getStrategy(String strategyKey) {
        IStrategy strategy;
        // Only a key that parses as an int is looked up by id; a decimal or out-of-range number
        // goes to the name lookup. Any failed lookup falls back to Strategy.All, never null.
        if(NumberUtil.isInteger(strategyKey)) {
            strategy = getStrategyById(Integer.parseInt(strategyKey));
        }else {
            strategy = getStrategyByOriginName(strategyKey);
        }
        if(strategy == null) {
            strategy = Strategy.All;
        }
        return strategy;
    }

}
