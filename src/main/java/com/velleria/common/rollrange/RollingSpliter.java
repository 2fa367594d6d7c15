/*
 * Cuts a date span into consecutive windows. split walks windows of rollingWindow weeks for Weekly
 * or months for any other frequency, advances by rollingStep, can add the leftover tail, and
 * outside Daily and Weekly drops ranges whose start is not before their end. getDateRangesAmong
 * prepares that call: it snaps the start to a period boundary through DateVerifier, derives window
 * and step from the frequency's count per year, and can put the partial first period in front.
 */
package com.velleria.common.rollrange;

import com.velleria.common.pojo.dto.DateRange;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.rollrange.date.DateConvertorImpl;
import com.velleria.common.rollrange.date.DateVerifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 滚动区间切割器 <br>
 * 如： <br>
 * 0001-12-31----->0010-12-31 <br>
 * 0006-12-31----->0015-12-31 <br>
 * 0011-12-31----->0020-12-31
 */
public class RollingSpliter implements DateSpliter {

    /** 开始计算日期 */
    private String startDate;
    /** 结束计算日期 */
    private String endDate;
    /** 滚动频率的日期数 */
    private Integer rollingWindow;
    /**
     * 滚动步长的日期数<br>
     * 步长为滚动窗口的时候为不重叠的区间
     */
    private Integer rollingStep;
    /** 是否需要长度不足滚动窗口时间的边角数据 */
    private boolean ifEdgeNeeded;

    /** 算频率 */
    private Frequency freq;

    public RollingSpliter(String startDate, String endDate,
                          Integer rollingWindow, Integer rollingStep, boolean ifEdgeNeeded, Frequency freq) {
        super();
        this.endDate = endDate;
        this.startDate = startDate;
        this.rollingWindow = rollingWindow;
        this.rollingStep = rollingStep;
        this.ifEdgeNeeded = ifEdgeNeeded;
        this.freq = freq;
    }

    @Override
    public List<DateRange> split() {
        List<DateRange> ranges = new ArrayList<DateRange>();
        // With a zero window or step the whole span comes back as one range; a zero step would
        // otherwise loop forever whenever the first window fits, since dtStart never moves.
        if (rollingWindow == 0 || rollingStep == 0) {
            ranges.add(new DateRange(startDate, endDate));
            return ranges;
        }

        DateTime dtEnd = DateTime.parse(endDate);
        DateTime dtStart = DateTime.parse(startDate);
        if (Frequency.Weekly == freq) {
            // Each window ends the day before the next one would start: a start of 2020-01-06 with
            // a window of 2 ends on 2020-01-19, and a window ending exactly on endDate is kept
            // because the test is not-after.
            DateTime dtWeekEnd = dtStart.plusWeeks(rollingWindow).minusDays(1);
            while (!dtWeekEnd.isAfter(dtEnd)) {
                ranges.add(new DateRange(dtStart, dtWeekEnd));
                dtStart = dtStart.plusWeeks(rollingStep);
                dtWeekEnd = dtStart.plusWeeks(rollingWindow).minusDays(1);
            }
        } else {
            // With Joda's plusMonths, 2020-01-01 and a window of 3 end on 2020-03-31, and a step
            // of 3 starts the next window on 2020-04-01, so equal step and window give adjoining
            // ranges.
            DateTime dtMonthEnd = dtStart.plusMonths(rollingWindow).minusDays(
                    1);
            while (!dtMonthEnd.isAfter(dtEnd)) {
                ranges.add(new DateRange(dtStart, dtMonthEnd));
                dtStart = dtStart.plusMonths(rollingStep);
                dtMonthEnd = dtStart.plusMonths(rollingWindow).minusDays(1);
            }
        }
        // 剩余天数单独为一组
        if (ifEdgeNeeded && dtStart.isBefore(dtEnd)) {
            ranges.add(new DateRange(dtStart, dtEnd));
        }

        // Keeps only ranges whose start is strictly before their end; Daily and Weekly results
        // skip this check.
        if (freq != Frequency.Daily && freq != Frequency.Weekly) {
            // 去除无效区间，如：DateRange(2018-10-31,2018-10-31)
            List<DateRange> validRanges = new ArrayList<DateRange>();
            for (DateRange dr : ranges) {
                if (DateTime.parse(dr.getStartDate()).isBefore(DateTime.parse(dr.getEndDate()))) {
                    validRanges.add(dr);
                }
            }
            ranges = validRanges;
        }
        return ranges;
    }

    /**
     * 对某一段时间，按照指定的滚动频率，划分时间区间列表
     *
     * @param startDate
     *            开始时间字符串
     * @param endDate
     *            截止时间（基准日）字符串
     * @param rollingFrequency
     *            滚动窗口
     * @param ifEdgeNeeded
     *            长度不足窗口的边角部分是否需要
     * @return
     */
    public static List<DateRange> getDateRangesAmong(String startDate,
                                                     String endDate, Frequency rollingFrequency, boolean ifEdgeNeeded, Frequency freq) {

        // Passes headEgde as true, so any partial head period is included.
        return getDateRangesAmong(startDate, endDate, rollingFrequency,
                ifEdgeNeeded, freq, true);
    }

    public static List<DateRange> getDateRangesAmong(String startDate,
                                                     String endDate, Frequency rollingFrequency, boolean ifEdgeNeeded, Frequency freq, boolean headEgde) {
        Frequency rollingfreq = Frequency.valueOf(rollingFrequency.name());
        // 起始日期到首个完整周期之前的边角区间
        DateRange drEdgeHead = null;
        // 验证起始日期
        String verifiedStartDate = DateVerifier.verifyPeriodStart(startDate,
                rollingfreq);

        // Only with edges wanted: when startDate is off a period start, verifiedStartDate is the
        // next period's first day and currentFreqEnd ends startDate's own period.
        if (ifEdgeNeeded) {
            // 承接性处理 ---
            String currentFreqEnd = new DateConvertorImpl().setPeriodLast(
                    startDate, rollingfreq);

            // 起始日期不在周期开头时，将其所在周期的剩余部分作为边角料
            if (!startDate.equals(verifiedStartDate)) {
                if (!DateTime.parse(currentFreqEnd).isBefore(DateTime.parse(endDate))) {
                    // 整个区间不足一个周期
                    drEdgeHead = new DateRange(startDate, endDate);
                    // The span ends within startDate's period, so a single range from startDate to
                    // endDate returns at once regardless of headEgde; Arrays.asList makes that
                    // list fixed-size, unlike the ArrayList returned below.
                    return Arrays.asList(drEdgeHead);
                } else {
                    // 起始日期 ----> 当前周期末，作为边角料提出
                    drEdgeHead = new DateRange(startDate, currentFreqEnd);
                }
            }
        }

        if (Frequency.Weekly == rollingfreq) {
            // 只能是52的因子（一个年拥有的元素数（周-52））：1,2,4,13,26,52
            int weekCount = 52 / (int) rollingfreq.getNum();
            List<DateRange> ranges = new RollingSpliter(verifiedStartDate,
                    endDate, weekCount, weekCount, ifEdgeNeeded, rollingfreq)
                    .split();
            // 头部边角料移入
            if (drEdgeHead != null && headEgde)
                ranges.add(0, drEdgeHead);
            return ranges;
        } else {
            // 只能是12的因子（一个年拥有的元素数（月-12））：1,2,3,4,6,12
            int freqMonthCount = 12 / (int) rollingfreq.getNum();
            List<DateRange> ranges = new RollingSpliter(verifiedStartDate,
                    endDate, freqMonthCount, freqMonthCount, ifEdgeNeeded,
                    rollingfreq).split();
            // 头部边角料移入
            if (drEdgeHead != null && headEgde)
                ranges.add(0, drEdgeHead);
            return ranges;
        }

    }

}
