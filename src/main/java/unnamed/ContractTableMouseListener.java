/*
 * Opens NewContractAction.save for the contract under a double click, looked up by table row in
 * the report's data.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.gui.ContracteReport;

/**
 * A double click on a row replaces its contract with an edited one.
 */
public final class ContractTableMouseListener extends MouseAdapter {
	private final Component parent;
	private final ContracteReport report;

	public ContractTableMouseListener(Component parent, ContracteReport report) {
		this.parent = parent;
		this.report = report;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = ContracteReport.getTable(report).rowAtPoint(e.getPoint());
		// rowAtPoint returns -1 outside any row, so such clicks are ignored; the row index is used
		// directly on the data vector.
		if (e.getClickCount() == 2 && row >= 0)
			NewContractAction.save(parent, report, (Contract) ContracteReport.getData(report).get(row));
	}
}
