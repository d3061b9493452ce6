/*
 * Builds a report screen in three stacked rows: a status panel, a sortable table and the Afiseaza,
 * Tipareste and Exporta buttons. Subclasses supply each part through the abstract factory methods,
 * which the constructor calls in order. showReport loads the rows into data and the table model.
 */
package ro.ixsanix.utils.reports;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import unnamed.ReportProvider;
import unnamed.ReportTable;
import unnamed.ReportTableModel;

/**
 * A report: the status panel, the table and the buttons, with show, print and export. A click on
 * a column header sorts the rows by that column's comparator, when it has one.
 */
public abstract class AbstractReportPanel extends JPanel implements ReportProvider {
	/**
	 * Not assigned here; the subclass must set it, since showReport and sort both use it.
	 */
	protected ReportTableModel tm;
	protected Vector data = new Vector();
	protected ReportTable table;

	/**
	 * Calls the subclass hooks before the subclass constructor runs, so they cannot rely on the
	 * subclass's own fields being initialized.
	 */
	protected AbstractReportPanel() {
		super(new MigLayout("fill", "[grow]", "[][grow][]"));
		add(createStatusPanel(), "growx, wrap");
		table = new ReportTable(createTableModel());
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// columnAtPoint gives -1 outside any column, and that value reaches getComparator
				// unchanged.
				sort(table.columnAtPoint(e.getPoint()));
			}
		});
		add(new JScrollPane(table), "grow, wrap");
		JPanel buttons = createButtonPanel();
		addButton(buttons, "Afiseaza", this::showReport);
		addButton(buttons, "Tipareste", this::printReport);
		addButton(buttons, "Exporta", this::exportReport);
		add(buttons, "growx");
		doStuff();
	}

	private static void addButton(JPanel panel, String text, Runnable action) {
		JButton button = new JButton(text);
		button.addActionListener(e -> action.run());
		panel.add(button);
	}

	public void showReport() {
		data = loadContracts(buildPrintCriteria(null, null));
		tm.setData(data);
		onDataChanged();
	}

	private void sort(int column) {
		Comparator comparator = getComparator(column);
		if (comparator != null) {
			// Sorts the data vector in place, then tells the model to redraw every row.
			data.sort(comparator);
			tm.fireTableDataChanged();
		}
	}

	public abstract JPanel createStatusPanel();

	public abstract ReportTableModel createTableModel();

	public abstract JPanel createButtonPanel();

	public abstract void doStuff();

	public abstract Comparator getComparator(int column);

	public abstract void printReport();

	public abstract void exportReport();
}
