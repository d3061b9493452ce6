/*
 * The register command that asks for a subtotal, sent as plain "SUBTOTAL".
 */
package unnamed;

public final class SubtotalLine extends PrintedItem {
	public SubtotalLine() {
		super("SUBTOTAL");
	}
}
