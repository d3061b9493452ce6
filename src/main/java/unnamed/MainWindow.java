/*
 * Entry point: on the Swing event thread, builds the main frame around a ContracteReport, shows
 * it, and then has the report load.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ro.ixsanix.contracte.gui.ContracteReport;

public final class MainWindow {
	public static JFrame frame;

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			frame = new JFrame("Contracte");
			ContracteReport report = new ContracteReport();
			frame.setContentPane(report);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(1000, 600);
			frame.setVisible(true);
			report.showReport();
		});
	}
}
