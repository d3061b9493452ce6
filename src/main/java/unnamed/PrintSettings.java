/*
 * An immutable holder for the number of copies to print.
 */
package unnamed;

public final class PrintSettings {
	public final int copies;

	public PrintSettings(int copies) {
		this.copies = copies;
	}
}
