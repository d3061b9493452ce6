/*
 * Shifts a date by a number of days or months through a Calendar in the default time zone,
 * returning a new Date.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

	public static Date addDays(Date date, int days) {
		return add(date, Calendar.DAY_OF_MONTH, days);
	}

	public static Date addMonths(Date date, int months) {
		return add(date, Calendar.MONTH, months);
	}

	private static Date add(Date date, int field, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Month overflow is clamped, so 31 January plus one month gives the last day of February.
		cal.add(field, amount);
		return cal.getTime();
	}
}
