package unnamed;

/**
 * A discount or surcharge in percent, on the sale line before it or, with subtotal set, on the
 * subtotal; or, with an amount alone, cash put into the register.
 */
public final class AdjustmentLine extends PrintedItem {
	public AdjustmentLine(boolean subtotal, double percent, String label, boolean surcharge) {
		super(surcharge ? "SURCHARGE" : "DISCOUNT", subtotal ? "SUBTOTAL" : "ITEM", label,
				AppUtils.formatAmount(percent) + "%");
	}

	public AdjustmentLine(double amount) {
		super("DEPOSIT", AppUtils.formatAmount(amount));
	}
}
