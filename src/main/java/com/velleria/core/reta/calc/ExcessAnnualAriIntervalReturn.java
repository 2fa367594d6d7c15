/*
 * Turns the cumulative excess return over an interval into an annual rate. It gets the cumulative
 * figure from the rate that IndicatorFactory registers for Indicator.ExcessAriIntervalReturn. It
 * then measures the calendar-day distance between the first and last rows' end dates and compounds
 * the figure to a year.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.core.reta.IndicatorFactory;
import com.velleria.core.reta.Rate;
import com.velleria.utils.DateUtil;

import java.util.List;

import org.joda.time.DateTime;

public class ExcessAnnualAriIntervalReturn extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        // The annualisation below needs a non-null interval figure from this rate, so a null from
        // it ends in a null result.
        Rate rate = IndicatorFactory.getInstance().get(Indicator.ExcessAriIntervalReturn);
        //首先进行区间累计超额收益率的计算
        Double intervalReturn = rate.calc(list, frequency, ifAnnualized);

        if (list==null){
            return null;
        }
        //获取区间数据条数
        int n = list.size();

        //如果区间累计收益为空或者区间没有数据，则无法进行收益率的计算
        if(intervalReturn == null || n<1){
            return null;
        }else{
            // Rows are taken to be in date order: the span runs from the first row's end date to
            // the last row's as given, not from the earliest to the latest date.
            String firstDate = list.get(0).getEndDate();    //区间第一条数据的日期
            String lastDate = list.get(n-1).getEndDate();   //区间最后一条数据的时间

            Double annualReturn = intervalReturn;

            int dateDis = DateUtil.getDateDistance(firstDate, lastDate, Frequency.Daily, false); //计算两个时间点之间的时间间隔，计算的是自然日
            // A span of 0 days, such as a single row, cannot be annualised.
            if (dateDis == 0) {
                return null;
            }
            // An exact 8-day span takes the Weekly frequency's count as the exponent in place of
            // the day-based ratio.
            if (dateDis == 8) {
                annualReturn = Math.pow((1 + intervalReturn), Frequency.Weekly.getNum()) - 1;
            } else {
                // Example: a 0.10 excess return over 730 days gives 1.10^(365.25/730) - 1, about
                // 0.049.
                annualReturn = Math.pow((1 + intervalReturn), 365.25 / dateDis) - 1;
            }

            return annualReturn;
        }
    }

    /**
     * 判断区间是否小于1年
     */
    private boolean lessThanOneYear(String startDate, String endDate) {
        // 先去掉日期的时分秒信息，方便日期计算
        DateTime startDT = DateTime.parse(startDate);
        DateTime endDT = DateTime.parse(endDate);
        startDT = startDT.withMillisOfDay(0);
        endDT = endDT.withMillisOfDay(0);
        // 截止日期往前推1年(不含截止日期当天)
        DateTime oneYearAgo = endDT.minusYears(1).plusDays(1);
        // 开始日期晚于该日期即不满1年
        return oneYearAgo.isBefore(startDT);
    }
}
