package com.velleria.core;

import com.velleria.Series;
import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.core.reta.IndicatorFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import static com.velleria.Series.value;
import static com.velleria.common.pojo.enums.Indicator.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 1: indicators of one security through the CalcService interface.
 * FUND's daily returns are 0.1, -0.1, 0.1; BENCH's 0.05, 0, 0.047619; INDEX's 0.1, 0, 0.1.
 */
class CalcServiceIndicatorTest {

    /**
     * The field is typed as the service interface, while the unqualified CalcService is the class
     * of this package.
     */
    private final com.velleria.fofapi.service.calc.CalcService calcService = CalcService.getInstance();

    private IndicatorCalcPropertyDto calc(IndicatorCalcReqPropertyDto req, List<Indicator> indicators) {
        req.setIndicatorList(indicators);
        return calcService.indicatorCalc(req);
    }

    @Test
    void indicatorsOfFundIndexAndGeometricExcess() {
        IndicatorCalcReqPropertyDto req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        req.setGeoIndicatorList(Arrays.asList(IntervalReturn));
        // 2.52% a year is 0.0001 a trading day
        req.setRiskOfFreeValue(2.52);
        req.setIfAnnualize(true);
        req.setCalcIndexRetIndicatorValue(true);
        // FUND's returns have mean 0.0333333. Their squared deviations sum to 0.0266667, and
        // dividing by 2 gives a variance of 0.0133333 and an sd of 0.1154700.
        IndicatorCalcPropertyDto result = calc(req, Arrays.asList(IntervalReturn, MaxDrawdown, AnnualStdDev, SharpeRatio));

        Map<String, String> fund = result.getSecData().getIndicatorValueMap();
        // 1.089 / 1.0 - 1.
        assertEquals(0.089, value(fund, IntervalReturn), 1e-6);
        // 0.99 / 1.10 - 1
        assertEquals(0.1, value(fund, MaxDrawdown), 1e-6);
        // unbiased sd of the returns 0.1154700 times √252
        assertEquals(1.833030, value(fund, AnnualStdDev), 1e-5);
        // (0.0333333 - 0.0001) * 252 / 1.8330303
        assertEquals(4.568828, value(fund, SharpeRatio), 1e-5);

        Map<String, String> index = result.getIndexData().getIndexIndicatorValueMap().get("INDEX");
        // 2.42 / 2.0 - 1.
        assertEquals(0.21, value(index, IntervalReturn), 1e-6);
        // INDEX never falls below an earlier value.
        assertEquals(0.0, value(index, MaxDrawdown), 1e-6);
        // sd of 0.1, 0, 0.1 is 0.0577350, times √252
        assertEquals(0.916515, value(index, AnnualStdDev), 1e-5);

        // geometric excess NAV ends at 1.089 / 1.1 for the fund and 1.21 / 1.1 for the index
        assertEquals(-0.01, value(result.getSecData().getExtraGeoIndicatorValueMap(), IntervalReturn), 1e-5);
        assertEquals(0.1, value(result.getIndexData().getIndexGeoExtraIndicatorValueMap().get("INDEX"), IntervalReturn), 1e-5);
    }

    @Test
    void eachNavIndicatorIsAnsweredByItsNavFormAndOthersGoThroughReturns() {
        // These are thirteen consecutive calendar dates, 03-01 through 03-13, weekends included.
        String[] dates = new String[13];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = String.format("2024-03-%02d", i + 1);
        }
        // a drawdown from 1.05 to 0.98 that recovers on 2024-03-08
        Supplier<List<DateValue>> navs = () -> Series.navs(dates, 1.0, 1.02, 1.05, 1.01, 0.98, 1.0, 1.03, 1.06, 1.04, 1.07, 1.08, 1.05, 1.09);
        // The supplier builds a fresh list for each call, so no indicator sees a list another one
        // has already used.
        for (Indicator indicator : Indicator.TYPES_NEED_NAV) {
            assertNotNull(IndicatorFactory.getInstance().get(indicator).calc(navs.get()), indicator.name());
        }
        // The peak of 1.05 falling to a trough of 0.98 gives 0.0666667.
        assertEquals(1 - 0.98 / 1.05, IndicatorFactory.getInstance().get(ExcessReturnMaxDrawdown).calc(navs.get()), 1e-12);

        // ExcessReturn is a return indicator
        IndicatorCalcPropertyDto result = calc(Series.request(Series.weekNavs(), TimeRange.FromSetup),
                Arrays.asList(ExcessReturn, MaxDrawdownRecureDate));
        Map<String, String> fund = result.getSecData().getIndicatorValueMap();
        // 1.089 - 1.1, compounded from the daily returns of fund and benchmark
        assertEquals(-0.011, value(fund, ExcessReturn), 1e-6);
        // the drawdown 1.1 -> 0.99 never recovers within the window
        assertTrue(fund.containsKey("MaxDrawdownRecureDate"));
        // The key is present even though its value is null.
        assertNull(fund.get("MaxDrawdownRecureDate"));

        // the excess NAV forms, on a fund that peaks on 01-04 and is back above it on 01-10, against a flat benchmark
        String[] days = {"2024-01-02", "2024-01-03", "2024-01-04", "2024-01-05", "2024-01-08", "2024-01-09", "2024-01-10", "2024-01-11"};
        Map<String, List<DateValue>> recovering = new HashMap<>();
        // Against a flat benchmark, the excess NAV equals the fund's own NAV.
        recovering.put("FUND", Series.navs(days, 1.0, 1.02, 1.05, 1.01, 0.98, 1.0, 1.06, 1.04));
        recovering.put("BENCH", Series.navs(days, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0));
        recovering.put("INDEX", Series.navs(days, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0));
        IndicatorCalcReqPropertyDto req = Series.request(recovering, TimeRange.FromSetup);
        req.setGeoIndicatorList(Arrays.asList(ExcessReturnMaxDrawdownRecureDateExtra));
        result = calc(req, Arrays.asList(ExcessReturnLongestNoNewHighDays, ExcessReturnMaxDrawdownRecureDateExtra));
        fund = result.getSecData().getIndicatorValueMap();
        // six calendar days from the high on 01-04 to the new high on 01-10
        assertEquals(6, value(fund, ExcessReturnLongestNoNewHighDays), 1e-9);
        // The recovery date is read back as the number yyyyMMdd.
        assertEquals(20240110, value(fund, ExcessReturnMaxDrawdownRecureDateExtra), 1e-9);
        assertEquals(20240110, value(result.getSecData().getExtraGeoIndicatorValueMap(), ExcessReturnMaxDrawdownRecureDateExtra), 1e-9);
    }

    @Test
    void benchmarkRelativeIndicatorsLeaveTheReturnRowsAsTheyAre() {
        IndicatorCalcReqPropertyDto req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        req.setRiskOfFreeValue(2.52);
        Map<String, String> fund = calc(req, Arrays.asList(ExcessReturnSharpeRatio, SharpeRatio, Jensen, M2)).getSecData().getIndicatorValueMap();
        // excess returns 0.05, -0.1, 0.052381: (0.000794 - 0.0001) / 0.0872980
        assertEquals(0.007946, value(fund, ExcessReturnSharpeRatio), 1e-5);
        // the fund's own returns, as if asked alone
        assertEquals(0.287809, value(fund, SharpeRatio), 1e-5);
        // beta = cov 0.0032540 / var 0.00079554 = 4.090261; 0.0333333 - 0.0001 - beta * (0.0325397 - 0.0001)
        assertEquals(-0.099453, value(fund, Jensen), 1e-5);
        // the risk-free mean of the three return rows, 0.0001, plus sharpe 0.287809 times the benchmark's sd 0.0282054
        assertEquals(0.008218, value(fund, M2), 1e-6);

        // the excess Calmar ratio compounds the rows: 1.1 * 1.1 * 0.9 over a year of 365 days, and an excess NAV drawdown of 0.1
        List<CompoundRet> rows = Arrays.asList(row("2023-01-01", 0.1, 1.1), row("2023-07-01", 0.1, 1.21), row("2023-12-31", -0.1, 1.089));
        assertEquals((Math.pow(1.089, 365.25 / 365) - 1) / 0.1,
                IndicatorFactory.getInstance().get(ExcessReturnCalmarRatio).calc(rows, Frequency.Daily, false), 1e-9);
    }

    /**
     * With a benchmark return of 0 and an index NAV of 1, the excess of each row is the fund's
     * own.
     */
    private static CompoundRet row(String endDate, double ret, double nav) {
        CompoundRet row = new CompoundRet();
        row.setEndDate(endDate);
        row.setRetOfFund(ret);
        row.setRetOfBmk(0.0);
        row.setFundNav(nav);
        row.setIndexNav(1.0);
        return row;
    }

    @Test
    void geometricReturnIndicatorsWithoutPlainOnes() {
        IndicatorCalcReqPropertyDto req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        req.setGeoIndicatorList(Arrays.asList(ExcessAriIntervalReturn, SharpeRatio));
        // Geometric indicators are filled even though the plain list asks only for MaxDrawdown.
        Map<String, String> geo = calc(req, Arrays.asList(MaxDrawdown)).getSecData().getExtraGeoIndicatorValueMap();
        // excess NAV 0.99 against the benchmark's 1.1
        assertEquals(-0.11, value(geo, ExcessAriIntervalReturn), 1e-6);
        // excess NAV returns 0.047619, -0.1, 0.05 at a risk-free rate of 0: -0.000794 / 0.0859235
        assertEquals(-0.009237, value(geo, SharpeRatio), 1e-5);
    }

    @Test
    void shortSeriesGiveNoValue() {
        // a custom window needs leastRetNum (6) returns for return indicators; FromSetup does not
        IndicatorCalcPropertyDto custom = calc(Series.request(Series.weekNavs(), TimeRange.Custom), Arrays.asList(AnnualStdDev, IntervalReturn));
        assertNull(custom.getSecData().getIndicatorValueMap().get("AnnualStdDev"));
        // IntervalReturn is not held to the leastRetNum count.
        assertEquals(0.089, value(custom.getSecData().getIndicatorValueMap(), IntervalReturn), 1e-6);

        // a window of one point has no return at all
        Map<String, List<DateValue>> navs = new HashMap<>();
        navs.put("FUND", Series.navs(Series.WEEK, 1.0));
        navs.put("BENCH", Series.navs(Series.WEEK, 1.0));
        IndicatorCalcReqPropertyDto req = Series.request(navs, TimeRange.FromSetup);
        // No index is requested, since INDEX is absent from this map.
        req.setIndexIdList(Arrays.asList());
        IndicatorCalcPropertyDto single = calc(req, Arrays.asList(IntervalReturn, AnnualStdDev));
        assertNull(single.getSecData().getIndicatorValueMap().get("IntervalReturn"));
        assertNull(single.getSecData().getIndicatorValueMap().get("AnnualStdDev"));

        // a point without a NAV is passed over at the start, and leaves no return at the end
        List<DateValue> gaps = Series.navs(Series.WEEK, 2.0, 1.0, 1.1, 1.2);
        gaps.get(0).setValue(null);
        // The first point is null, so the series starts from 1.0 and the return is 1.2 / 1.0 - 1.
        assertEquals(0.2, IndicatorFactory.getInstance().get(IntervalReturn).calc(gaps), 1e-12);
        gaps.get(3).setValue(null);
        // A null last point gives no return at all, rather than stopping at 1.1.
        assertNull(IndicatorFactory.getInstance().get(IntervalReturn).calc(gaps));
    }

    @Test
    void annualisationBranches() {
        IndicatorCalcReqPropertyDto req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        req.setRiskOfFreeValue(2.52);
        Map<String, String> plain = calc(req, Arrays.asList(AnnualStdDev, SharpeRatio, ExcessReturn)).getSecData().getIndicatorValueMap();
        // ifAnnualize is not set, so this is the daily sd of 0.1154700 unscaled, and the Sharpe
        // ratio is per day.
        assertEquals(0.115470, value(plain, AnnualStdDev), 1e-5);
        assertEquals(0.287809, value(plain, SharpeRatio), 1e-5);

        req = Series.request(Series.weekNavs(), TimeRange.FromSetup);
        req.setIfAnnualize(true);
        // the excess -0.011 over 4 rows compounds to 0.989^(252/4) - 1
        assertEquals(Math.pow(0.989, 63) - 1, value(calc(req, Arrays.asList(ExcessReturn)).getSecData().getIndicatorValueMap(), ExcessReturn), 1e-5);

        // a year of 365 days is scaled by 365.25 / 365; a span of 8 days counts as one week
        Map<String, List<DateValue>> navs = new HashMap<>();
        // Only FUND is in the map. 2023-01-03 to 2024-01-03 is 365 days, since 2023 is not a leap
        // year.
        navs.put("FUND", Series.navs(new String[]{"2023-01-03", "2024-01-03"}, 1.0, 1.1));
        Map<String, String> year = calc(Series.request(navs, TimeRange.FromSetup), Arrays.asList(AnnualReturn)).getSecData().getIndicatorValueMap();
        assertEquals(Math.pow(1.1, 365.25 / 365) - 1, value(year, AnnualReturn), 1e-6);
        navs.put("FUND", Series.navs(new String[]{"2024-01-02", "2024-01-10"}, 1.0, 1.01));
        Map<String, String> week = calc(Series.request(navs, TimeRange.FromSetup), Arrays.asList(AnnualReturn)).getSecData().getIndicatorValueMap();
        assertEquals(Math.pow(1.01, 52) - 1, value(week, AnnualReturn), 1e-6);

        // a tenfold NAV in one day annualises past the range of a double; one return row spans no days
        navs.put("FUND", Series.navs(new String[]{"2024-01-02", "2024-01-03"}, 1.0, 10.0));
        assertNull(calc(Series.request(navs, TimeRange.FromSetup), Arrays.asList(AnnualReturn)).getSecData().getIndicatorValueMap().get("AnnualReturn"));
        assertNull(IndicatorFactory.getInstance().get(ExcessAnnualAriIntervalReturn).calc(Arrays.asList(row("2024-01-03", -0.1, 0.9)), Frequency.Daily, false));
    }
}
