/*
 * One billed interval of a contract, with its invoice id and invoice type.
 */
package unnamed;

import java.util.Date;

import ro.ixsanix.contracte.TipInvoice;

public final class InvoicePeriod {
	public int contractId;
	public int invoiceId;
	public TipInvoice invoiceType;
	public Date start;
	public Date end;
}
