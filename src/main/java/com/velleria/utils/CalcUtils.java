/*
 * Static numeric helpers for return series: drawdown figures, column-wise dispersion, rounding,
 * cumulative sums, correlation matrices built from date-keyed return maps, and histogram binning.
 * Binning runs generateIntervals to build contiguous bins and then matchInterval to count values
 * per bin, as main shows. No state is shared between calls.
 */
package com.velleria.utils;

import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.Interval;
import com.velleria.common.pojo.dto.Value;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.joda.time.DateTime;

public class CalcUtils {

  /**
   * Each non-null value becomes its fall from the running peak, v / peak - 1, or 0 at a new high,
   * and the minimum fall is returned: 1.0, 1.2, 0.9, 1.1 give -0.25. Fewer than two values, or all
   * null values, give null.
   */
  public static Double maxDrawdown(List<? extends Value> dateValues) {
    if (dateValues == null || dateValues.size() < 2) {
      return null;
    }
    List<Double> values = new ArrayList<Double>();
    double peak = Double.NEGATIVE_INFINITY;
    for (Value e : dateValues) {
      Double v = e.getValue();
      if (v == null) {
        continue;
      }
      if (peak < v) {
        peak = v;
        v = 0d;
      } else {
        v = v / peak - 1d;
      }
      values.add(v);
    }
    return min(values);
  }


  /**
   * For 1.0, 1.2, 0.9, 1.3 it reports a drawdown of -0.25, with the 1.2 date as peak, the 0.9 date
   * as valley and the 1.3 date as recovery; any field that cannot be found maps to null.
   */
  public static Map<Indicator, String> getMaxDrawdownInfo(List<DateValue> dateValues) {
    if (dateValues == null || dateValues.size() == 0) {
      return new HashMap<>();
    }
    List<Double> values = new ArrayList<Double>();
    double peak = Double.NEGATIVE_INFINITY;
    String peakDate = null;
    String footDate = null;
    // Holds the running peak at each index that is not a new high; it is read back at the valley
    // index.
    Double[] temp = new Double[dateValues.size()];
    // Index of the deepest point in dateValues.
    int footPos = -1;

    String maxDate = null;
    String minDate = null;
    Double value;
    // Starting at zero means only a negative fall records a valley, and only a strictly deeper
    // fall moves it, so the first of several equal lows is kept.
    double maxValue = 0.0;
    List<DateValue> maxList = new ArrayList<>();
    for (int i = 0; i < dateValues.size(); i++) {
      DateValue dateValue = dateValues.get(i);
      value = dateValue.getValue();
      if (value == null) {
        continue;
      }

      if (value > peak) {
        peak = value;
        peakDate = dateValue.getDate();
        maxList.add(dateValue);
        value = 0d;
      } else {
        temp[i] = peak;
        value = value / peak - 1d;
        if (value < maxValue) {
          maxValue = value;
          minDate = dateValue.getDate();
          footPos = i;
        }
      }
      values.add(value);

    }

    Double maxDrawdown = min(values);

    Integer maxDrawDownIterval = null;

    String maxDrawDownRecureDay = null;
    Integer maxDrawDownRecureInterval = null;
    Integer maxDrawDownRecureIntervalDays = null;

    if (maxDrawdown != null && maxDrawdown != 0.0d) {
      double peakReal = temp[footPos];
      footDate = dateValues.get(footPos).getDate();
      // Recovery is the first value at or above the pre-valley peak that is dated after the
      // valley, with dates parsed by Joda DateTime.
      for (DateValue value1 : dateValues) {
        if (value1.getValue() == null) {
          continue;
        }
        if (value1.getValue() >= peakReal) {
          // 恢复日必须在谷底日之后
          if (DateTime.parse(footDate).isBefore(org.joda.time.DateTime.parse(value1.getDate()))) {
            maxDrawDownRecureDay = value1.getDate();
            break;
          }
        }
        // Exact double match picks the last date with the peak value; the recovery check comes
        // first, so only a date before the valley can be the peak date.
        if (value1.getValue().doubleValue() == peakReal) {
          peakDate = value1.getDate();
        }
      }
      // The spans come from DateUtil.getDateDistance: valley to recovery in months and in days,
      // and peak to valley in months.
      if (footDate != null && maxDrawDownRecureDay != null) {
        maxDrawDownRecureInterval = DateUtil
            .getDateDistance(footDate, maxDrawDownRecureDay, Frequency.Monthly, false);
        maxDrawDownRecureIntervalDays = DateUtil
            .getDateDistance(footDate, maxDrawDownRecureDay, Frequency.Daily, false);
      }
      if (peakDate != null && footDate != null) {
        maxDrawDownIterval = DateUtil.getDateDistance(peakDate, footDate, Frequency.Monthly, false);

      }
    }
    Map<Indicator, String> map = new HashMap<>();
    map.put(Indicator.MaxDrawdown,
        CommonUtil.double2String(maxDrawdown == null ? null : maxDrawdown));
    map.put(Indicator.MaxDrawdownInterval, CommonUtil.integer2String(maxDrawDownIterval));
    map.put(Indicator.MaxDrawdownRecureDate, maxDrawDownRecureDay);
    map.put(Indicator.MaxDrawdownRecureInterval, CommonUtil.integer2String(maxDrawDownRecureInterval));
    map.put(Indicator.MaxDrawdownRecureIntervalDays, CommonUtil.integer2String(maxDrawDownRecureIntervalDays));

    // The reported peak date is the last new high dated before the valley, with dates compared as
    // yyyyMMdd integers after the dashes are removed.
    if (minDate != null) {
      int minDateInt = Integer.valueOf(minDate.replace("-", ""));
      for (DateValue dv : maxList) {
        if (Integer.valueOf((dv.getDate().replace("-", ""))) < minDateInt) {
          maxDate = dv.getDate();
        }
      }
    }
    map.put(Indicator.MaxDrawdownPeakDate, maxDate);
    map.put(Indicator.MaxDrawdownValleyDate, minDate);

    return map;
  }
  /*
   计算标准差（列计算）
   @dataList 数据集
   */

  public static double getSDS(List<List<Double>> dataList) {
    // Each list's mean sums its non-null values but divides by the first list's size. The squared
    // deviations of all lists go into one shared sum, and the result is sqrt(sum / (size - 1)), so
    // a single list 1, 2, 3 gives 1.
    Double sum = 0d;
    int size = dataList.get(0).size();
    for (List<Double> unit : dataList) {
      Double avg = 0d;
      for (Double value : unit) {
        if (value != null) {
          avg += value;
        }
      }
      avg /= size;
      for (Double value : unit) {
        if (value != null) {
          sum += Math.pow(value - avg, 2);
        }
      }
    }
    sum = Math.sqrt((sum / (size - 1)));
    return sum;

  }

  /*
   计算风险贡献(列计算)
   @list  数据集
   */

  public static double getFV(List<List<Double>> list) {
    // For each column, across the T rows, it adds 2 * sample standard deviation / (max - min): a
    // column 1, 2, 3 adds 2 * 1 / 2 = 1, and a column of equal values adds NaN.
    double result = 0d;
    int size = list.get(0).size();
    int T = list.size();
    for (int i = 0; i < size; i++) {
      double sum = 0d;
      double max = list.get(0).get(i); //每一日最大收益率
      double min = max; //每一日最小收益率
      for (List<Double> doubles : list) {
        sum += doubles.get(i);
        if (doubles.get(i) > max) {
          max = doubles.get(i);
        }
        if (doubles.get(i) < min) {
          min = doubles.get(i);
        }
      }
      double avg = sum / T;
      double sumT = 0d; //T天的收益率平方和
      for (List<Double> doubles : list) {
        Double value = doubles.get(i) - avg;
        if (null != value) {
          sumT += Math.pow(value, 2);
        }
      }
      double molecular = 2 * Math.sqrt(sumT / (T - 1));
      result += (molecular / (max - min));
    }
    return result;
  }

  /*
   日期转双精度
   @datetime 日期
   */

  public static double datetime2Double(String datetime) {
    // Joins the first three dash-separated parts and parses them, so yyyy-MM-dd text becomes the
    // number yyyyMMdd; null gives 0.
    if (datetime == null) {
      return 0;
    }
    String[] str = datetime.split("-");
    StringBuilder sb = new StringBuilder();
    sb.append(str[0]).append(str[1]).append(str[2]);

    return Double.valueOf(sb.toString()).doubleValue();
  }


  /**
   * An empty list gives null instead of the exception Collections.min would throw.
   */
  public static Double min(List<Double> values) {
    if (values.isEmpty()) {
      return null;
    }
    return Collections.min(values);
  }

  // 除一个东西
  public static List<Double> divide(List<Double> values, double denominator){
    // Fills a new list; a zero denominator yields infinities or NaN.
    List<Double> res = new ArrayList<>();
    for (Double value:values){
      res.add((value/ denominator));
    }
    return res;
  }

  public static double matrixConditionNumber(double[][] cor) throws Exception {
    // Returns the square root of the largest over the smallest real eigenvalue, so eigenvalues 4
    // and 1 give 2.
    EigenDecomposition ed =  new EigenDecomposition(MatrixUtils.createRealMatrix(cor));
    double[] eigenArr = ed.getRealEigenvalues();  // 存放特征值
    List<Double> eigenValues = new ArrayList<>();
    for(double unit:eigenArr){
      eigenValues.add(unit);
    }
    double maxVal = Collections.max(eigenValues);
    double minVal = Collections.min(eigenValues);
    return Math.pow(maxVal/minVal,0.5);

  }


  public static int roundOff2Integer(double dou) {
    // Rounds half-up at zero places and then casts: 2.5 gives 3 and -2.5 gives -3.
    return (int) roundOff(dou, 0);
  }

  public static double roundOff(double dou, int decimal) {
    return round(dou, decimal, BigDecimal.ROUND_HALF_UP);
  }

  /**
   * 按照精度和舍入模式进行修改浮点数
   *
   * @param dou
   * @param decimal
   * @param model
   * @return
   */
  public static double round(double dou, int decimal, int model) {
    // NaN and infinities pass through unchanged, since new BigDecimal(double) throws on them.
    if (isInvalidateFloat(dou)) {
      return dou;
    }
    // The exact binary value is rounded, so 2.675, which is stored just below itself, gives 2.67
    // at two places.
    BigDecimal bd =
        new BigDecimal(dou);

    BigDecimal bd1 =
        bd.setScale(decimal, model);
    dou = bd1.doubleValue();
    return dou;
  }

  public static boolean isInvalidateFloat(double dou) {
    return Double.isNaN(dou) || Double.isInfinite(dou);
  }

  /**
   * 计算累计值 如[1,2,3,4,10] 计算 [1,3,6,10,20]
   */
  public static List<Double> calcCulumative(List<Double> list) {
    List<Double> values = new ArrayList<Double>();
    double sum = 0d;
    for (Double v : list) {
      sum += v;
      values.add(sum);
    }
    return values;
  }

  /**
   * 计算累计值 如[1,2,3,4,10] 计算 [1,3,6,10,20]
   */
  public static List<Integer> calcCulumativeInteger(List<Integer> list) {
    List<Integer> values = new ArrayList<Integer>();
    // The int sum wraps on overflow.
    int sum = 0;
    for (Integer v : list) {
      sum += v;
      values.add(sum);
    }
    return values;
  }

  public static Double[][] getCorrelationMatrix(
      Map<String, Map<String, Double>> retMap, List<String> xSecIds,
      List<String> ySecIds) {
    // Both axes read the same map, and no minimum count of shared dates applies.
    return CalcUtils.getCorrelationMatrix(retMap, retMap, xSecIds,
        ySecIds, 0);
  }

  public static Double[][] getCorrelationMatrix(
      Map<String, Map<String, Double>> retMap, List<String> xSecIds,
      List<String> ySecIds, int minRetSize) {
    return CalcUtils.getCorrelationMatrix(retMap, retMap, xSecIds,
        ySecIds, minRetSize);
  }

  public static Double[][] getCorrelationMatrix(
      Map<String, Map<String, Double>> xRetMap,
      Map<String, Map<String, Double>> yRetMap, List<String> xSecIds,
      List<String> ySecIds, int minRetSize) {

    // Cell [i][j] pairs xSecIds[i] with ySecIds[j]. It stays null when either id lacks a map or
    // the pair shares fewer than minRetSize dates.
    int dim1 = xSecIds.size();
    int dim2 = ySecIds.size();
    Double[][] corArr = new Double[dim1][dim2];
    boolean isSame = false;
    // Symmetry is used only when both lists are the same object. In that case just the upper
    // triangle is computed and mirrored, with 1 on the diagonal.
    if (xSecIds == ySecIds) {
      isSame = true;
    }
    for (int i = 0; i < dim1; i++) {
      int j = 0;
      if (isSame) {
        j = i;
      }
      for (; j < dim2; j++) {
        if (i == j && isSame) {
          corArr[i][j] = 1d;
          corArr[j][i] = 1d;
        } else {
          String xId = xSecIds.get(i);
          String yId = ySecIds.get(j);
          Map<String, Double> xRetList = xRetMap.get(xId);
          Map<String, Double> yRetList = yRetMap.get(yId);
          if (xRetList == null || yRetList == null) {
            continue;
          }
          List<String> dates = new ArrayList<String>();

          // The shared dates, kept in the x map's key order, keep both value lists aligned by
          // date.
          dates.addAll(xRetList.keySet());
          dates.retainAll(yRetList.keySet());
          int count = dates.size();
          if (count < minRetSize) {
            corArr[i][j] = null;
            if (isSame) {
              corArr[j][i] = null;
            }
          } else {
            List<Double> xValues = new ArrayList<Double>();
            List<Double> yValues = new ArrayList<Double>();
            for (String date : dates) {
              xValues.add(xRetList.get(date));
              yValues.add(yRetList.get(date));
            }
            Double cor = Statistics.correlation(xValues, yValues);
            corArr[i][j] = cor;
            if (isSame) {
              corArr[j][i] = cor;
            }
          }
        }
      }
    }
    return corArr;
  }

  public static void main(String[] args) {
    // For -2, -3, 2, 5, 100 the width is 40, giving bins that start at -3, 37 and 77. The printed
    // map shows four values in the first bin and one in the last; the empty middle bin is left
    // out.
    List<Double> list = new ArrayList<>();
    list.add(-2.0);
    list.add(-3.0);
    list.add(2.0);
    list.add(5.0);
    list.add(100.0);

    List<Interval> intervals = CalcUtils.generateIntervals(list);
    Map<String, Integer> distributionMap = CalcUtils.matchInterval(intervals, list);
    System.out.println(distributionMap);
  }


  private static Map<String, Integer> matchInterval(List<Interval> intervals, List<Double> list) {
    // Each bin includes its lower bound and excludes its upper bound, except the last bin, which
    // is closed. Values outside every bin go uncounted, and zero-count bins are dropped before the
    // keys become Interval.toString text, in bin order.
    Map<Interval, Integer> map = new LinkedHashMap<>();

    for (Double unit : list) {
      int n = intervals.size();
      for (int i = 0; i < n; i++) {
        Interval interval = intervals.get(i);
        if (!map.containsKey(interval)) {
          map.put(interval, 0);
        }
        if (unit >= interval.getLb()) {
          if (i == n - 1) {
            if (unit <= interval.getUb()) {
              map.put(interval, map.get(interval) + 1);
            }
          } else {
            if (unit < interval.getUb()) {
              map.put(interval, map.get(interval) + 1);
            }
          }
        }
      }
    }
    Map<String, Integer> resMap = new LinkedHashMap<>();
    for (Map.Entry<Interval, Integer> entry : map.entrySet()) {
      if (entry.getValue() != 0) {
        resMap.put(entry.getKey().toString(), entry.getValue());
      }
    }
    return resMap;
  }

  /**
   * 计算区间，每个rets属于每个区间
   *
   * @param rets 列表
   */
  public static List<Interval> generateIntervals(List<Double> rets) {
    List<Interval> intervals = new ArrayList<>();
    // No values give no bins, and a single value v gives one bin from v to v + 1; otherwise the
    // list's min, max and value count drive the bins.
    if (rets.isEmpty()) {
      return new ArrayList<>();
    }
    if (rets.size() == 1) {
      intervals.add(new Interval(rets.get(0), rets.get(0) + 1));
      return intervals;
    }

    Double min = Collections.min(rets);
    Double max = Collections.max(rets);

    return CalcUtils.generateIntervals(min, max, rets.size());

  }

  public static List<Interval> generateIntervals(double min, double max, int n) {
    // A width of -1 makes the next overload derive the width with getWidth.
    return generateIntervals(min, max, n, -1);
  }

  /**
   * 取n个区间
   *
   * @param min  最小值
   * @param max  最大值
   * @param size 区间长度
   */
  public static List<Interval> generateIntervals(double min, double max, int size, double width) {

    List<Interval> intervals = new ArrayList<>();
    if (min > max) {
      return intervals;
    }
    if (size <= 0) {
      return intervals;
    }

    // A missing width comes from getWidth, with size used as the value count.
    if (width <= 0) {
      //generate
      width = getWidth(min, max, size);
      if (width <= 0) {
        return intervals;
      }
    }

    //total seg
    double minEdge = Math.floor(min);
    // Bins start at floor(min) and step by width until they pass ceil(max): min 0.3, max 9.6 and
    // width 2 give five bins from 0 to 10.
    double maxEdge = Math.ceil(max);

    int seg = (int) Math.ceil((maxEdge - minEdge) / width);

    // Caps the bin count at size + 100, so a width that is small against the range cannot produce
    // a long list.
    seg = Math.min(size + 100, seg);

    for (int i = 0; i < seg; i++) {
      double lb = minEdge + i * width;
      double ub = lb + width;
      intervals.add(new Interval(lb, ub));
    }
    return intervals;

  }

  /**
   * 按斯图奇斯法则确定组距，分组数取 log2(n) 向上取整
   */
  public static double getWidth(double min, double max, int n) {

    if (n <= 1) {
      return 1;
    }
    //k 分组数字
    int segmentNum = (int) Math.ceil(Math.log(n) / Math.log(2));

    //粗略组距
    double r = (max - min) / segmentNum;

    // b is the power of ten of the rough width and a is its leading digit rounded up: min 0, max 1
    // and n 5 give 3 groups, a rough width of 0.333 and a width of 4 * 0.1 = 0.4.
    double b = Math.floor(Math.log10(r));

    double a = Math.ceil(r / Math.pow(10, b));

    return a * Math.pow(10, b);
  }


  /**
   * 保留小数点 入参：double、小数点位数 返回 double
   */
  public static double format(double d, int num) {
    // Pattern "#." followed by num zeros, formatted with a point whatever the default locale, so
    // that the result parses back.
    StringBuilder sb = new StringBuilder("#.");
    for (int i = 1; i <= num; i++) {
      sb.append("0");
    }
    // DecimalFormat rounds half-even, and '#' drops a lone leading zero, so 0.125 with num 2
    // prints .12, which parses back to 0.12.
    DecimalFormat df = new DecimalFormat(sb.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT));
    return Double.valueOf(df.format(d));
  }


}
