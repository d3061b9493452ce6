/*
 * A sold product line, with the unit price before and after the per-unit discount.
 */
package unnamed;

public final class SoldItem {
	public String product;
	public double quantity;
	public double ppuOriginal;
	public double discountUnitar;
	public double ppuDupaDiscount;
	public String departament;
	public String codTva;

	public SoldItem(String product, double quantity, double ppuOriginal, double discountUnitar, String departament,
			String codTva) {
		this.product = product;
		this.quantity = quantity;
		this.ppuOriginal = ppuOriginal;
		this.discountUnitar = discountUnitar;
		// Computed only here: 10.00 with a 1.50 discount gives 8.50, and later changes to either
		// field do not update it.
		this.ppuDupaDiscount = ppuOriginal - discountUnitar;
		this.departament = departament;
		this.codTva = codTva;
	}
}
