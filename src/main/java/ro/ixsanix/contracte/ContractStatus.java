/*
 * Contract states coded by ordinal; getByCode throws for out-of-range codes.
 */
package ro.ixsanix.contracte;

public enum ContractStatus {
	WARM, ACTIVE, EXPIRED, CANCELED;

	public int getCode() {
		return ordinal();
	}

	public static ContractStatus getByCode(int code) {
		return values()[code];
	}
}
