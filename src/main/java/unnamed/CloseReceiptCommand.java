/*
 * Builds a PrintedItem from the single token CLOSE.
 */
package unnamed;

public final class CloseReceiptCommand extends PrintedItem {
	public CloseReceiptCommand() {
		super("CLOSE");
	}
}
