package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.gui.ContracteReport;

/**
 * "Contract nou": edits a new contract, creates it and shows the report again.
 */
public final class NewContractAction implements ActionListener {
	private final ContracteReport report;

	public NewContractAction(ContracteReport report) {
		this.report = report;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		save(report, report, null);
	}

	/**
	 * Edits a contract that replaces old (a new one when old is null); when the editor gives one,
	 * creates it, which cancels old, and shows the report again.
	 */
	static void save(Component parent, ContracteReport report, Contract old) {
		Contract edited = ContracteReport.editContract(old);
		if (edited == null)
			return;
		if (!ContractManager.getInstance().createContract(old, edited, ContractManager.getSettings()))
			JOptionPane.showMessageDialog(parent, "Contractul nu a fost salvat.", "Atentie", JOptionPane.ERROR_MESSAGE);
		report.showReport();
	}
}
