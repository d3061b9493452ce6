/*
 * A table model over a Vector of Contract rows; the ContractRowRenderer computes each cell on
 * demand.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ro.ixsanix.contracte.Contract;

/**
 * The report's rows, one contract each, shown through the row renderer.
 */
public final class ReportTableModel extends AbstractTableModel {
	private final String[] columns;
	/**
	 * Column classes, one per column name, used by the table to pick cell renderers and editors;
	 * the array needs at least as many entries as columns.
	 */
	private final Class[] types;
	final ContractRowRenderer renderer;
	private Vector data = new Vector();

	public ReportTableModel(String[] columns, Class[] types, ContractRowRenderer renderer) {
		this.columns = columns;
		this.types = types;
		this.renderer = renderer;
	}

	public void setData(Vector data) {
		// The vector is kept as given, not copied, and the event makes the table reread every row.
		this.data = data;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String getColumnName(int column) {
		return columns[column];
	}

	@Override
	public Class getColumnClass(int column) {
		return types[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Each row must be a Contract, or the cast fails when the cell is read.
		return renderer.getValue((Contract) data.get(row), column);
	}
}
