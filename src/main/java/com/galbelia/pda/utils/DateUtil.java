/*
 * Computes how many whole days separate a yyyy-MM-dd string from today, ignoring direction.
 */
package com.galbelia.pda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * Milliseconds in one day: 86,400,000.
	 */
	private static long day = (24 * 60 * 60 * 1000);

	/**
	 * 将指定日期与现在比较
	 */
	public static long compareDayToNow(String dateStr) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		Date date2 = null;
		long result = 0;
		try {
			date1 = simpleDateFormat.parse(dateStr);
			// Formatting today and parsing it back truncates it to midnight, so both dates compare
			// at day granularity.
			date2 = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
			result = (date1.getTime() - date2.getTime()) / day;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A date four days earlier gives -4, reported as 4; a parse failure leaves the result at
		// 0.
		return Math.abs(result);
	}

}
