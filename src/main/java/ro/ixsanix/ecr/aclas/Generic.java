/*
 * Drives a cash register by building AclasReceipt objects and enqueuing them on an AclasWorker
 * thread bound to a serial port. configure reads the discount flags, the error-dialog flag, the
 * default payment and the port name. initialize then calls createWorker, and either createWorker
 * or connect starts the worker. printSale turns sold items into sale lines, adding per-product or
 * global adjustment lines through computeDiscount, and then appends payments. printText parses
 * receipt XML instead, while the open, close and adjustment methods each enqueue a small receipt
 * of their own.
 */
package ro.ixsanix.ecr.aclas;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import org.xml.sax.SAXException;

import unnamed.AbstractEcr;
import unnamed.AclasReceipt;
import unnamed.AclasWorker;
import unnamed.AdjustmentLine;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CashDefault;
import unnamed.CloseReceiptCommand;
import unnamed.Labels;
import unnamed.OpenReceiptCommand;
import unnamed.PaymentEntry;
import unnamed.PaymentLine;
import unnamed.ReceiptXmlHandler;
import unnamed.SaleLine;
import unnamed.SoldItem;
import unnamed.SubtotalLine;
import unnamed.WithdrawalLine;

public class Generic extends AbstractEcr {
	/**
	 * Created in createWorker, so initialize must run before any method that enqueues on it.
	 */
	private AclasWorker aclasThread;
	private boolean discountGlobal;
	private boolean discountPerProduct;
	private boolean errorNotifications;
	private String ecrPort;
	/**
	 * Stored upper-cased by configure and passed to ReceiptXmlHandler in printText.
	 */
	private String defaultPayment = "";

	@Override
	public final void configure(Properties props) {
		super.configure(props);
		discountGlobal = Boolean.parseBoolean(
				props.getProperty("discountGlobal", "false"));
		// The per-product flag is read from the key "discountLaProdus".
		discountPerProduct = Boolean.parseBoolean(
				props.getProperty("discountLaProdus", "false"));
		// Unlike the discount flags, this defaults to true; it becomes the worker's showDialog
		// setting.
		errorNotifications = Boolean.parseBoolean(props.getProperty("errorNotifications", "true"));
		defaultPayment = props.getProperty("defaultPayment", "").toUpperCase();
		AppLogger.log(this,
				"table = " + table + " defaultPayment : "
						+ defaultPayment);
		ecrPort = props.getProperty("ecrPort",
				"/dev/ttyS0");
		// Only the device name is kept, so the default "/dev/ttyS0" becomes "ttyS0".
		ecrPort = ecrPort.replace("/dev/", "");
	}

	@Override
	public final void printText(String data) {
		try {
			// table is inherited from AbstractEcr.
			ReceiptXmlHandler op = new ReceiptXmlHandler(table,
					defaultPayment);

			AppUtils.parseXml(op, data);
			AclasReceipt receipt = op.receipt;
			aclasThread.enqueue(receipt);

		} catch (IOException e) {
			// On a parse failure the stack trace is printed and nothing is enqueued.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a price and a discount into a percentage adjustment line. amount is passed through to
	 * AdjustmentLine unchanged, and a zero discount yields null.
	 */
	private static AdjustmentLine computeDiscount(double totalSalePriceNoDiscount,
			double totalDiscount, boolean amount) {
		if (totalDiscount == 0.0d) {
			return null;
		}

		String majorare = Labels.majorare;
		String discount = Labels.discount;
		if (totalSalePriceNoDiscount < totalDiscount) {
			// Example: price 10 with discount 15 gives 150 percent, labelled with Labels.majorare
			// and flagged true.
			double disc = 100 * totalDiscount / totalSalePriceNoDiscount;
			return new AdjustmentLine(amount, disc, majorare, true);
		} else if (totalSalePriceNoDiscount > totalDiscount) {
			double disc = 100 * totalDiscount / totalSalePriceNoDiscount;
			// Example: price 50 with discount 10 gives a 20 percent line labelled with
			// Labels.discount.
			return new AdjustmentLine(amount, disc, discount, false);
		} else {
			// A discount equal to the price is written as 99.99 percent instead of 100.
			double disc = 99.99d;
			return new AdjustmentLine(amount, disc, discount, false);
		}
	}

	@Override
	public final void printSale(Vector soldItems, double total,
			Vector plateModsAndAmount, CashDefault cashDefault,
			Vector invoices, String docId,
			int targetReceipt, String text1, String text2,
			String userName) {
		AclasReceipt receipt = new AclasReceipt(targetReceipt);
		receipt.cashDefault = cashDefault;
		double totalSalePriceNoDiscount = 0.0d;
		double totalDiscount = 0.0d;

		for (SoldItem product : (Vector<SoldItem>) soldItems) {
			// Without either discount mode, the discounted unit price is printed directly and no
			// adjustment line follows.
			double ppu = product.ppuDupaDiscount;
			if (discountGlobal || discountPerProduct) {
				// daca facem cumulare de taxe trebuie sa calculam
				// ca cum nu exista discountul
				// discount si majorari
				ppu = product.ppuOriginal;
			}
			SaleLine sPrice = new SaleLine(ppu,
					product.quantity, product.product,
					"", product.departament);
			receipt.add(sPrice);
			if (discountPerProduct) {
				// Example: ppuOriginal 20 with discountUnitar 5 adds a 25 percent line right after
				// that sale line.
				AdjustmentLine dd = computeDiscount(product.ppuOriginal,
						product.discountUnitar, false);
				receipt.add(dd);
			} else {
				if (discountGlobal) {
					// Totals are weighted by quantity. For 2 units at 10 with a unit discount of
					// 1, the totals are 20 and 2, giving 10 percent.
					totalSalePriceNoDiscount += product.ppuOriginal
							* product.quantity;
					totalDiscount += product.discountUnitar
							* product.quantity;
				}
			}
		}
		if (discountGlobal && (totalDiscount != 0d)) {
			// A subtotal line is placed before the global adjustment line.
			SubtotalLine subTot = new SubtotalLine();
			receipt.add(subTot);
			AdjustmentLine dt = computeDiscount(totalSalePriceNoDiscount,
					totalDiscount, true);
			if (dt != null) {
				receipt.add(dt);
			}
		}
		for (PaymentEntry payment : (Vector<PaymentEntry>) plateModsAndAmount) {
			PaymentLine item = new PaymentLine(payment.type,
					payment.amount);
			// Payments are added in the order of plateModsAndAmount.
			receipt.payment.add(item);
		}
		// The whole sale goes to the worker as a single receipt.
		aclasThread.enqueue(receipt);
	}

	@Override
	public final boolean supportsRefund() {
		return false;
	}

	@Override
	public final void openReceipt() {
		// A receipt holding only the open command; closeReceipt builds the matching close receipt
		// the same way.
		AclasReceipt pr = new AclasReceipt();
		OpenReceiptCommand openRec = new OpenReceiptCommand();
		pr.add(openRec);
		aclasThread.enqueue(pr);
	}

	@Override
	public final void closeReceipt() {
		AclasReceipt pr = new AclasReceipt();
		pr.add(new CloseReceiptCommand());
		aclasThread.enqueue(pr);
	}

	@Override
	public final boolean connect() {
		// Starts the worker thread that createWorker built.
		aclasThread.start();
		return true;

	}

	@Override
	public final void shutdown() {
		// The null check covers a shutdown before initialize has created the worker.
		if (aclasThread != null) {
			aclasThread.serialPort.close();
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final boolean isReady() {
		return true;
	}

	@Override
	public final void printAdjustment(double amount, String text1) {
		AclasReceipt aR = new AclasReceipt();
		// Positive amounts become an AdjustmentLine and negative ones a WithdrawalLine of the
		// absolute value, so -30 gives 30; zero returns before anything is enqueued.
		if (amount > 0d) {
			AdjustmentLine deposit = new AdjustmentLine(amount);
			aR.add(deposit);
		} else if (amount < 0d) {
			WithdrawalLine withdrawal = new WithdrawalLine(-amount);
			aR.add(withdrawal);
		} else {
			// amount == 0
			return;
		}
		aclasThread.enqueue(aR);
	}

	@Override
	public final void initialize(boolean newDevice) {
		super.initialize(newDevice);
		createWorker(newDevice);
	}

	@Override
	public final void createWorker(boolean newDevice) {
		aclasThread = new AclasWorker(ecrPort);
		aclasThread.setName("AclasImpl");
		aclasThread.showDialog = errorNotifications;
		// Only a new device starts the worker here; otherwise connect starts it.
		if (newDevice) {
			aclasThread.start();
		}
	}
}
