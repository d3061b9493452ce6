package ro.ixsanix.contracte;

/**
 * The code stored in contracte.contract_type is the ordinal; luniFacturare is the billing period
 * in months.
 */
public enum TipContract {
	CONDITII_GENERALE(0), NON_RECURENT(0), LISTA_PRETURI_ANUAL(12), LUNAR(1), TRIMESTRIAL(3), ANUAL(12);

	public final int luniFacturare;

	TipContract(int luniFacturare) {
		this.luniFacturare = luniFacturare;
	}

	public int getCode() {
		return ordinal();
	}

	public static TipContract getByCode(int code) {
		return values()[code];
	}
}
