/*
 * A mutable invoice line for one client and product, with the periods it covers and the warnings
 * collected for display.
 */
package unnamed;

import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.utils.Client;

public final class InvoiceLine {
	public Client client;
	public Product product;
	public String description;
	public double quantity;
	public double unitPrice;
	public Vector<InvoicePeriod> periods;
	public final Vector<String> warnings = new Vector<>();
}
