package com.velleria.utils;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 11: pinyin of Chinese names, polyphones read through duoyinzi_pinyin.txt.
 */
class PinyinUtilsTest {

    @Test
    void polyphonesTakeTheReadingOfTheirWord() {
        // without the dictionary 重 reads zhong and 行 xing
        assertEquals("chongqingyinhang", PinyinUtils.getFullPinyin("重庆银行"));
        // Latin letters come through lower-cased, and the digit 3 as the first letter of its
        // reading, san.
        assertEquals("zsyhas", PinyinUtils.getFirstLetterPinyin("招商银行A3"));
        // 长 keeps its first reading outside the dictionary's words
        assertEquals("changcheng", PinyinUtils.getFullPinyin("长城"));
        // 长大 is a dictionary word, so here 长 reads zhang.
        assertEquals("zhangda", PinyinUtils.getFullPinyin("长大"));
        assertEquals("sanxing", PinyinUtils.getFullPinyin("3星"));
    }

    @Test
    void allReadingsAndEmptyInput() {
        // With these flags every reading comes back comma-joined. The order is not fixed, so they
        // are compared as sets.
        assertEquals(new HashSet<>(Arrays.asList("zhongqing", "chongqing")),
                new HashSet<>(Arrays.asList(PinyinUtils.pinyin("重庆", true, true, false, true, true).split(","))));
        // pinyin() takes the first reading and drops other characters
        assertEquals("ZQ", PinyinUtils.pinyin("重庆!", true, true, true, false, false));
        assertEquals("", PinyinUtils.getFullPinyin(""));
        // Null gives "" from getFirstLetterPinyin but null from pinyin.
        assertEquals("", PinyinUtils.getFirstLetterPinyin(null));
        assertNull(PinyinUtils.pinyin(null, true, true, false, true, true));
        // Input with no readable character gives "", not null.
        assertEquals("", PinyinUtils.pinyin("!?", true, true, false, true, true));
        assertFalse(PinyinUtils.containChinese("abc"));
        // 丆 has no reading and no dictionary entry, so it is dropped
        assertEquals("zhao", PinyinUtils.pinyin("招丆", true, true, false, true, true));
        // With the last two flags off, only the first letter is kept. With the third flag off it
        // is lower case, unlike "ZQ" above.
        assertEquals("z", PinyinUtils.pinyin("招丆", true, true, false, false, false));
    }
}
