/*
 * Turns a contract into the text of report columns 0 to 5; any other index falls to the product
 * label, empty when no product is set.
 */
package unnamed;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.gui.ContracteReport;

public final class ContractRowRenderer {

	public ContractRowRenderer(ContracteReport report) {
	}

	public String getValue(Contract c, int column) {
		switch (column) {
		case 0:
			// A null client shows as the text null.
			return String.valueOf(c.getClient());
		case 1:
			return String.valueOf(c.getTipContract());
		case 2:
			return ContracteReport.contractLabel(c);
		case 3:
			return String.valueOf(c.getStatus());
		case 4:
			return DateFormats.SHORT_DATE.format(c.getStop());
		case 5:
			return c.getLastInvoicedPeriod();
		default:
			return c.getInvoicedProduct() == null ? "" : ContracteReport.productLabel(c);
		}
	}
}
