/*
 * Exercises contract creation, invoicing, the contracts report and the contract editor against
 * live state. Each test starts from truncated tables and empty spool and storage folders.
 * Contracts are created through ContractManager, and the tests then check the database rows, the
 * ODT documents stored under storage/Contract and the jobs in the print spool. Other tests check
 * the invoice lines built from billing periods and the report's status filter, column sort, PDF
 * printing and CSV export.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JPanel;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.Test;

import ro.ixsanix.contracte.Contract;
import ro.ixsanix.contracte.ContractStatus;
import ro.ixsanix.contracte.ContractTipNumar;
import ro.ixsanix.contracte.TipContract;
import ro.ixsanix.contracte.gui.ContracteReport;
import ro.ixsanix.utils.Client;

/**
 * Runs against the database of conf/settings.properties, with its seed data (client 1 a legal
 * entity, client 2 a person); empties its contracts and registers. lp is stubs/lp.
 */
public class ContractsTest {
	/**
	 * Folder where print jobs are expected, in subfolders such as contracte and rapoarte; the
	 * LP_SPOOL variable overrides the default path.
	 */
	private static final Path SPOOL = Paths.get(System.getenv().getOrDefault("LP_SPOOL", "/tmp/lp-spool"));
	/**
	 * One ODT per created contract is expected here; storedDocuments reads them back.
	 */
	private static final Path STORED = Paths.get("storage", "Contract");
	/**
	 * Today's date in registry format, used to build expected numbers such as "1 /" + TODAY.
	 */
	private static final String TODAY = DateFormats.REGISTRY_DATE.format(new Date());

	@Before
	public void empty() throws Exception {
		// restart identity resets the id sequences, so the first contract of a test gets id 1;
		// addsAndReplacesContracts relies on that when it checks getId() == 1.
		DatabaseManager.getInstance().getConnection().createStatement()
				.execute("truncate contracte, contracte_facturare, registre restart identity");
		DatabaseManager.getInstance().commit();
		for (Path dir : new Path[] { SPOOL, STORED })
			if (Files.exists(dir))
				try (Stream<Path> files = Files.walk(dir)) {
					// Files.walk includes the folder itself and lists parents before children;
					// sorting in reverse deletes the deepest paths first, so each folder is empty
					// when its turn comes.
					files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
				}
	}

	/** A monthly contract of 100 RON plus VAT, with the day of start as invoice day. */
	private static Contract contract(int client, Date start) {
		Contract c = new Contract();
		c.setTipContract(TipContract.LUNAR);
		c.setTipNumar(ContractTipNumar.REGISTRU);
		c.setClient((Client) EntityCache.getInstance().get(EntityType.CLIENT, client));
		c.setInvoicedProduct(ProductManager.getInstance().getProduct(1));
		c.setIdValuta(1);
		c.setQty(1);
		c.setPpu(100);
		c.setStart(start);
		c.setStop(DateUtils.addMonths(start, 12));
		c.setZiFacturare(DateFormats.DAY_RULE.format(start));
		c.setZileRenew(30);
		c.setTemplate("Contract.odt");
		return c;
	}

	private static boolean create(Contract old, int client) {
		// Creates a contract for the client starting today; old, when not null, is the contract
		// being replaced, and the result is the manager's success flag.
		return ContractManager.getInstance().createContract(old, contract(client, new Date()), ContractManager.getSettings());
	}

	private static Vector<Contract> contracts() {
		return ContractManager.getInstance().getContracts(new Hashtable());
	}

	private static String storedDocuments() throws Exception {
		StringBuilder text = new StringBuilder();
		// Joins the content.xml of every stored ODT into one string, so the assertions do not
		// depend on the file order.
		try (Stream<Path> files = Files.list(STORED)) {
			for (Path file : files.collect(Collectors.toList()))
				try (ZipFile odt = new ZipFile(file.toFile())) {
					text.append(new String(odt.getInputStream(odt.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8));
				}
		}
		return text.toString();
	}

	@Test
	public void addsAndReplacesContracts() throws Exception {
		assertTrue(create(null, 1));
		assertTrue(create(null, 2));
		String docs = storedDocuments();
		// Register numbers run 1 and 2 in creation order within the same day.
		assertTrue(docs.contains("CONTRACT nr. 1 / " + TODAY) && docs.contains("CONTRACT nr. 2 / " + TODAY));
		assertTrue(docs.contains("Client: Client Firma SRL, CUI RO987654,"));
		assertTrue(docs.contains("Client: Ion Popescu, CUI , CNP 1800101123456, BI XY 123456"));
		// Each creation leaves one job in the contracte spool folder.
		assertEquals(2, SPOOL.resolve("contracte").toFile().list().length);
		Vector<Contract> added = contracts();
		assertEquals("1 /" + TODAY, added.get(0).getNumarContract());
		assertEquals("2 /" + TODAY, added.get(1).getNumarContract());
		// A newly created contract has status WARM.
		assertEquals(ContractStatus.WARM, added.get(1).getStatus());

		// Replacing contract 1 cancels it and adds a third contract, so only id 1 is CANCELED
		// while 2 and 3 stay WARM.
		assertTrue(create(added.get(0), 1));
		for (Contract c : contracts())
			assertEquals(c.getId() == 1 ? ContractStatus.CANCELED : ContractStatus.WARM, c.getStatus());
		assertTrue(storedDocuments().contains("Inlocuieste contractul: 1 /" + TODAY));

		// a template that asks for no register number keeps the contract's own number
		Path manual = Paths.get("conf/templates/contracte/flux/ContractNou/Manual.odt");
		// A minimal ODT holding only an empty content.xml serves as the Manual template and is
		// deleted once the contract is created.
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(manual))) {
			zip.putNextEntry(new ZipEntry("content.xml"));
		}
		Contract c = contract(1, new Date());
		c.setTemplate("Manual.odt");
		c.setNumarContract("M7");
		try {
			// The third contract is replaced, so the new one is expected as the fourth row.
			assertTrue(ContractManager.getInstance().createContract(contracts().get(2), c, ContractManager.getSettings()));
		} finally {
			Files.delete(manual);
		}
		assertEquals("M7", contracts().get(3).getNumarContract());
	}

	@Test
	public void withoutPrinterWritesNothing() throws Exception {
		// Copies conf into a temp app folder; Files.walk yields each folder before its contents,
		// so every folder exists before its files are copied into it.
		Path app = Files.createTempDirectory("app");
		try (Stream<Path> files = Files.walk(Paths.get("conf"))) {
			for (Path file : files.collect(Collectors.toList()))
				Files.copy(file, app.resolve(file.toString()));
		}
		Path settings = app.resolve("conf/settings.properties");
		// Replacing the key with # turns the printer_items_facturi line into a comment, so the
		// copied settings lack it.
		Files.writeString(settings, Files.readString(settings).replace("printer_items_facturi=", "#"));
		// Set only around create and cleared afterwards, so later tests use the real conf again.
		System.setProperty("app.dir", app.toString());
		try {
			assertFalse(create(null, 1));
		} finally {
			System.clearProperty("app.dir");
		}
		assertTrue(contracts().isEmpty());
		// Besides leaving no contract row, the failed creation leaves the register counter at 1.
		assertEquals(1, RegistryNumberService.getInstance().nextNumber("CTR-RO123456", "", false, ""));
	}

	@Test
	public void invoicesOverduePeriodsWithVat() throws Exception {
		// The start is the first day of the month three months before the current one.
		Date start = DateUtils.addMonths(DateFormats.SHORT_DATE.parse("01." + new java.text.SimpleDateFormat("MM.yyyy").format(new Date())), -3);
		ContractManager.getInstance().createContract(null, contract(1, start), ContractManager.getSettings());
		List<InvoiceLine> lines = ContractManager.getInstance().getInvoiceLines(contracts());
		assertEquals(1, lines.size());
		InvoiceLine line = lines.get(0);
		// three past months and the current one, billed on its first day
		assertEquals(4, line.periods.size());
		assertEquals(start, line.periods.get(0).start);
		// 100 per unit plus VAT gives 119.0, which matches a cota of 0.19 on the seed product.
		assertEquals(119.0, line.unitPrice, 0);
		assertEquals(1, line.warnings.size());

		// a day rule that does not parse bills no period; a contract without product gets no line
		Vector<Contract> odd = contracts();
		odd.get(0).setZiFacturare("x");
		odd.add(contract(1, start));
		odd.get(1).setInvoicedProduct(null);
		lines = ContractManager.getInstance().getInvoiceLines(odd);
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).periods.isEmpty());
	}

	private static ContracteReport report() {
		ContracteReport report = new ContracteReport();
		report.showReport();
		return report;
	}

	@Test
	public void reportFiltersByStatus() {
		create(null, 1);
		// Replacing the first contract leaves one CANCELED and one WARM contract, so the
		// unfiltered report shows two rows.
		create(contracts().get(0), 2);
		ContracteReport report = report();
		assertEquals(2, ContracteReport.getData(report).size());
		// The status box is taken by position, as the second component of the report's first
		// panel.
		MultiSelectBox statuses = (MultiSelectBox) ((JPanel) report.getComponent(0)).getComponent(1);
		statuses.setSelected(new Vector<>(List.of(ContractStatus.WARM)), false);
		report.showReport();
		Vector<Contract> shown = ContracteReport.getData(report);
		assertEquals(1, shown.size());
		// After setSelected and a refresh, only the CANCELED contract remains.
		assertEquals(ContractStatus.CANCELED, shown.get(0).getStatus());
	}

	@Test
	public void reportSortsByClient() {
		// Client 2 is created first, so client 1 reaching the top row shows the click sorted the
		// rows rather than keeping creation order.
		create(null, 2);
		create(null, 1);
		ContracteReport report = report();
		JTableHeader header = ContracteReport.getTable(report).getTableHeader();
		// A click at 5,5 falls in the first column header, which sorts by the client column.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		assertEquals("Client Firma SRL", ContracteReport.getTableModel(report).getValueAt(0, 0));
	}

	@Test
	public void reportPrintsAndExportsShownRows() throws Exception {
		create(null, 1);
		ContracteReport report = report();
		report.printReport();
		// printReport leaves a job in the rapoarte spool folder; ISO_8859_1 maps each byte to one
		// char, so the %PDF header can be read from binary content.
		File[] printed = SPOOL.resolve("rapoarte").toFile().listFiles();
		assertTrue(Files.readString(printed[0].toPath(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		// export writes the report's shown rows as a CSV file and returns its path.
		String csv = ReportPrinter.getInstance().export(ContracteReport.getData(report), new ContractPdfReport(report));
		// Every field is quoted; the expiry is twelve months from today and a contract never
		// invoiced shows NONE.
		assertEquals("\"Client\",\"TipContract\",\"Numar\",\"Status\",\"Expira\",\"Ultima facturare\",\"Produs\"\n"
				+ "\"Client Firma SRL\",\"LUNAR\",\"1 /" + TODAY + "\",\"WARM\",\""
				+ DateFormats.SHORT_DATE.format(DateUtils.addMonths(new Date(), 12)) + "\",\"NONE\",\"Abonament=100.00 RON\"\n",
				Files.readString(Paths.get(csv)));
	}

	@Test
	public void editorRefusesMissingFieldsAndLateInvoiceDay() {
		ContractEditor editor = new ContractEditor(null, ContractManager.getSettings());
		// Saving with every field empty gives the missing-fields message.
		editor.save();
		assertEquals("Completati toate campurile.", editor.error.getText());
		for (javax.swing.JTextField field : new javax.swing.JTextField[] { editor.qty, editor.ppu, editor.zileRenew })
			field.setText("1");
		editor.start.setText("01.01.2027");
		editor.stop.setText("01.01.2028");
		// With the numbers and dates filled, day 29 falls outside the allowed range of 1 to 28, so
		// save shows the day-range message.
		editor.ziFacturare.setText("29.01.2027");
		editor.save();
		assertEquals("Ziua de facturare trebuie sa fie intre 1 si 28.", editor.error.getText());
		// A refused save leaves no bean.
		assertNull(editor.bean);
	}
}
