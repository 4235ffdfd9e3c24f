package com.renvaren.base.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversions between epoch milliseconds, epoch seconds held in int, and formatted strings. A null
 * format means defaultDateFormat.
 */
public class MyTime {
	public static final String defaultDateFormat = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 距现在12小时内返回相对时间（刚刚、分钟前、小时前），否则按格式输出日期
	 * 
	 * @param sqlformat
	 *            "yyyy-MM-dd HH:mm:ss"
	 * @param sqltime
	 *            数据库内数值:【例如：1331540563442】
	 * @return
	 */
	public static String getLongToDateAndDistanceNow(String sqlformat,
			long sqltime) {
		String date = "";
		long nowTime = System.currentTimeMillis();
		long temptime = nowTime - sqltime;
		// 43200000 ms is 12 hours. A time in the future gives a negative difference and so shows
		// "刚刚".
		if (temptime < 43200000) {
			if (temptime < 60000)
				date = "刚刚";
			else if (temptime < (60 * 60 * 1000))// 如果小于1小时
				date = (temptime / (60 * 1000)) + "分钟前";
			else
				// 如果大于1小时->12小时
				date = (temptime / (60 * 60 * 1000)) + "小时前";
		} else
			date = new SimpleDateFormat(
					(sqlformat == null) ? "yyyy-MM-dd HH:mm:ss" : sqlformat)
					.format(new Date(sqltime));
		return date;
	}

	/**
	 * 
	 * @param date
	 *            数据库内数值:【例如：1331540563442】
	 * @return
	 */
	public static String getLongToDateAndDistanceNow(long date) {
		return getLongToDateAndDistanceNow(null, date);
	}

	/**
	 * 
	 * @param format
	 *            "yyyy-MM-dd HH:mm:ss"
	 * @param date
	 *            秒数
	 * @return
	 */
	public static String getIntToDateAndDistanceNow(String format, int date) {
		// Casting to long before multiplying by 1000 avoids int overflow for any second count.
		return getLongToDateAndDistanceNow(format, (long) date * 1000);
	}

	/**
	 * 
	 * @param date
	 *            秒数
	 * @return
	 */
	public static String getIntToDateAndDistanceNow(int date) {
		return getLongToDateAndDistanceNow(null, (long) date * 1000);
	}

	/**
	 * @param format
	 * @param date
	 * @return
	 */
	public static String getLongToDate(String format, long date) {
		return new SimpleDateFormat((format == null) ? "yyyy-MM-dd HH:mm:ss"
				: format).format(new Date(date));
	}

	/**
	 * 
	 * @param date
	 * @return
	 */
	public static String getLongToDate(long date) {
		return getLongToDate(null, date);
	}

	/**
	 * Mysql为10位秒数
	 * 
	 * @param format
	 * @param date
	 * @return
	 */
	public static String getIntToDate(String format, int date) {
		return getLongToDate(format, (long) date * 1000);
	}

	/**
	 * 
	 * @param date
	 *            秒数
	 * @return
	 */
	public static String getIntToDate(int date) {
		return getLongToDate(null, (long) date * 1000);
	}

	/**
	 * 把日期字符串解析为毫秒数，失败时返回当前时间
	 * 
	 * @param format
	 *            (日期格式)
	 * @param date
	 *            (传入的时间)
	 * @return
	 */
	public static long getDateToLong(String format, String date) {
		try {
			return new SimpleDateFormat((format == null) ? "yyyy-MM-dd HH:mm:ss"
					: format).parse(date).getTime();
		} catch (Exception e) {
			// A parse failure returns the current time, so callers cannot tell bad input from
			// "now".
			return System.currentTimeMillis();
		}
	}

	/**
	 * 按默认格式把日期字符串解析为毫秒数
	 * 
	 * @param date
	 * @return
	 */
	public static long getDateToLong(String date) {
		return getDateToLong(null, date);
	}

	/**
	 * 把日期字符串解析为秒数
	 * 
	 * @param format
	 *            (日期格式)
	 * @param date
	 *            (传入的时间)
	 * @return
	 */
	public static int getDateToInt(String format, String date) {
		// Seconds are truncated toward zero and narrowed to int.
		return (int) (getDateToLong(format, date) / 1000);
	}

	/**
	 * 按默认格式把日期字符串解析为秒数
	 * 
	 * @param date
	 * @return
	 */
	public static int getDateToInt(String date) {
		return getDateToInt(null, date);
	}

	/**
	 * @param file
	 * @param format
	 * @return
	 */
	public static String getFileTimeByLastModified(File file, String format) {
		return getLongToDate(format, file.lastModified());
	}

	/**
	 * @param file
	 * @return
	 */
	public static String getFileTimeByLastModified(File file) {
		return getLongToDate(null, file.lastModified());
	}

	/**
	 * 按指定格式获取当前时间
	 * 
	 * @param format
	 * @return
	 */
	public static String getFormatNowTime(String format) {
		return getLongToDate(format, System.currentTimeMillis());// 1331616214618
	}

	/**
	 * 获取当前时间根据默认格式化输出
	 * 
	 * @return
	 */
	public static String getFormatNowTime() {
		return getFormatNowTime(null);
	}

	/**
	 * 取当前的一天
	 * 
	 * @return
	 */
	public static long getNowDayTime() {
		long time = System.currentTimeMillis();
		return getNowDayTime(time);
	}

	/**
	 * 取指定的当前的一天。自动多少时分秒都为0
	 * 
	 * @param time
	 * @return
	 */
	public static long getNowDayTime(long time) {
		String format = "yyyy-MM-dd";
		// Formatting to "yyyy-MM-dd" and parsing back drops the time of day, giving local midnight
		// of that day.
		return getDateToLong(format, getLongToDate(format, time));
	}

	/**
	 * 当天零点的秒数
	 * 
	 * @return
	 */
	public static int getMysqlNowDayTime() {
		return (int) (getNowDayTime() / 1000);
	}

	/**
	 * 当前时间的秒数
	 * 
	 * @return
	 */
	public static int getMysqlIntTime() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * 当前时间的秒数
	 * 
	 * @return
	 */
	public static String getMysqlIntTime2() {
		return "" + System.currentTimeMillis() / 1000;
	}

	private static int lastIntPrimaryKey;

	/**
	 * 截取当前毫秒时间字符串的第[2,11)位，用来做主键
	 * 
	 * @return
	 */
	public static int getMysqlIntToPrimaryKey() {
		// Characters [2,11) of the millisecond string are 9 digits, which always fit in an int.
		// This needs the string to be at least 11 characters long. A value not above the
		// previous one is replaced by the previous one plus one.
		int key = Integer.parseInt((System.currentTimeMillis() + "").substring(2,
				11));
		synchronized (MyTime.class) {
			if (key <= lastIntPrimaryKey)
				key = lastIntPrimaryKey + 1;
			lastIntPrimaryKey = key;
		}
		return key;
	}

	/**
	 * 截取当前毫秒时间字符串的第[2,11)位，用来做主键
	 * 
	 * @return
	 */
	public static String getMysqlIntToPrimaryKey2() {
		return "" + getMysqlIntToPrimaryKey();
	}

	/**
	 * 当前毫秒时间，用来做主键
	 * 
	 * @return
	 */
	public static long getMysqlLongToPrimaryKey() {
		return System.currentTimeMillis();
	}

	/**
	 * 当前毫秒时间，用来做主键
	 * 
	 * @return
	 */
	public static String getMysqlLongToPrimaryKey2() {
		return "" + System.currentTimeMillis();
	}

	/**
	 * 根据出生年份计算年龄，不在[0,300)内时返回0
	 * 
	 * @param y
	 * @return
	 */
	public static int getAgeByYear(int y) {
		// Date.getYear() counts from 1900, so 1900 is added to get the calendar year.
		int age = new Date().getYear() + 1900 - y;
		return (age < 0 || age >= 300) ? 0 : age;
	}

	/**
	 * 根据出生年份计算年龄，解析失败时返回0
	 * 
	 * @param y
	 * @return
	 */
	public static int getAgeByYear(String y) {
		try {
			return getAgeByYear(Integer.parseInt(y));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 根据年龄计算出生年份
	 * 
	 * @param a
	 * @return
	 */
	public static int getYearByAge(int a) {
		return new Date().getYear() + 1900 - a;
	}

	/**
	 * 根据年龄计算出生年份，解析失败时返回0
	 * 
	 * @param a
	 * @return
	 */
	public static int getYearByAge(String a) {
		try {
			return getYearByAge(Integer.parseInt(a));
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isLeapYear(int y) {
		// Gregorian rule: 2000 is a leap year, 1900 is not.
		return y % 4 == 0 && y % 100 != 0 || y % 400 == 0;
	}

	/**
	 * 是否是闰年
	 * 
	 * @return
	 */
	public static boolean isLeapYearNow() {
		int y = NumberUtils.getIntFromString(MyTime.getFormatNowTime("yyyy"));
		return isLeapYear(y);
	}

	/**
	 * 只算年、月、日的差，不算时分秒
	 * 
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static int[] formatTimeInterval(long time1, long time2) {
		// The two times are ordered so the year and month difference is never negative.
		if (time1 > time2) {
			long temp = time1;
			time1 = time2;
			time2 = temp;
		}
		String format1 = "yyyy";
		String format2 = "MM";
		String format3 = "dd";
		String year1 = getLongToDate(format1, time1);
		String year2 = getLongToDate(format1, time2);
		String month1 = getLongToDate(format2, time1);
		String month2 = getLongToDate(format2, time2);
		String day1 = getLongToDate(format3, time1);
		String day2 = getLongToDate(format3, time2);

		int y1 = NumberUtils.getIntFromString(year1);
		int y2 = NumberUtils.getIntFromString(year2);
		int y = 0;

		int M1 = NumberUtils.getIntFromString(month1);
		int M2 = NumberUtils.getIntFromString(month2);
		int M = 0;

		int d1 = NumberUtils.getIntFromString(day1);
		int d2 = NumberUtils.getIntFromString(day2);
		int d = 0;

		y += (y2 - y1);
		// The month borrows from the year, and the day from the month before time2's (at least
		// time1's day long). From Jan 31 to Feb 1 of the same year it gives {0, 0, 1}.
		if (M1 > M2) {
			y--;
			M += (12 - M1 + M2);
		} else
			M += (M2 - M1);

		if (d1 > d2) {
			Calendar before = Calendar.getInstance();
			before.setTimeInMillis(time2);
			before.add(Calendar.MONTH, -1);
			M--;
			d += (Math.max(before.getActualMaximum(Calendar.DAY_OF_MONTH), d1) - d1 + d2);
		} else
			d += (d2 - d1);
		if (M < 0) {
			y--;
			M += 12;
		}

		return new int[] { y, M, d };
	}

	/**
	 * 单位依次为 ms s min 小时，日，月，年
	 * 
	 * @param time1
	 * @param time2
	 * @param isUseRemainder
	 *            是否附带下一级单位的余数
	 * @param nominType
	 *            替换默认单位名称
	 * @return
	 */
	public static String formatTimeInterval(long time1, long time2,
			boolean isUseRemainder, String[] nominType) {
		String[] temp = new String[] { "ms", "s", "min", "hour", "day",
				"month", "year" };
		// Replacement names override the defaults in order. Extra entries are ignored.
		if (nominType != null)
			for (int i = 0; i < nominType.length; i++) {
				if (i < temp.length)
					temp[i] = nominType[i];
				else
					break;
			}
		long time = 0;
		if (time2 > time1)
			time = time2 - time1;
		else
			time = time1 - time2;

		// Picks the largest unit that is non-zero, using 30-day months and 12-month years.
		// 90061000 ms with remainder on gives "1day1hour".
		long second = time / 1000;
		if (second == 0)
			return "" + time + temp[0];

		long minute = second / 60;
		if (minute == 0)
			return "" + second + temp[1];
		long hour = minute / 60;
		if (hour == 0)
			return "" + minute + temp[2] + (isUseRemainder && second % 60 != 0 ? (second % 60) + temp[1]
					: "");
		long day = hour / 24;
		if (day == 0)
			return "" + hour + temp[3] + (isUseRemainder && minute % 60 != 0 ? (minute % 60) + temp[2]
					: "");

		long month = day / 30;
		if (month == 0)
			return "" + day + temp[4] + (isUseRemainder && hour % 24 != 0 ? (hour % 24) + temp[3]
					: "");
		long year = month / 12;
		if (year == 0)
			return "" + month + temp[5] + (isUseRemainder && day % 30 != 0 ? (day % 30) + temp[4]
					: "");
		return "" + year + temp[6] + (isUseRemainder && month % 12 != 0 ? (month % 12) + temp[5]
				: "");
	}
}
