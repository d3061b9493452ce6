/*
 * The register command that opens a receipt, sent as plain "OPEN".
 */
package unnamed;

public final class OpenReceiptCommand extends PrintedItem {
	public OpenReceiptCommand() {
		super("OPEN");
	}
}
