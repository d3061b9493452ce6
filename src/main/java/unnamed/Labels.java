/*
 * Constant display texts, each field holding its own label.
 */
package unnamed;

public final class Labels {
	public static final String status = "Status";
	public static final String majorare = "Majorare";
	public static final String discount = "Discount";
}
