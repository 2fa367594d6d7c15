/*
 * Snaps dates to whole-period boundaries with one shared DateConvertorImpl: starts move forward to
 * the next period's first day and ends back to the previous period's last day, unless already on a
 * boundary. verifyDateRanges applies both in place, verifyPeriodLegality compares day indexes, and
 * getRankDate reduces a date to a yyyy-MM month.
 */
package com.velleria.common.rollrange.date;

import com.velleria.common.pojo.dto.DateRange;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.utils.DateUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * 日期校验者
 *
 */
public class DateVerifier {
    private static DateConvertorImpl convertor = new DateConvertorImpl();

    /**
     * 对结束时间进行校验，验证后返回正确的结束时间
     *
     * @param endDate
     * @param freq
     *            结束时间的周期
     * @return 真实的结束时间
     */
    public static String verifyPeriodEnd(String endDate, Frequency freq) {
        //传入参数可能为null,直接返回
        if (null == endDate) {
            return endDate;
        }
        //当周期为 5天一周时，需要转换
        String periodEnd = convertor.setPeriodLast(endDate, freq, true);

        // The test compares text, so only yyyy-MM-dd input can be recognized as already ending a
        // period; for Weekly a Friday such as 2020-01-10 stays as it is.
        if (periodEnd.equals(endDate)) {
            return periodEnd;
        }

        // 日期指示的周期不是完整的一个周期，日期调整到不是这个目标周期的上一个周期最后
        // (a weekly period ends on its Friday, as in the check above)
        String lastPeriodEnd = convertor.addPeriod(endDate, -1, freq, PeriodPosition.PeriodLast,
                true);
        return lastPeriodEnd;
    }

    /**
     * 对开始时间进行校验，验证后返回正确的开始时间
     *
     * @param startDate
     * @param freq
     *            开始时间的周期
     * @return 真实的开始时间
     */
    public static String verifyPeriodStart(String startDate, Frequency freq) {
        //传入参数可能为null,直接返回
        if (null == startDate) {
            return startDate;
        }

        String periodStart = convertor.setPeriodFirst(startDate, freq);

        // Also a text comparison; for Daily setPeriodFirst returns the input unchanged, so every
        // daily start passes here.
        if (periodStart.equals(startDate)) {
            return periodStart;
        }

        // 日期指示的周期不是完整的一个周期，日期调整到不是这个目标周期的下一个周期初始
        String nextPeriodFirst = convertor.addPeriod(startDate, 1, freq, PeriodPosition.PeriodFirst,
                false);

        return nextPeriodFirst;
    }

    /**
     * 对时间范围列表，根据周期校验时间
     *
     * @param drs
     * @param freq
     */
    public static void verifyDateRanges(List<DateRange> drs, Frequency freq) {
        for (DateRange dr : drs) {
            // Mutates each DateRange in place; null starts or ends pass through unchanged.
            dr.setStartDate(verifyPeriodStart(dr.getStartDate(), freq));
            dr.setEndDate(verifyPeriodEnd(dr.getEndDate(), freq));
        }
    }

    /**
     * 判断时间范围是否合法
     *
     * @param startDate
     *            开始时间
     * @param endDate
     *            截至时间
     * @return true-合法
     */
    public static boolean verifyPeriodLegality(String startDate, String endDate) {
        // Legal only when the start's index is strictly below the end's, so equal dates are
        // illegal.
        if ((convertor.convertToIndex(startDate) - convertor.convertToIndex(endDate)) >= 0) {
            return false;
        }
        return true;
    }
    public static String getRankDate(String date) {
        // Null or empty input returns null.
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        if(DateUtil.getDatePattern(date) == "yyyy-MM") {
        	return date;
        }
        //最大结束日期为上月最后一天，转为月度
        return DateTime.parse(verifyPeriodEnd(date, Frequency.Monthly)).toString("yyyy-MM");
    }

}
