/*
 * Holds static input checks; correctString rejects null, empty and whitespace-only text.
 */
package ro.deversoft.utils.noarch;

public final class Validators {

	public static boolean correctString(String text) {
		return text != null && !text.isBlank();
	}
}
