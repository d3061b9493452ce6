package unnamed;

/**
 * One line sent to the register: a command and its fields, joined by ";".
 */
public abstract class PrintedItem {
	private final String text;

	protected PrintedItem(String command, Object... fields) {
		StringBuilder sb = new StringBuilder(command);
		for (Object field : fields) {
			sb.append(';').append(field);
		}
		text = sb.toString();
	}

	@Override
	public String toString() {
		return text;
	}
}
