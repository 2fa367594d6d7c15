/*
 * Pins the exact strings built by RedisUtils' cache-key builders, CardIdUtil's ID masking and
 * CommonUtil's number formatting.
 */
package com.velleria.utils;

import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.NavType;
import com.velleria.common.pojo.enums.Visibility;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 13: cache keys, ID masking and number formatting.
 */
class SmallHelpersTest {

    @Test
    void cacheKeysByKindOfSecurity() {
        // The key's kind follows the ID prefix. CO and PL keep both numeric arguments 1 and 2, HF
        // keeps only the third, and IN keeps none.
        assertEquals("nav:company:CO123:1:2", RedisUtils.getNavKey("CO123", 1, 2, 3));
        assertEquals("nav:manager:PL1:1:2", RedisUtils.getNavKey("PL1", 1, 2, 3));
        assertEquals("nav:fund:HF001:3", RedisUtils.getNavKey("HF001", 1, 2, 3));
        assertEquals("nav:index:IN001", RedisUtils.getNavKey("IN001", 1, 2, 3));
        // An unmatched prefix yields null rather than a default key.
        assertNull(RedisUtils.getNavKey("XX001", 1, 2, 3));
        assertEquals("ret:fund:w:CF9:0", RedisUtils.getRetKey("CF9", 1, 2, 0, Frequency.Weekly));
        assertEquals("dateRange:bfi:FA1", RedisUtils.getDateRangeKey("FA1", 1, 2, 3));
        // Only the NAV type and the first number reach this key; the ID does not appear in it.
        assertEquals("nav:OriginalNav:1", RedisUtils.getNewNavKey("HF001", NavType.OriginalNav, 1, 2, Visibility.Visible, "PUBLICLY_OFFERED_FUNDS"));
        // The lock suffix is appended directly, with no separator.
        assertEquals("nav:company:CO1:1:2lock", RedisUtils.getLockKey(RedisUtils.getNavKey("CO1", 1, 2, 3)));
    }

    @Test
    void maskingAndFormatting() {
        // An 18-character ID keeps its first three and last four characters, with 11 asterisks
        // between them.
        assertEquals("110***********1234", CardIdUtil.identityCardIdDesensitization("110101199003071234"));
        // A seven-character ID comes back unmasked.
        assertEquals("1234567", CardIdUtil.identityCardIdDesensitization("1234567"));
        assertNull(CardIdUtil.identityCardIdDesensitization(null));

        // six decimals, cut rather than rounded, from the printed digits
        assertEquals("0.666666", CommonUtil.double2StringPoint6WithoutHalfUp(2.0 / 3));
        assertEquals("0.300000", CommonUtil.double2StringPoint6WithoutHalfUp(0.1 + 0.2));
        assertEquals("0.800000", CommonUtil.double2StringPoint6WithoutHalfUp(0.1 + 0.7));
        assertEquals("-0.010000", CommonUtil.double2StringPoint6WithoutHalfUp(-0.010000000000000009));
        assertNull(CommonUtil.double2StringPoint6WithoutHalfUp(null));
        // 2.5 becomes 3, so halves round up. NaN gives null.
        assertEquals("3", CommonUtil.double2IntegerString(2.5));
        assertNull(CommonUtil.double2IntegerString(Double.NaN));
        assertEquals("0.333333", CommonUtil.double2StringPoint6(1.0 / 3));
    }
}
