package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.StringJoiner;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.ContractStatus;

public final class StringUtils {

	/**
	 * An SQL list such as "(1,2,3)": a contract gives its id, a status its code, anything else
	 * itself.
	 */
	public static String joinValues(Collection values) {
		StringJoiner sj = new StringJoiner(",", "(", ")");
		for (Object value : values) {
			if (value instanceof Contract)
				value = ((Contract) value).getId();
			else if (value instanceof ContractStatus)
				value = ((ContractStatus) value).getCode();
			sj.add(String.valueOf(value));
		}
		return sj.toString();
	}

	/**
	 * One row per key of labels, "rowKey=label newKey=new oldKey=old", rows joined by "; ". A
	 * value is read through the getter of the key (stop gives getStop); a missing object or
	 * value gives missing.
	 */
	public static String buildDiffs(Object newObj, Object oldObj, String rowKey, String newKey, String oldKey,
			String missing, Map<String, String> labels) {
		StringJoiner rows = new StringJoiner("; ");
		for (Map.Entry<String, String> label : labels.entrySet()) {
			rows.add(rowKey + "=" + label.getValue() + " " + newKey + "=" + property(newObj, label.getKey(), missing)
					+ " " + oldKey + "=" + property(oldObj, label.getKey(), missing));
		}
		return rows.toString();
	}

	private static String property(Object bean, String key, String missing) {
		if (bean == null)
			return missing;
		try {
			Object value = bean.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1)).invoke(bean);
			if (value instanceof Date)
				return DateFormats.SHORT_DATE.format((Date) value);
			return value == null ? missing : String.valueOf(value);
		} catch (ReflectiveOperationException ex) {
			AppLogger.logError(StringUtils.class, ex);
			return missing;
		}
	}
}
