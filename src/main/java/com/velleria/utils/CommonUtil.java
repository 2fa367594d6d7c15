/*
 * Static conversion helpers: null-tolerant conversions between strings, numbers and arrays,
 * splitting of delimited strings, fixed-decimal text, quoted and comma-joined id lists, flattening
 * of CommonData into a map, and intersection of string lists. Several converters map null to null
 * instead of throwing. None of them keeps state.
 */
package com.velleria.utils;

import cn.hutool.core.collection.CollUtil;

import com.velleria.common.pojo.CommonData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CommonUtil {

  /**
   * Delimiter for string2ListByUnderline; split treats it as a regex, in which an underscore is
   * literal.
   */
  private static final String SEPARATE = "_";// 拼接字符

  public static Boolean isEmptyCollection(Collection<?> collection) {
    return null == collection || 0 == collection.size();
  }

  public static Double object2Double(Object obj) {
    // Parses obj.toString(), so non-numeric text throws NumberFormatException.
    return obj == null ? null : Double.valueOf(obj.toString());
  }

  public static <T> List<T> removeNull(List<? extends T> dataList) {
    // Removes every null from the given list itself and returns that same list under an unchecked
    // cast.
    dataList.removeAll(Collections.singleton(null));
    return (List<T>) dataList;
  }

  public static String double2String(Double v) {
    if (v == null) {
      return null;
    } else {
      return v.toString();
    }
  }

  /**
   * 保留六位小数
   * @param v
   * @return
   */
  public static String double2StringPoint6(Double v) {
    // %.6f rounds half-up and uses the default locale's decimal separator; 1.5 gives 1.500000.
    if (v == null) {
      return null;
    } else {
      return String.format("%.6f",v);
    }
  }

  public static Integer string2Integer(String s) {
    Integer v = null;
    if (s != null) {
      // Integer.valueOf throws NumberFormatException on non-integer text, including the empty
      // string.
      v = Integer.valueOf(s);
    }
    return v;
  }

  public static String integer2String(Integer v) {
    if (v == null) {
      return null;
    } else {
      return v.toString();
    }
  }

  /**
   * List<String> 转 List<Double>
   *
   * @return
   */
  public static List<Double> string2Double(List<String> list) {
    List<Double> values = new ArrayList<Double>();
    for (String unit : list) {
      values.add(string2Double(unit));
    }
    return values;
  }

  public static Double string2Double(String s) {
    Double v = null;
    if (s != null) {
      v = Double.valueOf(s);
    }
    return v;
  }

  public static double[] list2Array(List<Double> list) {
    int n = list.size();
    if (n == 0) {
      return new double[0];
    } else {
      double[] arr = new double[n];
      for (int i = 0; i < n; i++) {
        arr[i] = list.get(i).doubleValue();
      }
      return arr;
    }
  }

  /*
   *  string转list
   *  "a,b,c,"  ===>  list[a,b,c]
   *  ",a,b,c" ===> list[a,b,c]
   * */
  public static List<String> string2List(String str) {
    // Empty pieces are dropped wherever they appear, so "a,,b" gives [a, b]; whitespace around
    // pieces is kept.
    if (StringUtils.isEmpty(str)) {
      return new ArrayList<>();
    } else {
      List<String> list = new ArrayList<>();
      String[] strList = str.split(",");
      for (String s : strList) {
        if (StringUtils.isNotEmpty(s)) {
          list.add(s);
        }
      }
      return list;
    }
  }

  /*
   *  string转list
   *  "a_b_c_"  ===>  list[a,b,c]
   *  "_a_b_c" ===> list[a,b,c]
   * */
  public static List<String> string2ListByUnderline(String str) {
    if (StringUtils.isEmpty(str)) {
      return new ArrayList<>();
    } else {
      List<String> list = new ArrayList<>();
      String[] strList = str.split(SEPARATE);
      for (String s : strList) {
        if (StringUtils.isNotEmpty(s)) {
          list.add(s);
        }
      }
      return list;
    }
  }

  public static double[][] List2Array(List<List<Double>> lists) {
    int n = lists.size();
    if (n == 0) {
      return new double[0][];
    } else {
      // The column count comes from the first row; shorter rows throw and longer rows are cut to
      // that width.
      int m = lists.get(0).size();
      double[][] arr = new double[n][m];
      for (int i = 0; i < n; i++) {
        for (int j = 0; j < m; j++) {
          arr[i][j] = lists.get(i).get(j).doubleValue();
        }
      }
      return arr;
    }
  }

  public static String double2IntegerString(Double v) {
    // Rounds half-up to a whole number written without an exponent; null, NaN and infinities give
    // null.
    if (v == null || v.isInfinite() || v.isNaN()) {
      return null;
    } else {
      return BigDecimalUtils.toBigDecimal(v).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
  }

  /**
   * 不四舍五入，只做精度处理
   *
   * @param v
   * @return
   */
  public static String double2StringPoint6WithoutHalfUp(Double v) {
    // Keeps six places by cutting rather than rounding, so 1.2345678 gives 1.234567.
    if (v == null) {
      return null;
    } else {
      BigDecimal bigDecimal = BigDecimalUtils.toBigDecimal(v);
      // Rounds to 15 places first so tiny binary errors do not drop a digit when truncating:
      // 0.1234569999999999 becomes 0.123457, not 0.123456.
      double v1 = bigDecimal.setScale(15, BigDecimal.ROUND_HALF_UP).doubleValue();
      return BigDecimalUtils.toBigDecimal(v1).setScale(6, RoundingMode.DOWN).toPlainString();
    }
  }

  /**
   * 将 CommonData 转为Map
   *
   * @param data
   * @param onlyExt
   * @return
   */
  public static <T> Map<String, Object> covertToMap(CommonData<T> data, boolean onlyExt,
      String... extFields) {
    // dataset and productNameMapping are always copied. With onlyExt true and non-empty extInfos,
    // every ext entry is copied. Otherwise only the named extFields are added, each null when
    // absent, and none are added when extInfos is null or no fields are given.
    Map<String, Object> result = new HashMap<String, Object>();
    result.put("dataset", data.getDataset());
    result.put("productNameMapping", data.getProductNameMapping());

    Map<String, Object> extInfos = data.getExtInfos();

    if (!onlyExt || extInfos == null || extInfos.isEmpty()) {
      if (extFields == null || extInfos == null || extFields.length <= 0) {
        //do nothing
      } else {
        //根据 extFields添加filed到map
        for (String field : extFields) {
          result.put(field, extInfos.get(field));
        }
      }
    } else {
      result.putAll(extInfos);
    }

    return result;
  }

  /**
   * 将 CommonData 转为Map
   *
   * @param data
   * @return
   */
  public static <T> Map<String, Object> covertToMap(CommonData<T> data) {

    // Calls with onlyExt true and no named fields, so all ext entries are added, or none when
    // extInfos is empty.
    return covertToMap(data, true);
  }

  public static <T> Map<String, Object> covertToMap(CommonData<T> data, String... extFields) {
    // Calls with onlyExt false, so only the named ext fields are added.
    return covertToMap(data, false, extFields);
  }

  public static String list2StringWithDot(List<String> idList) {
    // Wraps each id in single quotes and joins them with commas: [a, b] gives 'a','b', and an
    // empty list gives ''.
    StringJoiner stringJoiner = new StringJoiner("','", "'", "'");
    for (String s : idList) {
      stringJoiner.add(s);
    }
    return stringJoiner.toString();
  }

  public static String integerList2StringWithDot(List<Integer> idList) {
    StringJoiner stringJoiner = new StringJoiner("','", "'", "'");
    for (Integer s : idList) {
      // A null entry becomes 'null'.
      stringJoiner.add(""+s);
    }
    return stringJoiner.toString();
  }

  /***
    * 功能描述: 判断是否数字
    */
  public static boolean isNumeric(String str){

    // The * quantifier also accepts the empty string; signs and decimal points fail.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(str);
    if( !isNum.matches() ){
      return false;
    }
    return true;
  }

  public static List<String> intersectionDistinct(List<List<String>> coll){
    // A null or empty input gives a new empty list. With one list, that same list object is
    // returned; each further list is intersected with the running result through
    // CollUtil.intersection into a new list.
    List<String> res = CollUtil.newArrayList();
    if(CollUtil.isEmpty(coll)){
      return res;
    }
    for(int i=0; i< coll.size(); i++){
      if(i == 0){
        res = coll.get(0);
      }else{
        List<String> cur = coll.get(i);
        res = CollUtil.newArrayList(CollUtil.intersection(res, cur));
      }
    }
    return res;
  }
}
