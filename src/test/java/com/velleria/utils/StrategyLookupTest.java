/*
 * Checks strategy lookups by numeric ID, string ID and name, including the fallbacks returned for
 * unknown or missing keys.
 */
package com.velleria.utils;

import com.velleria.common.pojo.PublicSubStrategyFullName;
import com.velleria.common.pojo.enums.strategy.Strategy;
import com.velleria.common.pojo.enums.strategy.SysStrategy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 12: strategy lookups.
 */
class StrategyLookupTest {

    @Test
    void strategiesById() {
        // 100101 maps to EquityLongOnly. The unknown 5 falls back to OtherStrategy, and so does a
        // null numeric ID even when a string ID is given.
        assertEquals(SysStrategy.EquityLongOnly, StrategyUtil.getStrategyByPpwStrategyId(null, 100101));
        assertEquals(SysStrategy.OtherStrategy, StrategyUtil.getStrategyByPpwStrategyId(null, 5));
        assertEquals(SysStrategy.OtherStrategy, StrategyUtil.getStrategyByPpwStrategyId("1001", null));
        assertEquals(Strategy.Equity, StrategyHandleUtils.getStrategy("1001"));
        assertEquals(PublicSubStrategyFullName.Initiative, StrategyHandleUtils.getPublicSubStrategyById(10101));
        assertEquals(Strategy.Bond, Strategy.getOldStrategy(104));
    }

    @Test
    void namesAndUnknownKeys() {
        // getStrategy accepts the name equity as well as the ID 1001. An unknown key gives All
        // rather than null.
        assertEquals(Strategy.Equity, StrategyHandleUtils.getStrategy("equity"));
        assertEquals(Strategy.All, StrategyHandleUtils.getStrategy("nope"));
        // An empty name gives null.
        assertNull(StrategyHandleUtils.getStrategyByOriginName(""));
        // An unknown code such as -100 falls back to Others.
        assertEquals(Strategy.Others, Strategy.getOldStrategy(-100));
        assertTrue(SysStrategy.isStrategy("EquityNeutral"));
        // The Chinese string is rejected, while the constant name EquityNeutral is accepted.
        assertFalse(SysStrategy.isStrategy("股票市场中性"));
    }
}
