package ro.ixsanix.docgen;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields that a template reads as ${Source.field}; a field not set reads as "".
 */
public class DocGenDataSource {
	protected final Map<String, String> fields = new HashMap<>();

	public String get(String field) {
		return fields.getOrDefault(field, "");
	}

	protected void put(String field, Object value) {
		fields.put(field, value == null ? "" : String.valueOf(value));
	}
}
