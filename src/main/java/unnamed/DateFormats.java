package unnamed;

import java.text.SimpleDateFormat;

public final class DateFormats {
	public static final SimpleDateFormat SHORT_DATE = new SimpleDateFormat("dd.MM.yyyy");
	public static final SimpleDateFormat REGISTRY_DATE = new SimpleDateFormat("dd.MM.yyyy");
	public static final SimpleDateFormat REG_DATE = new SimpleDateFormat("dd.MM.yyyy");
	/** The invoice day rule is a date whose day of month is the invoice day. */
	public static final SimpleDateFormat DAY_RULE = new SimpleDateFormat("dd.MM.yyyy");
}
