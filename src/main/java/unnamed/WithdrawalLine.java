/*
 * Printed item labelled WITHDRAW whose value is the amount formatted by AppUtils.formatAmount.
 */
package unnamed;

public final class WithdrawalLine extends PrintedItem {
	public WithdrawalLine(double amount) {
		super("WITHDRAW", AppUtils.formatAmount(amount));
	}
}
