/*
 * Converts Chinese text to Hanyu pinyin, either as full readings or as first letters, using
 * pinyin4j with tones dropped and ü written as v. Each converter walks the trimmed input one char
 * at a time. ASCII digits are spelled through the Number enum, ASCII letters get their case set,
 * and chars in U+4E00–U+9FA5 get a pinyin4j reading; everything else is dropped, or in pinyin
 * optionally kept. A static word-to-reading dictionary is loaded once from a text file when the
 * class initializes. It supplies readings that pinyin4j lacks, and in the two get methods it picks
 * among several readings by looking at the neighbouring characters. The general pinyin method can
 * instead keep every reading and return all combinations joined by commas.
 */
package com.velleria.utils;

import cn.hutool.core.io.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * 获取汉字拼音的工具类
 * </pre>
 */
public class PinyinUtils {

    /**
     * Spellings of the ten ASCII digits. The converters look a digit char up here instead of
     * asking pinyin4j, so '3' becomes "san", "SAN", 's' or 'S' depending on the requested case and
     * length.
     */
    enum Number{
        zero(0, '零', "ling", "LING", 'l', 'L'),
        one(1, '一', "yi", "YI", 'y', 'Y'),
        two(2, '二', "er", "ER", 'e', 'E'),
        three(3, '三', "san", "SAN", 's', 'S'),
        four(4, '四', "si", "SI", 's', 'S'),
        five(5, '五', "wu", "WU", 'w', 'W'),
        six(6, '六', "liu", "LIU", 'l', 'L'),
        seven(7, '七', "qi", "QI", 'q', 'Q'),
        eight(8, '八', "ba", "BA", 'b', 'B'),
        nine(9, '九', "jiu", "JIU", 'j', 'J');

        private int num;
        private char cn;
        private String pingYin;
        private String pingYinUpper;
        private char firstLetter;
        private char firstLetterUpper;

        Number(int num, char cn, String pingYin, String pingYinUpper, char firstLetter, char firstLetterUpper){
            this.num = num;
            this.cn = cn;
            this.pingYin = pingYin;
            this.pingYinUpper = pingYinUpper;
            this.firstLetter = firstLetter;
            this.firstLetterUpper = firstLetterUpper;
        }

        public int getNum() {
            return num;
        }

        public char getCn() {
            return cn;
        }

        public String getPingYin() {
            return pingYin;
        }

        public String getPingYinUpper() {
            return pingYinUpper;
        }

        public char getFirstLetter() {
            return firstLetter;
        }

        public char getFirstLetterUpper() {
            return firstLetterUpper;
        }
    }

    /**
     * Keyed by the decimal text of num, "0" to "9". Callers build the key with "" + c from a char
     * already checked to lie in '0'..'9', so every lookup finds an entry.
     */
    private static final Map<String, Number> numberMap = new HashMap<>();

    static {
        // Filled once during class initialization from all ten constants; nothing in the class
        // modifies it afterwards.
        for(Number n : Number.values()){
            numberMap.put("" + n.num, n);
        }
    }

    /**
     * 词典
     */
    private static Map<String, String> dictionary;

    static {
        // Maps a word to one reading. The callers only query single characters and two-character
        // pairs. If the file is absent the map stays empty, and the converters then use pinyin4j's
        // readings alone.
        dictionary = new HashMap<>();
        try {
            // The file name is resolved through Hutool's FileUtil; when no such file exists the
            // whole block does nothing and reports nothing.
            File file = FileUtil.file("duoyinzi_pinyin.txt");
            if (file.exists()) {
                BufferedReader br = null;
                try {
                    // Read as UTF-8 regardless of the platform default charset.
                    br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // Each line has the form reading#word/word/...; with a line "abc#X/Y",
                        // both X and Y map to abc. Text after a second '#' is ignored, and lines
                        // without '#' add nothing.
                        String[] arr = line.split("#");
                        if (arr.length > 1 && arr[1] != null) {
                            String[] sems = arr[1].trim().split("/");
                            for (String sem : sems) {
                                if (sem != null) {
                                    // Only the whole slash list is trimmed, so spaces around an
                                    // individual word stay in its key, and arr[0] is stored
                                    // untrimmed. A word listed on several lines keeps the reading
                                    // from the last line read.
                                    dictionary.put(sem, arr[0]);
                                }
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // Read errors are printed, not rethrown. The dictionary keeps the entries
                    // added before the failure, and class initialization still completes.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e) {
            // Any other failure during lookup or reader setup has the same effect: printed,
            // swallowed, with a partial or empty dictionary.
            e.printStackTrace();
        }
    }

    /**
     * 判断是否含有中文
     */
    public static boolean containChinese(String str) {
        if(StringUtils.isEmpty(str)) {
            return false;
        }
        // Returns true as soon as one char lies in U+4E00–U+9FA5; ideographs outside that range do
        // not count. The pattern is compiled again on every call.
        Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 获取汉字串拼音首字母，英文字母转小写，数字转换成拼音首字母，其余字符丢弃
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */
    public static String getFirstLetterPinyin(String chinese) {
        // Null or empty input gives "". Input made only of spaces passes this check and also ends
        // as "" after the trim.
        if(StringUtils.isEmpty(chinese)) {
            return "";
        }

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // Whitespace is trimmed before the length checks below, so a lone ideograph with
        // surrounding spaces still counts as a one-char input.
        char[] input = chinese.trim().toCharArray();
        StringBuilder output = new StringBuilder();
        try {
            for (int i = 0; i < input.length; i++) {
                char word = input[i];
                // 数字
                if(word >= 48 && word <= 57) {
                    // For example, '7' gives the key "7", which maps to 'q'.
                    Number number = numberMap.get("" + word);
                    output.append(number.getFirstLetter());
                } else if (word >= 'A' && word <= 'Z') {
                    output.append(Character.toString(word).toLowerCase());
                } else if (word >= 'a' && word <= 'z') {
                    output.append(word);
                } else if (Character.toString(word).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pingYinArray = PinyinHelper.toHanyuPinyinStringArray(word, format);
                    // pinyin4j returns an empty array for an ideograph it has no reading for; the
                    // dictionary is only consulted then.
                    if(0 == pingYinArray.length) {
                        String py = dictionary.get(Character.toString(word));
                        if(null != py) {
                            // Only the first char of the dictionary reading is kept; neighbouring
                            // characters play no part here.
                            output.append(py.charAt(0));
                        }
                    } else {
                        // A one-char input takes pinyin4j's first reading without consulting the
                        // dictionary at all, even for a polyphone.
                        if (input.length == 1){
                            output.append(pingYinArray[0].charAt(0));
                        } else {
                            // 默认选取第一个
                            String pinyin = pingYinArray[0];
                            boolean matchDic = false;
                            // 与下一个字组成词语，
                            if (i < input.length-1){
                                String dic = Character.toString(word) + input[i+1];
                                for(String py : pingYinArray) {
                                    if(py.equals(dictionary.get(dic))){
                                        pinyin = py;
                                        matchDic = true;
                                        break;
                                    }else if(py.equals(dictionary.get(Character.toString(word)))){
                                        pinyin = py;
                                        break;
                                    }
                                }
                            }
                            // 与上一个字组成词语，
                            if (!matchDic && i > 0){
                                String dic = input[i-1] + Character.toString(word);
                                for(String py : pingYinArray) {
                                    if(py.equals(dictionary.get(dic)) || py.equals(dictionary.get(Character.toString(input[i])))){
                                        pinyin = py;
                                        break;
                                    }
                                }
                            }
                            // Appends the initial of whichever reading survived; this is
                            // pinyin4j's first reading when nothing in the dictionary matched.
                            output.append(pinyin.charAt(0));
                        }
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
            // A pinyin4j format error discards the output gathered so far and returns "-" instead.
            return "-";
        }
        return output.toString();
    }

    /**
     * 获取汉字串的全拼，英文字母转小写，数字转换成拼音，其余字符丢弃
     * @param chinese 汉字串
     * @return 汉语拼音，所有汉字的全拼
     */
    public static String getFullPinyin(String chinese) {
        // Same traversal as getFirstLetterPinyin, but whole readings are appended with no
        // separator. Two characters read "ab" and "cd" give "abcd", and a digit such as '5' adds
        // "wu".
        if(StringUtils.isEmpty(chinese)) {
            return "";
        }

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = chinese.trim().toCharArray();
        StringBuilder output = new StringBuilder();
        try {
            for (int i = 0; i < input.length; i++) {
                char word = input[i];
                // 数字
                if(word >= 48 && word <= 57) {
                    Number number = numberMap.get("" + word);
                    output.append(number.getPingYin());
                } else if (word >= 'A' && word <= 'Z') {
                    output.append(Character.toString(word).toLowerCase());
                } else if (word >= 'a' && word <= 'z') {
                    output.append(word);
                } else if (Character.toString(word).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pingYinArray = PinyinHelper.toHanyuPinyinStringArray(word, format);
                    if(0 == pingYinArray.length) {
                        String py = dictionary.get(Character.toString(word));
                        if(null != py) {
                            // The dictionary reading is appended exactly as stored, with no case
                            // conversion.
                            output.append(py);
                        }
                    } else {
                        // As in getFirstLetterPinyin, a one-char input ignores the dictionary and
                        // takes the first reading.
                        if(input.length == 1) {
                            output.append(pingYinArray[0]);
                        } else {
                            // 默认选取第一个
                            String pinyin = pingYinArray[0];
                            boolean matchDic = false;
                            // 与下一个字组成词语，词典中存在，则取词典中的拼音
                            if (i < input.length-1){
                                String dic = Character.toString(word) + input[i+1];
                                for(String py : pingYinArray) {
                                    if(py.equals(dictionary.get(dic))){
                                        matchDic = true;
                                        pinyin = py;
                                        break;
                                    }else if(py.equals(dictionary.get(Character.toString(word)))){
                                        pinyin = py;
                                        break;
                                    }
                                }
                            }
                            // 与下一个字未组成词典中的词语时，再与上一个字组成词语查找
                            if (!matchDic && i > 0){
                                // Same fallback as in getFirstLetterPinyin: it may override a pick
                                // that matched the char alone above, but not one that matched the
                                // next-char pair.
                                String dic = input[i-1] + Character.toString(word);
                                for(String py : pingYinArray) {
                                    if(py.equals(dictionary.get(dic)) || py.equals(dictionary.get(Character.toString(input[i])))){
                                        pinyin = py;
                                        break;
                                    }
                                }
                            }
                            output.append(pinyin);
                        }
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
            // A format error yields "-" rather than partial text.
            return "-";
        }
        return output.toString();
    }

    /**
     * 将字符串中的中文转化为小写拼音首字母，数字转换为拼音首字母，过滤其余特殊字符
     *
     * @param chinese 汉字串
     * @param keepAllPolyphone 是否保留多音字的所有读音
     * @return 汉语拼音首字母, 与原串顺序保持一致
     */
    private static String pinyinFirstLetter(String chinese, boolean keepAllPolyphone) {
        // Fixed flags: drop punctuation and spaces, spell digits, use lowercase, keep initials
        // only. Only keepAllPolyphone is left to the caller, and with it set the result may hold
        // several comma-separated combinations.
        boolean filteSpecialChar = true;
        boolean replaceNumber = true;
        boolean isUpper = false;
        boolean isFullPingYin = false;
        return pinyin(chinese, filteSpecialChar, replaceNumber, isUpper, isFullPingYin, keepAllPolyphone);
    }

    /**
     * 将字符串中的中文转化为拼音<br>
     *
     * @param chinese 汉字串
     * @return 汉语拼音，保留多音字所有读音时返回逗号分隔的所有组合，例如，重庆：chongqing,zhongqing
     */
    public static String pinyin(String chinese, boolean filteSpecialChar, boolean replaceNumber, boolean isUpper, boolean isFullPingYin, boolean keepAllPolyphone) {

        // Unlike the two get methods, null, empty or whitespace-only input is returned unchanged
        // rather than as "".
        if(null == chinese || chinese.trim().length() == 0) {
            return chinese;
        }

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // 不需要声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 有ü时用v
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // The case chosen here only affects pinyin4j readings; the digit and ASCII-letter branches
        // below apply isUpper themselves.
        if(isUpper) {
            // 大写
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        } else {
            // 小写
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        }

        char[] input = chinese.trim().toCharArray();

        // Holds one candidate list per kept input char, in input order. A dropped char adds no
        // list, so list can be shorter than input.
        List<List<String>> list = new ArrayList<>(input.length);
        try {
            for (int i = 0; i < input.length; i++) {
                char word = input[i];
                List<String> polyphoneList = new ArrayList<>();
                // 数字
                if(word >= 48 && word <= 57) {
                    if(replaceNumber) {
                        Number number = numberMap.get("" + word);
                        // The four isUpper/isFullPingYin combinations select among the four Number
                        // spellings; for example '8' gives "b", "ba", "BA" or "B".
                        if(!isUpper && !isFullPingYin) {
                            polyphoneList.add("" + number.getFirstLetter());
                        } else if(!isUpper && isFullPingYin) {
                            polyphoneList.add(number.getPingYin());
                        } else if(isUpper && isFullPingYin) {
                            polyphoneList.add(number.getPingYinUpper());
                        } else {
                            polyphoneList.add("" + number.getFirstLetterUpper());
                        }
                    } else {
                        // With replaceNumber off, the digit is kept as itself.
                        polyphoneList.add("" + word);
                    }

                    list.add(polyphoneList);
                }
                else if (word >= 'A' && word <= 'Z') {
                    if(isUpper) {
                        polyphoneList.add("" + word);
                    } else {
                        polyphoneList.add(Character.toString(word).toLowerCase());
                    }
                    list.add(polyphoneList);
                }
                else if (word >= 'a' && word <= 'z') {
                    if(isUpper) {
                        polyphoneList.add(Character.toString(word).toUpperCase());
                    } else {
                        polyphoneList.add("" + word);
                    }
                    list.add(polyphoneList);
                }
                else if (Character.toString(word).matches("[\\u4E00-\\u9FA5]+")) {
                    // As in the two methods above, a character without a pinyin4j reading takes its
                    // reading from the dictionary, and is dropped when it has none there either.
                    String[] pingYinArray = PinyinHelper.toHanyuPinyinStringArray(word, format);
                    if(0 == pingYinArray.length) {
                        String py = dictionary.get(Character.toString(word));
                        if(null == py) {
                            // Such a char then contributes no candidate list at all, just like
                            // filtered punctuation.
                            continue;
                        }
                        // The dictionary reading is uppercased to match the requested case; in
                        // lowercase mode it is used as stored.
                        pingYinArray = new String[]{isUpper ? py.toUpperCase() : py};
                    }

                    if(keepAllPolyphone) {
                        // 全部保存，如 重：chong,zhong
                        // 去重
                        Set<String> set = new HashSet<>();
                        // The HashSet removes duplicate readings but loses pinyin4j's order. The
                        // candidates, and so the order of the joined combinations, therefore
                        // follow hash iteration order.
                        for(String s : pingYinArray) {
                            set.add(s);
                        }
                        Iterator<String> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            String py = iterator.next();

                            if(isFullPingYin) {
                                polyphoneList.add(py);
                            } else {
                                // In first-letter mode, readings that share an initial collapse
                                // into one candidate; for example, two readings starting with z
                                // give just "z".
                                if(!polyphoneList.contains("" + py.charAt(0))) {
                                    polyphoneList.add("" + py.charAt(0));
                                }
                            }
                        }
                    } else {
                        // 保留第一个读音
                        if(isFullPingYin) {
                            // Without keepAllPolyphone the first pinyin4j reading is used with no
                            // dictionary context, unlike getFirstLetterPinyin and getFullPinyin.
                            polyphoneList.add(pingYinArray[0]);
                        } else {
                            polyphoneList.add("" + pingYinArray[0].charAt(0));
                        }
                    }
                    list.add(polyphoneList);
                } else {
                    // 其余符号、标点仅在不过滤特殊字符时保留
                    if(!filteSpecialChar) {
                        // Spaces inside the trimmed text land here too, so they survive only when
                        // filteSpecialChar is false.
                        polyphoneList.add(Character.toString(word));
                        list.add(polyphoneList);
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
            // A format error returns "-" before any combination is built.
            return "-";
        }


        // Reached when every char was filtered out or had no reading anywhere.
        if(0 == list.size()) {
            return "";
        }

        // 主要处理多音字所有组合的情况
        List<String> theList = list.get(0);
        // Folds the lists left to right with combile, so the number of results is the product of
        // all list sizes. Candidates {c, z} then {q} give "cq,zq", and ten characters with two
        // candidates each give 1024 strings.
        for(int i = 1; i < list.size(); i++) {
            theList = combile(theList, list.get(i));
        }
        // Without keepAllPolyphone every list holds exactly one entry, so the join yields a single
        // string with no comma.
        return String.join(",", theList);
    }

    /**
     * 将两个list合并成一个新的list，主要是添加了拼音，值分别为两个list的笛卡尔积，如["a"] ["b","c"] => ["ab", "ac"]
     */
    private static List<String> combile(List<String> aList, List<String> bList) {
        // Each string of aList is extended by each string of bList, with aList as the outer loop,
        // so ["a","b"] and ["c","d"] give ["ac","ad","bc","bd"]. An empty list on either side
        // gives an empty result.
        List<String> cList = new ArrayList<String>(aList.size() * bList.size());

        for(int i = 0; i < aList.size(); i++) {
            for(int j = 0; j < bList.size(); j++) {
                cList.add(aList.get(i) + bList.get(j));
            }
        }
        return cList;
    }
}
