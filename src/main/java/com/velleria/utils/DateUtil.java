/*
 * Static date helpers that turn period symbols into start dates, infer parse patterns from
 * free-form date strings, and shift, format and measure dates held as strings such as yyyy-MM-dd.
 * generateStartDate passes a TimeRange symbol to RangeTime, which resolves it with a
 * DateConvertorImpl, and then hands the result to DateVerifier. Most string helpers parse and
 * shift with SimpleDateFormat and Calendar in the JVM's default time zone. The distance and
 * duration methods instead parse ISO strings with joda-time at a fixed +08:00 offset. The static
 * fields are filled once in the static block, and StringToDate reads charMap and p.
 */
package com.velleria.utils;

import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.TimeRange;
import com.velleria.common.rollrange.date.DateConvertor;
import com.velleria.common.rollrange.date.DateConvertorImpl;
import com.velleria.common.rollrange.date.DateVerifier;
import com.velleria.common.rollrange.date.PeriodPosition;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class DateUtil {
	
	/**
	 * Maps the 1-based capture-group index of p to the SimpleDateFormat letter for that position:
	 * year, month, day, hour, minute, second.
	 */
	public static final Map<Integer, String> charMap = new HashMap<Integer, String>();
	/**
	 * Captures up to six digit runs separated by non-digits; only the first run is required, and
	 * later groups match empty when the input has fewer parts.
	 */
	public static final Pattern p;
	public static Comparator<String> dateCmp;
	
	static {
		charMap.put(1, "y");
		charMap.put(2, "M");
		charMap.put(3, "d");
		charMap.put(4, "H");
		charMap.put(5, "m");
		charMap.put(6, "s");
		p = Pattern.compile("^(\\d+)\\D*(\\d*)\\D*(\\d*)\\D*(\\d*)\\D*(\\d*)\\D*(\\d*)");
		
		// Plain lexicographic order, which agrees with chronological order only for zero-padded
		// strings sharing one format such as yyyy-MM-dd.
		dateCmp = new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		};
	}
	/**
	 * 适应于outdto，基金ret日期
	 * @param endDate
	 * @param timeRange
	 * @param frequency
	 * @return
	 */
	public static String generateStartDate(String endDate, TimeRange timeRange, Frequency frequency){
		
		// A null range and FromSetup both mean there is no start bound, so the caller gets null.
		if(null == timeRange){
			return null;
		}
		if(timeRange == TimeRange.FromSetup){
			return null;
		}
		
		// The range's symbol is resolved relative to endDate; a symbol that does not match
		// RangeTime's format comes back unchanged.
		String dailyStart = DateUtil.RangeTime(timeRange.getFloatDateSymbel(),endDate);
		//对于最近一周的时间，不再做verifyPeriodStart
		if(TimeRange.Last1Week == timeRange){
			return dailyStart;
		}
		// For every other range, the computed day and the series frequency go to DateVerifier,
		// whose result is returned as the start date.
		String verifiedStartDate = DateVerifier.verifyPeriodStart(dailyStart,frequency);
		
		return verifiedStartDate;
	}
	
	/**
	 * dateSymbel格式：
	 * 第1个字符为频度（d/w/m/q/s/y），第2个固定为'a'表示absolute，第3个为+或-，其后为周期数。
	 * @param dateSymbel
	 * 		频度字符，表示相对relDate顺延X个周期，算法需要处理周期的起始日、结束日。
	 * 如果dateSymbel为null或不符合格式，则原样返回dateSymbel
	 * @param relDate
	 * 		 
	 * @return
	 */
	public static String RangeTime(String dateSymbel,String relDate) {
		
		// Whole-string match: a frequency letter, the literal 'a', a sign and digits, e.g. 'wa-2';
		// anything else, including an unsigned count, is returned as is.
		String symbolRegex = "[dwmqsy]a[+-][0-9]+";
		if(null == dateSymbel || !Pattern.matches(symbolRegex,dateSymbel) ){//dateSymbel不符合格式要求，则返回原值
			return dateSymbel;
		}
		//首字符为频度
		Frequency freq = Frequency.getFrequency(String.valueOf(dateSymbel.charAt(0)));
		//获取字符串中带符号的数字部分
		Integer count = Integer.valueOf(dateSymbel.substring(2,dateSymbel.length()));
		// substring(2) keeps the sign, so 'ma-3' gives -3. Daily and weekly shifts stay in their
		// own unit, and so does any zero count; every other frequency is rewritten as months by
		// multiplying count by 12 divided by the frequency's getNum value, using integer division.
		Frequency validFreq = null;
		if(count == 0){
			validFreq = freq;
		}else if(freq == Frequency.Daily || freq == Frequency.Weekly){
			validFreq = freq;
		}else {
			validFreq = Frequency.Monthly;
			int monthPerYear = 12;
			//季度和半年度都是按照3个月或6个月计算
			count = count * (monthPerYear / (int) freq.getNum()); 
		}
		
		// periodStart and periodEnd are the validFreq period boundaries that DateConvertor reports
		// for relDate; below they decide whether relDate already sits on a boundary.
		DateConvertor dc = new DateConvertorImpl();
		String periodEnd = dc.setPeriodLast(relDate, validFreq);
		String periodStart = dc.setPeriodFirst(relDate, validFreq);
		
		String targetDate = null;
		
		// A zero count shifts by nothing, anchored at PeriodFirst. Stepping back from a period end
		// counts the current period as one of the |count| periods, so only count+1 are shifted,
		// anchored at PeriodFirst. Stepping forward from a period start likewise shifts count-1,
		// anchored at PeriodLast.
		if(count == 0){
			targetDate = dc.addPeriod(relDate, count, validFreq, PeriodPosition.PeriodFirst, false);
		}else if(relDate.equals(periodEnd) && count < 0){
			targetDate = dc.addPeriod(relDate, count+1, validFreq, PeriodPosition.PeriodFirst, false);
		}else if( relDate.equals(periodStart) && count > 0){
			targetDate = dc.addPeriod(relDate, count-1, validFreq, PeriodPosition.PeriodLast, false);
		}else {
			// Otherwise the same position is shifted with PeriodFixed, and the next step moves one
			// day back toward relDate.
			targetDate = dc.addPeriod(relDate, count, validFreq, PeriodPosition.PeriodFixed, false);
			// A negative count moves one day forward and a positive count one day back; e.g. if a
			// fixed shift of -1 week lands seven days back, the start becomes six days before
			// relDate.
			targetDate = dc.addPeriod(targetDate, count<0?1:-1, Frequency.Daily, PeriodPosition.PeriodFixed, false);
		}
		
		return targetDate;
	}
	
	
	/**
	 * 按数字分段推断格式并解析日期，13位数字按毫秒时间戳处理
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date StringToDate(String dateString) {
		// Letters become spaces so that a separator such as the ISO 'T' does not end up in the
		// generated pattern as a pattern letter; dateString must not be null.
		dateString = dateString.trim().replaceAll("[a-zA-Z]", " ");
		// Exactly 13 digits, optionally signed, is read as epoch milliseconds rather than as a
		// calendar string.
		if(Pattern.matches("^[-+]?\\d{13}$", dateString)){
			return new Date(Long.parseLong(dateString));
		}
		
		// The pattern is the input with each digit run overwritten by one copy of its charMap
		// letter per digit, so separators stay literal; input shaped as four digits, dash, two
		// digits, dash, two digits becomes yyyy-MM-dd.
		Matcher matcher = p.matcher(dateString);
		StringBuilder sb = new StringBuilder(dateString);
		if( matcher.find(0)){
			int count = matcher.groupCount();
			for(int i=1; i<=count; i++){
				for(Map.Entry<Integer, String> entry : charMap.entrySet()){
					if(entry.getKey() == i){
						// Each replacement has the same length as the group it covers, so the
						// offsets of later groups in sb stay valid; empty groups replace nothing.
						sb.replace(matcher.start(i), matcher.end(i), replaceEachChar(matcher.group(i), entry.getValue()));
					}
				}
			}
		}

		Date date = null;
		try {
			// A ParseException is swallowed, so an unparseable string yields null.
			date = new SimpleDateFormat(sb.toString()).parse(dateString);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Moves date by offnum days, going back when offnum is negative, in the default time zone and
	 * returns the result as yyyy-MM-dd.
	 */
	public static String getAroundDate(Date date,int offnum){
		Calendar numday=Calendar.getInstance();
		numday.setTime(date);
		numday.add(Calendar.DATE, offnum);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String str = format.format(numday.getTime());
		return str;
	}
	
	/**
	 * Emits one copy of replacement for each non-space character of source, so digit-only input
	 * keeps its length and spaces are dropped.
	 */
	public static String replaceEachChar(String source, String replacement){
		StringBuilder sb = new StringBuilder("");
		for(Character ch : source.toCharArray()){
			if(ch != ' '){
				sb.append(replacement);
			}
		}
		return sb.toString();
	}
	/**
	 * An invalid pattern throws from the constructor, but any failure while formatting, such as a
	 * null date, yields an empty string rather than null.
	 */
	public static String DateToString(Date date, String pattern) {
		DateFormat sdf = new SimpleDateFormat(pattern);
		String strDate = "";
		try {
			strDate = sdf.format(date);
		} catch (Exception e) {

		}
		return strDate;
	}
	
	/**
	 * Returns null when strDate does not parse with pattern.
	 */
	public static Date StringToDate(String strDate, String pattern) {
		Date date = null;
		try {
			date = new SimpleDateFormat(pattern).parse(strDate);
		} catch (ParseException e) {

		}
		return date;
	}

	public static Calendar DateToCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Whole days between two ISO date strings, regardless of their order.
	 */
	public static int getDateDistance(String startDate, String endDate) {
		return getDateDistance(startDate, endDate, Frequency.Daily, false);
	}

	/**
	 * When startDate is yyyy-MM, the span runs from the first day of the start month to the last
	 * day of the end month. isRange then adds one day so the end counts as inclusive: the same
	 * month given twice counts 0 months without isRange and 1 with it. The absolute value is
	 * returned.
	 */
	public static int getDateDistance(String startDate, String endDate, Frequency freq, boolean isRange) {
		 
		// 使用joda-time按年、月、周、天分别计算间隔
		DateTime dt1 = new DateTime(startDate, DateTimeZone.forID("+08:00"));
		DateTime dt2 = new DateTime(endDate, DateTimeZone.forID("+08:00"));
		
		// Only startDate's format is checked; endDate is assumed to share it.
		if ("yyyy-MM".equals(getDatePattern(startDate)))
		{
			dt1 = dt1.dayOfMonth().withMinimumValue();
			dt2 = dt2.dayOfMonth().withMaximumValue();
		}
		if (isRange) {
			dt2 = dt2.plusDays(1);
		}
		int distance = -1;
		if (freq == Frequency.Daily) {
			distance = Days.daysBetween(dt1, dt2).getDays();
		}else if (freq == Frequency.Monthly)
		{
			distance = Months.monthsBetween(dt1, dt2).getMonths();
		}else if (freq == Frequency.Annually)
		{
			distance = Years.yearsBetween(dt1, dt2).getYears();
		}else if (freq == Frequency.Weekly)
		{
			distance = Weeks.weeksBetween(dt1, dt2).getWeeks();
		}
		
		return (Math.abs(distance)); 
	}
	
	
	/**
	 * Returns a SimpleDateFormat pattern for the first whole-string match, checked from longest to
	 * shortest, or null if none matches; a six-digit string is reported as yyyy-MM.
	 */
	public static String getDatePattern(String date)
	{
		
		
		String patternYMD = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
		String patternYM = "[0-9]{4}-[0-9]{2}";
		String patternY = "[0-9]{4}";
		String patternWeek = "[0-9]{6}";
		if (Pattern.matches(patternYMD, date))
		{
			return "yyyy-MM-dd";
		}
		else if (Pattern.matches(patternYM, date))
		{
			return "yyyy-MM";
		}
		else if (Pattern.matches(patternY, date))
		{
			return "yyyy";
		}
		else if (Pattern.matches(patternWeek, date))
		{
			return "yyyy-MM";
		}
		
		return null;
	}
	
	/**
	 * Current day as yyyy-MM-dd in the JVM's default time zone.
	 */
	public static String getTodayDate()
	{
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	
	/**
	 * 解析date的日
	 *
	 */
	public static int getDayOfMonth(Date date)
	{
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(date);
		 return cal.get(Calendar.DAY_OF_MONTH); 
	}
	
	/**
	 * 解析date的年
	 * @param date
	 * @return
	 */
	public static int getYear(Date date)
	{
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(date);
		 return cal.get(Calendar.YEAR); 
	}
	
	
	/**
	 * 取得指定年数
	 * @param date
	 * @param amount
	 * @param pattern
	 * @return
	 */
	public static String addYear(String date,int amount,String pattern){
		// A zero amount returns date untouched, so it is neither validated nor reformatted; a
		// parse failure yields null. Calendar clamps the day, so day 29 of February plus one year
		// gives day 28.
		if (amount == 0)
		{
			return date;
		}
		SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		try {
			Date initDate=sdf.parse(date);
			//设置一个日期实例
			Calendar calendar= Calendar.getInstance();
			//设置具体时间 
			calendar.setTime(initDate);
			//将其增加amount年  calendar相应的map值就会改变
			calendar.add(Calendar.YEAR, amount);
			return sdf.format(calendar.getTime());
		} catch (Exception e) {
			//不要返回错误的值！！！
			return null;
		}
	}
	
	/**
	 * 取得指定月数
	 * @param date
	 * @param amount
	 * @param pattern
	 * @return
	 */
	public static String addMonth(String date,int amount,String pattern){
		// Same contract as addYear; Calendar clamps to the last day of the target month, so day 31
		// plus one month lands on day 30 of a 30-day month.
		if (amount == 0)
		{
			return date;
		}
		SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		try {
			Date initDate=sdf.parse(date);
			Calendar calendar= Calendar.getInstance();
			calendar.setTime(initDate);
			calendar.add(Calendar.MONTH, amount);
			return sdf.format(calendar.getTime());
		} catch (Exception e) {
			//不要返回错误的值！！！
			return null;
		}
	}
	
	
	/**
	 * 取得指定天数
	 * @param date
	 * @param amount
	 * @param pattern
	 * @return
	 */
	public static Date addDay(String date,int amount,String pattern){
	
		// Unlike addYear and addMonth, this returns a Date rather than a string, parses even for a
		// zero amount, and yields null when parsing fails.
		SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		try {
			Date initDate=sdf.parse(date);
			Calendar calendar= Calendar.getInstance();
			calendar.setTime(initDate);
			calendar.add(Calendar.DAY_OF_YEAR, amount);
			return calendar.getTime();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Whole days between the dates are divided by 365 and printed with one decimal in the default
	 * locale, e.g. 730 days gives 2.0.
	 */
	public static String getDateDuration(String startDate, String endDate) {
		DateTime dt1 = new DateTime(startDate, DateTimeZone.forID("+08:00"));
		DateTime dt2 = new DateTime(endDate, DateTimeZone.forID("+08:00"));
		
		int distance = Days.daysBetween(dt1, dt2).getDays();
		
		return String.format("%.1f", BigDecimalUtils.divide(new BigDecimal(distance), new BigDecimal(365)).doubleValue());
	}
	
	 /** 得到指定日期的前一天
     * @param dateStr
     * @return
     */
    public static String getPreDate(String dateStr){
    	 // dateStr must parse as yyyy-MM-dd; the result is the previous calendar day in the same
    	 // format.
    	 Date date = StringToDate(dateStr,"yyyy-MM-dd");
    	 Calendar calendar = Calendar.getInstance();
    	 //设置转换前的时间
    	 calendar.setTime(date); 
    	 
    	 calendar.add(Calendar.DATE,-1);//把日期往前移动一天
    	 
    	 date=calendar.getTime(); //这个时间就是日期往前推一天的结果
    	 String preDateStr = DateToString(date,"yyyy-MM-dd");
		 return preDateStr;
	}
    

    /** 得到本月指定日期
     * @param dateStr
     * @param n
     * @return
     */
    public static String getThisMonthNumDate(String dateStr,Integer n){
    	// Calendar is lenient by default, so an n beyond the month's length rolls into the next
    	// month, and n = 0 gives the last day of the previous month.
    	Date date = StringToDate(dateStr,"yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);  
		cal.set(Calendar.DAY_OF_MONTH,n);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		date = cal.getTime();

		return DateToString(date,"yyyy-MM-dd");
    }

    /** 得到上个月的对应日期
     * @param dateStr
     * @return
     */
    public static String getBeforeMonth(String dateStr){
    	// Calendar clamps the day, so day 31 in a month whose previous month has 30 days gives day
    	// 30.
    	Date date = StringToDate(dateStr,"yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
    	cal.setTime(date);      
		cal.add(Calendar.MONTH, -1); 
		date=cal.getTime(); 
    	
    	return DateToString(date,"yyyy-MM-dd");
    }
    
    /** 得到本期周期内最后日期
     * @param dateStr
     * @return
     */
    public static String getThisMonthEndDate(String dateStr){
    	Date date = StringToDate(dateStr,"yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();

		cal.setTime(date);  
		// getActualMaximum gives 28 to 31 depending on the month and on leap years.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH)); 
		date=cal.getTime(); 
		return DateToString(date,"yyyy-MM-dd");
    }
    
    /** 得到下个月的对应日期
     * @param dateStr
     * @return
     */
    public static String getLaterMonth(String dateStr){
    	Date date = StringToDate(dateStr,"yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
  	
    	cal.setTime(date);      
		// Same clamping as getBeforeMonth, but one month forward.
		cal.add(Calendar.MONTH, 1); 
		date=cal.getTime(); 
    	
    	return DateToString(date,"yyyy-MM-dd");
    }

    
    /** 得到本期周期内第一个日期
     * @param dateStr
     * @return
     */
    public static String getThisMonthFirstDate(String dateStr){
    	Date date = StringToDate(dateStr,"yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();

		cal.setTime(date);  
		cal.set(Calendar.DAY_OF_MONTH, 1); 
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		date=cal.getTime(); 
		return DateToString(date,"yyyy-MM-dd");
    }
    
	/**
	 * latestDate must be yyyy-MM. The result counts months from year zero as year*12 plus the
	 * zero-based month, e.g. year 2000 month 3 gives 24002, so consecutive months differ by one
	 * and the difference of two values is their distance in months.
	 */
	public static int toMonthNumber(String latestDate) {
		// 将年月转换为月份序号
		Date date = StringToDate(latestDate,"yyyy-MM");
		Calendar cal = Calendar.getInstance();
    	cal.setTime(date);      
    	int year = cal.get(Calendar.YEAR);
    	int month =	cal.get(Calendar.MONTH) + 1;
		return year*12 + month - 1;
	}

}
