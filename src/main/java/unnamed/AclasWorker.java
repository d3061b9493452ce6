package unnamed;

import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends the queued receipts to the register one line at a time, and asks PrinterErrorDialog what to
 * do when a line fails: 0 retry it, 1 cancel the receipt, 2 skip it.
 */
public final class AclasWorker extends Thread {
	public SerialPort serialPort;
	public boolean showDialog = true;
	private final BlockingQueue<AclasReceipt> queue = new LinkedBlockingQueue<>();

	public AclasWorker(String port) {
		serialPort = new SerialPort(port);
		setDaemon(true);
	}

	public void enqueue(AclasReceipt receipt) {
		queue.add(receipt);
	}

	@Override
	public void run() {
		try {
			while (true) {
				send(queue.take());
			}
		} catch (InterruptedException ex) {
			AppLogger.logInfo(this, "stopped");
		}
	}

	private void send(AclasReceipt receipt) {
		PrinterErrorDialog errors = new PrinterErrorDialog(receipt.target);
		errors.showDialog = showDialog;
		Vector<PrintedItem> items = new Vector<>(receipt.lines);
		items.addAll(receipt.payment);
		int i = 0;
		while (i < items.size()) {
			boolean wasOpen = serialPort.isOpen();
			if (serialPort.write(items.get(i) + "\n")) {
				i++;
				continue;
			}
			if (wasOpen) {
				errors.handleDisconnected();
			} else {
				errors.handleNotDetected();
			}
			int action = errors.handleProductError(items.get(i));
			if (action == 1) {
				return;
			}
			if (action == 2) {
				i++;
			}
		}
	}
}
