/*
 * Gives cash register drivers shared configuration, a serial port connection and empty hooks;
 * subclasses implement printSale and reset and override the hooks they support.
 */
package unnamed;

import java.util.Properties;
import java.util.Vector;

/**
 * A cash register driver. PrinterManager calls configure, initialize(false) and connect in turn.
 */
public abstract class AbstractEcr {
	protected Properties props;
	protected int table;
	protected int priceDecimals = 2;
	protected SerialPort port;

	public void configure(Properties props) {
		this.props = props;
		// A missing key falls back to its default, but a non-numeric value throws
		// NumberFormatException.
		table = Integer.parseInt(props.getProperty("table", "0"));
		priceDecimals = Integer.parseInt(props.getProperty("priceDecimals", "2"));
	}

	public void initialize(boolean newDevice) {
	}

	public void createWorker(boolean newDevice) {
	}

	public boolean connect() {
		// Reads props, so configure must run first; the port defaults to /dev/ttyS0.
		port = new SerialPort(props.getProperty("ecrPort", "/dev/ttyS0"));
		return port.open();
	}

	public void shutdown() {
		// Does nothing when connect never ran.
		if (port != null) {
			port.close();
		}
	}

	public void printText(String data) {
		AppLogger.logWarning(this, "printText is not supported");
	}

	public boolean supportsRefund() {
		return false;
	}

	public void openReceipt() {
	}

	public void closeReceipt() {
	}

	public void printAdjustment(double amount, String text1) {
	}

	/**
	 * By default the register reports itself ready.
	 */
	public boolean isReady() {
		return true;
	}

	public abstract void printSale(Vector soldItems, double total, Vector payments, CashDefault cashDefault,
			Vector invoices, String docId, int targetReceipt, String text1, String text2, String userName);

	public abstract void reset();
}
