/*
 * Backs a Swing report panel that lists contracts, filters them by status and sorts them by
 * client. AbstractReportPanel drives the hooks: createStatusPanel builds the status multi-select,
 * buildPrintCriteria turns its selection into criteria, and loadContracts hands those criteria to
 * ContractManager. createTableModel and doStuff wire the table model, the PDF report and the table
 * mouse listener, which printReport and exportReport later rely on. Static helpers format contract
 * and product labels, open the contract editor dialog, and give other classes access to a report's
 * table model, criteria, data and table.
 */
package ro.ixsanix.contracte.gui;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.ContractStatus;
import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.deversoft.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.ClientComparator;
import unnamed.ContractDialogInterface;
import unnamed.ContractEditor;
import unnamed.ContractManager;
import unnamed.ContractPdfReport;
import unnamed.ContractRowRenderer;
import unnamed.ContractTableMouseListener;
import unnamed.CriteriaKeys;
import unnamed.InvoiceContractsAction;
import unnamed.Labels;
import unnamed.MainWindow;
import unnamed.MultiSelectBox;
import unnamed.NewContractAction;
import unnamed.PdfReportInterface;
import unnamed.ReportEditor;
import unnamed.ReportPrinter;
import unnamed.ReportProvider;
import unnamed.ReportTable;
import unnamed.ReportTableModel;

public class ContracteReport extends AbstractReportPanel implements ReportProvider {
	/**
	 * Column order matters, because getComparator treats index 0, "Client", as the only sortable
	 * column.
	 */
	private static final String[] columnNames = new String[] { "Client",
			"TipContract", "Numar", "Status", "Expira", "Ultima facturare",
			"Produs" };
	/**
	 * Kept between calls and exposed through getPrintCriteria; buildPrintCriteria clears and
	 * refills it each time.
	 */
	private Hashtable printCriteria = new Hashtable();
	private PdfReportInterface pdfReportInterface;

	private MultiSelectBox statusContractMB;
	/**
	 * Static, so one ClientComparator instance serves every report instance.
	 */
	private static Comparator sortComparator = new ClientComparator();

	@Override
	public final Hashtable buildPrintCriteria(Date dateFrom, Date dateTo) {
		final Hashtable retVal = new Hashtable();
		// Clearing first means that once every status is selected again, no STATUS entry from an
		// earlier call remains.
		printCriteria.clear();

		// statusurile se filtreaza doar daca nu sunt selectate toate
		if (!statusContractMB.isAllSelected()) {
			// The same Vector object is stored in both the returned table and printCriteria, so a
			// change to one shows in the other.
			final Vector allStatusArray = statusContractMB.getSelectedItems();
			printCriteria.put(CriteriaKeys.STATUS, allStatusArray);
			retVal.put(CriteriaKeys.STATUS, allStatusArray);
		}

		return retVal;
	}

	@Override
	public final void printReport() {
		// pdfReportInterface stays null until doStuff has run.
		ReportPrinter.getInstance().print(this, pdfReportInterface, null, data);
	}

	@Override
	public final void exportReport() {
		// The string returned by export is passed straight to open.
		final String csv = ReportPrinter.getInstance().export(data, pdfReportInterface);
		ReportPrinter.getInstance().open(csv);
	}

	@Override
	public final Vector<Contract> loadContracts(Hashtable criteria) {
		return ContractManager.getInstance().getContracts(criteria);
	}

	@Override
	public final void onFileSelected(File target) {
	}

	@Override
	public String getName() {
		return "Lista contracte";
	}

	@Override
	public final ReportTableModel createTableModel() {
		// One column type for each entry in columnNames.
		tm = new ReportTableModel(columnNames, AppUtils.columnTypes(columnNames.length), new ContractRowRenderer(this));
		return tm;
	}

	@Override
	public final JPanel createButtonPanel() {
		// InvoiceContractsAction gets the report twice.
		JPanel buttonPanel = new JPanel(new MigLayout(""));
		JButton newContract = new JButton("Contract nou");
		newContract.addActionListener(new NewContractAction(this));
		buttonPanel.add(newContract);

		JButton facturare = new JButton("Factureaza contracte afisate");
		facturare.addActionListener(new InvoiceContractsAction(this, this));
		buttonPanel.add(facturare);
		return buttonPanel;
	}

	@Override
	public final JPanel createStatusPanel() {
		JPanel statusPanel;
		statusPanel = new JPanel(new MigLayout("", "grow"));
		statusPanel.add(new JLabel(Labels.status));

		// Every ContractStatus is added in declaration order.
		Vector statusArray = new Vector();
		for (ContractStatus status : ContractStatus.values()) {
			statusArray.add(status);
		}

		statusContractMB = new MultiSelectBox(statusArray);
		// All statuses start selected, so buildPrintCriteria adds no STATUS filter until the user
		// deselects one.
		statusContractMB.setSelected(statusArray, true);
		statusPanel.add(statusContractMB, "grow,wrap");
		return statusPanel;
	}

	@Override
	public final void onReset() {
	}

	@Override
	public void doStuff() {
		pdfReportInterface = new ContractPdfReport(this);
		// Relies on the inherited table already existing when the framework calls doStuff.
		table.addMouseListener(new ContractTableMouseListener(this, this));
	}

	@Override
	public final Comparator getComparator(int column) {
		Comparator result = null;
		// Every column except 0 returns null.
		switch (column) {
		case 0:
			result = sortComparator;
			break;
		}
		return result;
	}

	@Override
	public final ReportEditor getDefaultEditor() {
		return null;
	}

	@Override
	public final void onDataChanged() {
	}

	/**
	 * For number "12" with details "anexa" the label is "12 (anexa)"; details that fail
	 * Validators.correctString leave just "12".
	 */
	public static String contractLabel(Contract item) {
		return item.getNumarContract()
				+ (Validators.correctString(item.getContractDetails()) ? " ("
						+ item.getContractDetails() + ")" : "");
	}

	/**
	 * Builds the product name, then the details in parentheses when present, then "=", the price
	 * formatted by AppUtils.formatAmount, a space and the currency code.
	 */
	public static String productLabel(Contract c) {
		return c.getInvoicedProduct().getName()
				+ (Validators.correctString(c.getInvoicedProductDetails()) ? " ("
						+ c.getInvoicedProductDetails() + ")"
						: "")
				+ "="
				+ AppUtils.formatAmount(c.getPpu())
				+ " "
				+ c.getValuta().code;

	}

	/**
	 * Passing null opens the editor titled "Adaugare contract"; an existing contract gives
	 * "Modificare contract". The method returns editor.bean after setVisible returns.
	 */
	public static Contract editContract(Contract c) {
		ContractEditor editor = new ContractEditor(c, ContractManager.getSettings());
		JDialog dd = AppUtils.getJDialog(editor, MainWindow.frame,
				(c != null ? "Modificare" : "Adaugare") + " contract", 2.0, true);
		editor.dialogInterface = new ContractDialogInterface(dd);
		dd.setVisible(true);
		return editor.bean;
	}

	/**
	 * These static accessors return the report's own field objects, so callers share its live
	 * state.
	 */
	public static ReportTableModel getTableModel(ContracteReport report) {
		return report.tm;
	}

	public static String[] getColumnNames() {
		return columnNames;
	}

	public static Hashtable getPrintCriteria(ContracteReport report) {
		return report.printCriteria;
	}

	public static Vector getData(ContracteReport report) {
		return report.data;
	}

	public static ReportTable getTable(ContracteReport report) {
		return report.table;
	}
}
