/*
 * Invoice kinds coded by ordinal; getByCode throws for out-of-range codes.
 */
package ro.ixsanix.contracte;

public enum TipInvoice {
	FACTURA, PROFORMA;

	public int getCode() {
		return ordinal();
	}

	public static TipInvoice getByCode(int code) {
		return values()[code];
	}
}
