/*
 * A payment's type, name and amount, held as mutable fields.
 */
package unnamed;

public final class PaymentEntry {
	public String type;
	public String name;
	public double amount;

	public PaymentEntry(String type, String name, double amount) {
		this.type = type;
		this.name = name;
		this.amount = amount;
	}
}
