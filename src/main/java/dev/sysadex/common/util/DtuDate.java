/*
 * Static date helpers: a Japanese weekday label for a Calendar, and formatting and parsing through
 * SimpleDateFormat with Locale.US. Both formatting helpers swallow exceptions and return a fixed
 * fallback, "0" for formatting and null for parsing.
 */
package dev.sysadex.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日付・時刻のUtilクラス。
 */
public class DtuDate {
	/**
	 * 日本で使用する曜日を返す
	 * @param cal Calender
	 * @return 曜日(日)～(土)
	 */
	public static String getJpWeek(Calendar cal) {
		String week = null;
		// week stays null only if DAY_OF_WEEK yields a value outside SUNDAY to SATURDAY.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			week = "（日）";
			break;
		case Calendar.MONDAY:
			week = "（月）";
			break;
		case Calendar.TUESDAY:
			week = "（火）";
			break;
		case Calendar.WEDNESDAY:
			week = "（水）";
			break;
		case Calendar.THURSDAY:
			week = "（木）";
			break;
		case Calendar.FRIDAY:
			week = "（金）";
			break;
		case Calendar.SATURDAY:
			week = "（土）";
			break;
		}
		return week;
	}

	/**
	 * 日付を指定のフォーマットで取得
	 * @param format SimpleDateFormatの形式で指定。
	 * @param date データ化する日時。nullの場合はシステム日時を使用。
	 * @return フォーマット済みの日時(使用しているフォーマットが間違っている場合は、"0"を返す)
	 */
	public static String getDate(String format, Date date) {
		String dateString = "0";
		try {
			if (date == null) {
				date = new Date();
			}
			// Locale.US keeps digits and month or day names independent of the device locale; an
			// invalid pattern throws IllegalArgumentException here, leaving "0".
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
			dateString = sdf.format(date);
		} catch (Exception e) {
			// 例外はこのクラスで処理しない。
		}
		return dateString;
	}

	/**
	 * 日付文字列からDateを返す
	 * @param format SimpleDateFormatの形式で指定。
	 * @param dateTimeString フォーマットに沿った時刻の文字列
	 * @return Date。文字列がフォーマットと不一致の場合はnull
	 */
	public static Date parseDate(String format, String dateTimeString) {
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
			// parse reads from the start of the string; an unparsable start throws ParseException
			// and null is returned.
			date = sdf.parse(dateTimeString);
		} catch (Exception e) {
			// 例外はこのクラスで処理しないが、nullを返すようにする。
		}
		return date;
	}

}
