/*
 * Holds one receipt for AclasWorker: sale lines, then payment lines, plus the target it passes to
 * PrinterErrorDialog.
 */
package unnamed;

import java.util.Vector;

public final class AclasReceipt {
	public int target;
	public Vector<PrintedItem> lines = new Vector<>();
	public Vector<PaymentLine> payment = new Vector<>();
	public CashDefault cashDefault;

	public AclasReceipt() {
	}

	public AclasReceipt(int target) {
		this.target = target;
	}

	/**
	 * A null item (no discount) adds nothing.
	 */
	public void add(PrintedItem item) {
		if (item != null) {
			lines.add(item);
		}
	}
}
