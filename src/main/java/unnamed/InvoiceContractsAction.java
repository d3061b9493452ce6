/*
 * Asks ContractManager for the invoice lines of the contracts shown in the report and lists them
 * in a table inside a modal dialog. Nothing is invoiced or saved here.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringJoiner;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ro.ixsanix.contracte.gui.ContracteReport;

/**
 * "Factureaza contracte afisate": shows the due invoice lines of the shown contracts.
 */
public final class InvoiceContractsAction implements ActionListener {
	/**
	 * Owner of the dialog, which is positioned relative to it.
	 */
	private final Component parent;
	private final ContracteReport report;

	public InvoiceContractsAction(Component parent, ContracteReport report) {
		this.parent = parent;
		this.report = report;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DefaultTableModel model = new DefaultTableModel(
				new String[] { "Client", "Descriere", "Perioade", "Cantitate", "Pret unitar", "Avertismente" }, 0);
		Vector<InvoiceLine> lines = ContractManager.getInstance().getInvoiceLines(ContracteReport.getData(report));
		for (InvoiceLine line : lines) {
			// Each period becomes "start - end" in dd.MM.yyyy form, and the periods are joined by
			// ", ".
			StringJoiner periods = new StringJoiner(", ");
			for (InvoicePeriod period : line.periods)
				periods.add(DateFormats.SHORT_DATE.format(period.start) + " - " + DateFormats.SHORT_DATE.format(period.end));
			// The StringJoiner goes into the cell as it is and is shown through its toString. Unit
			// prices are formatted text, while quantities stay doubles. Warnings are joined by
			// single spaces.
			model.addRow(new Object[] { line.client, line.description, periods, line.quantity,
					AppUtils.formatAmount(line.unitPrice), String.join(" ", line.warnings) });
		}
		JOptionPane.showMessageDialog(parent, new JScrollPane(new JTable(model)), "Facturare contracte",
				JOptionPane.PLAIN_MESSAGE);
	}
}
