/*
 * Feeds a PDF export with the report's column names and the same cell text the table renderer
 * gives; each row must be a Contract.
 */
package unnamed;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.gui.ContracteReport;

public final class ContractPdfReport implements PdfReportInterface {
	private final ContracteReport report;

	public ContractPdfReport(ContracteReport report) {
		this.report = report;
	}

	@Override
	public String[] getColumns() {
		return ContracteReport.getColumnNames();
	}

	@Override
	public String getValue(Object row, int column) {
		return ContracteReport.getTableModel(report).renderer.getValue((Contract) row, column);
	}
}
