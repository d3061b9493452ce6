/*
 * Lets the editor close its dialog by disposing the wrapped JDialog.
 */
package unnamed;

import javax.swing.JDialog;

public final class ContractDialogInterface {
	private final JDialog dialog;

	public ContractDialogInterface(JDialog dialog) {
		this.dialog = dialog;
	}

	public void close() {
		dialog.dispose();
	}
}
