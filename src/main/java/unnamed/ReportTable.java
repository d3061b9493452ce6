/*
 * A JTable built on a ReportTableModel passed to its constructor.
 */
package unnamed;

import javax.swing.JTable;

public class ReportTable extends JTable {

	public ReportTable(ReportTableModel model) {
		super(model);
	}
}
