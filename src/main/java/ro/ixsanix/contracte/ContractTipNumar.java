/*
 * Contract numbering modes coded by ordinal; getByCode throws for out-of-range codes.
 */
package ro.ixsanix.contracte;

public enum ContractTipNumar {
	REGISTRU, MANUAL;

	public int getCode() {
		return ordinal();
	}

	public static ContractTipNumar getByCode(int code) {
		return values()[code];
	}
}
