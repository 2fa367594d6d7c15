/*
 * Builds one request holding three seven-point net value series keyed by id (FUND, BENCH, INDEX)
 * on the shared DATES, and sends it through the calculation service twice: once for indicator
 * values and once for trend series. The printed maps come from the result objects each call
 * returns. request() builds a new object for each run, so the indicator lists set for the first
 * call are not present on the trend request. Every series has one value per date, so all three
 * line up day by day.
 */
import com.velleria.common.pojo.dto.DateValue;
import com.velleria.common.pojo.dto.calc.IndicatorCalcPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcReqPropertyDto;
import com.velleria.common.pojo.dto.calc.IndicatorCalcTimeRangeDto;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.Indicator;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.pojo.enums.TrendType;
import com.velleria.fofapi.service.calc.CalcService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Example caller: indicators and a trend for one fund against a benchmark and an index.
 * Run with: mvn -q compile exec:exec
 */
public class CalcExample {

    /**
     * Every series uses these trading days in order; navs can take at most this many values, and a
     * longer argument list throws ArrayIndexOutOfBoundsException at DATES[i].
     */
    static final String[] DATES = {"2024-01-02", "2024-01-03", "2024-01-04", "2024-01-05", "2024-01-08", "2024-01-09", "2024-01-10"};

    static List<DateValue> navs(double... values) {
        List<DateValue> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            DateValue dv = new DateValue(DATES[i], values[i]);
            dv.setIsvalid(1);
            list.add(dv);
        }
        return list;
    }

    static IndicatorCalcReqPropertyDto request() {
        Map<String, List<DateValue>> allNavMap = new HashMap<>();
        allNavMap.put("FUND", navs(1.00, 1.02, 0.99, 1.03, 1.05, 1.01, 1.06));
        allNavMap.put("BENCH", navs(100, 101, 100, 102, 103, 102, 104));
        allNavMap.put("INDEX", navs(10, 10.1, 10.2, 10.1, 10.3, 10.4, 10.5));
        IndicatorCalcTimeRangeDto timeRange = new IndicatorCalcTimeRangeDto();
        timeRange.setStartDate(DATES[0]);
        timeRange.setEndDate(DATES[DATES.length - 1]);
        // The window runs from the first to the last entry of DATES, so it spans all seven points
        // of each series.
        timeRange.setTimeRange(TimeRange.FromSetup);
        IndicatorCalcReqPropertyDto req = new IndicatorCalcReqPropertyDto();
        req.setSecId("FUND");
        req.setBenchmarkId("BENCH");
        // INDEX is passed apart from the benchmark; its values are read back through getIndexData
        // rather than getBenchmarkData.
        req.setIndexIdList(Arrays.asList("INDEX"));
        req.setAllNavMap(allNavMap);
        req.setIndicatorCalcTimeRangeDto(timeRange);
        req.setFrequency(Frequency.Daily);
        req.setDefaultFrequency(Frequency.Daily);
        req.setRiskOfFreeValue(1.5);
        req.setIfAnnualize(true);
        return req;
    }

    public static void main(String[] args) {
        // The fully qualified name is needed because the simple name CalcService already refers to
        // the imported interface type of the variable.
        CalcService calcService = com.velleria.core.CalcService.getInstance();

        IndicatorCalcReqPropertyDto req = request();
        req.setIndicatorList(Arrays.asList(Indicator.IntervalReturn, Indicator.MaxDrawdown, Indicator.AnnualStdDev, Indicator.SharpeRatio));
        // IntervalReturn appears in both lists; its geometric-excess value is what the "fund
        // excess" line prints from getExtraGeoIndicatorValueMap.
        req.setGeoIndicatorList(Arrays.asList(Indicator.IntervalReturn));
        IndicatorCalcPropertyDto result = calcService.indicatorCalc(req);
        System.out.println("fund:          " + result.getSecData().getIndicatorValueMap());
        System.out.println("fund excess:   " + result.getSecData().getExtraGeoIndicatorValueMap());
        System.out.println("index:         " + result.getIndexData().getIndexIndicatorValueMap());

        // A new request is built here rather than reusing req, so the indicator and geo-indicator
        // lists set above do not travel with the trend call.
        IndicatorCalcReqPropertyDto trendReq = request();
        trendReq.setTrendTypeList(Arrays.asList(TrendType.Nav, TrendType.DrawdownTrend));
        // Built from the string "100" so the BigDecimal holds exactly 100 with no binary rounding.
        trendReq.setInitValue(new BigDecimal("100"));
        IndicatorCalcPropertyDto trend = calcService.getTrend(trendReq);
        System.out.println("dates:         " + trend.getDateList());
        System.out.println("fund trend:    " + trend.getSecData().getTrendValueMap());
        System.out.println("bench trend:   " + trend.getBenchmarkData().getBenchmarkTrendValueMap());
    }
}
