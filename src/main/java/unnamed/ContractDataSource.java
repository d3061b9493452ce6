/*
 * Fills a contract's template fields; objects become their toString text, so produs is the product
 * name.
 */
package unnamed;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.docgen.DocGenDataSource;

final class ContractDataSource extends DocGenDataSource {

	ContractDataSource(Contract contract) {
		if (contract == null)
			return;
		put("numar", contract.getNumarContract());
		put("tip", contract.getTipContract());
		put("produs", contract.getInvoicedProduct());
		put("cantitate", contract.getQty());
		// Two decimals, so a price of 2.5 reads 2.50, while cantitate keeps Java's form, 2.0 for
		// 2.
		put("pret", AppUtils.formatAmount(contract.getPpu()));
		put("valuta", contract.getValuta());
		put("start", DateFormats.SHORT_DATE.format(contract.getStart()));
		put("stop", DateFormats.SHORT_DATE.format(contract.getStop()));
		put("zi_facturare", contract.getZiFacturare());
	}
}
