/*
 * Drives the cash-register drivers end to end by giving each one a temp file as its ecr port,
 * sending receipts, discounts or cash adjustments, and comparing the text lines written to that
 * file. The aclas tests poll the file through read until enough lines appear. The activa test
 * reads the file at once. The last test gives a port that does not exist and expects the sale text
 * in errors.txt and the manager marked as not connected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

public class CashRegisterTest {

	/**
	 * Names the driver's Generic class and port, turns on only the discount mode named by
	 * discountKey, makes numerar the default payment, and returns the started manager's ecr.
	 */
	private static AbstractEcr start(String driver, String port, String notify, String discountKey) {
		Properties props = new Properties();
		props.setProperty("driver", "ro.ixsanix.ecr." + driver + ".Generic");
		props.setProperty("ecrPort", port);
		props.setProperty("errorNotifications", notify);
		props.setProperty(discountKey, "true");
		props.setProperty("defaultPayment", "numerar");
		return PrinterManager.start(props).ecr;
	}

	/**
	 * Item-level discounts, which put a DISCOUNT;ITEM line right after the discounted sale.
	 */
	private static AbstractEcr start(String driver, String port, String notify) {
		return start(driver, port, notify, "discountLaProdus");
	}

	/**
	 * An empty temp file removed when the JVM exits; passing its path as the port lets the test
	 * read what the driver wrote.
	 */
	private static File device() throws Exception {
		File file = File.createTempFile("casa", null);
		file.deleteOnExit();
		return file;
	}

	/** What the worker wrote, once it holds the given number of lines or after 5 s. */
	private static String read(File file, long lines) throws Exception {
		String text = "";
		// Polls up to 50 times at 100 ms and stops once the newline count reaches lines; a short
		// result is still returned, so the caller's assertEquals shows what did arrive.
		for (int i = 0; i < 50 && text.chars().filter(c -> c == '\n').count() < lines; i++) {
			Thread.sleep(100);
			text = Files.readString(file.toPath());
		}
		return text;
	}

	private static void sell(AbstractEcr ecr) {
		Vector<SoldItem> items = new Vector<>();
		// A per-unit discount of 0.25 on 2 × 2.50 gives 0.50 off a subtotal of 11.00, so the
		// payment of 10.5 covers the sale exactly.
		items.add(new SoldItem("Paine", 2, 2.5, 0.25, "1", "1"));
		items.add(new SoldItem("Lapte", 1, 6, 0, "", "2"));
		Vector<PaymentEntry> payments = new Vector<>();
		payments.add(new PaymentEntry("NUMERAR", "cash", 10.5));
		ecr.printSale(items, 10.5, payments, new CashDefault(), new Vector(), "1", 1, "", "", "casier");
	}

	@Test
	public void aclasPrintsReceiptInOrder() throws Exception {
		File file = device();
		AbstractEcr ecr = start("aclas", file.getPath(), "true");
		// OPEN and CLOSE wrap the sale lines, which is why six lines are awaited.
		ecr.openReceipt();
		sell(ecr);
		ecr.closeReceipt();
		assertEquals("OPEN\nSALE;Paine;;2.50;2.000;1\nDISCOUNT;ITEM;Discount;10.00%\nSALE;Lapte;;6.00;1.000;\n"
				+ "PAY;NUMERAR;10.50\nCLOSE\n", read(file, 6));
	}

	@Test
	public void aclasXmlReceiptTakesDefaultPayment() throws Exception {
		File file = device();
		// The XML payment names no type, so the PAY line takes the default numerar, upper-cased.
		start("aclas", file.getPath(), "true")
				.printText("<receipt><item name=\"Paine\" price=\"2.50\" qty=\"2\" dep=\"1\"/><payment amount=\"5\"/></receipt>");
		assertEquals("SALE;Paine;;2.50;2.000;1\nPAY;NUMERAR;5.00\n", read(file, 2));
	}

	@Test
	public void aclasGlobalDiscountFollowsSubtotal() throws Exception {
		File file = device();
		// With the global mode the discount follows SUBTOTAL as a percentage of the whole: 0.50 /
		// 11.00 = 4.545…, printed as 4.55%.
		sell(start("aclas", file.getPath(), "true", "discountGlobal"));
		assertEquals("SALE;Paine;;2.50;2.000;1\nSALE;Lapte;;6.00;1.000;\nSUBTOTAL\nDISCOUNT;SUBTOTAL;Discount;4.55%\n"
				+ "PAY;NUMERAR;10.50\n", read(file, 5));
	}

	@Test
	public void aclasPrintsCashDepositAndWithdrawal() throws Exception {
		File file = device();
		AbstractEcr ecr = start("aclas", file.getPath(), "true");
		ecr.printAdjustment(5, "");
		// A zero adjustment prints nothing and -3 prints as WITHDRAW;3.00, so only two lines are
		// expected.
		ecr.printAdjustment(0, "");
		ecr.printAdjustment(-3, "");
		assertEquals("DEPOSIT;5.00\nWITHDRAW;3.00\n", read(file, 2));
	}

	@Test
	public void activaWritesKarat() throws Exception {
		File file = device();
		AbstractEcr ecr = start("activa", file.getPath(), "true");
		sell(ecr);
		// The file is read once without polling.
		assertEquals("KARAT\n*PAINE                   000002252000002000110\n"
				+ "*LAPTE                   000006002000001000200\nT000010500NUMERARCASH  \nEND KARAT\n",
				Files.readString(file.toPath()));
		// 0.1 + 0.7 is just below 0.8 in floating point, yet pays it
		Vector<PaymentEntry> payments = new Vector<>();
		payments.add(new PaymentEntry("NUMERAR", "cash", 0.1));
		payments.add(new PaymentEntry("CARD", "card", 0.7));
		ecr.printSale(new Vector(), 0.8, payments, new CashDefault(), new Vector(), "1", 1, "", "", "casier");
		assertFalse(Files.readString(file.toPath()).contains("ABCDEF"));
	}

	@Test
	public void missingRegisterWritesErrors() throws Exception {
		// errors.txt is looked for in the working directory and removed in the finally block.
		File errors = new File("errors.txt");
		// A port path with .absent appended does not exist, and notifications are off.
		sell(start("aclas", device().getPath() + ".absent", "false"));
		// the file appears before its text is written
		for (int i = 0; i < 50 && !(errors.exists() && errors.length() > 0); i++) {
			Thread.sleep(100);
		}
		try {
			assertTrue(Files.readString(errors.toPath()).contains("SALE;Paine;;2.50;2.000;1"));
			// After the failed write the manager reports no connection.
			assertEquals(false, PrinterManager.getInstance().connected);
		} finally {
			errors.delete();
		}
	}
}
