/*
 * Register line "PAY;type;amount", with the amount formatted by AppUtils.
 */
package unnamed;

public final class PaymentLine extends PrintedItem {
	public PaymentLine(String type, double amount) {
		super("PAY", type, AppUtils.formatAmount(amount));
	}
}
