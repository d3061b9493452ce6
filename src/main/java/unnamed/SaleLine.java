/*
 * Register line "SALE;name;code;price;qty;departament", with the quantity always given to three
 * decimals, so 2 becomes 2.000.
 */
package unnamed;

import java.util.Locale;

public final class SaleLine extends PrintedItem {
	public SaleLine(double ppu, double qty, String name, String code, String departament) {
		super("SALE", name, code, AppUtils.formatAmount(ppu), String.format(Locale.ROOT, "%.3f", qty), departament);
	}
}
