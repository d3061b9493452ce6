package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.Vector;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Prints a report as a PDF table on the reports printer, exports it as CSV and opens files.
 */
public final class ReportPrinter {
	private static final ReportPrinter instance = new ReportPrinter();

	public static ReportPrinter getInstance() {
		return instance;
	}

	/**
	 * Writes the PDF to target, or to a temporary file when target is null, then prints it.
	 */
	public boolean print(ReportProvider provider, PdfReportInterface report, File target, Vector data) {
		try {
			File file = target != null ? target : File.createTempFile("raport-", ".pdf");
			Document document = new Document(PageSize.A4.rotate());
			PdfWriter.getInstance(document, new FileOutputStream(file));
			document.open();
			document.add(new Paragraph(provider.getName()));
			PdfPTable table = new PdfPTable(report.getColumns().length);
			for (String[] row : rows(report, data))
				for (String cell : row)
					table.addCell(cell);
			document.add(table);
			document.close();
			return PrinterService.getInstance().printDocument(file.getPath(), "printer_rapoarte");
		} catch (IOException | DocumentException ex) {
			AppLogger.logError(this, ex);
			return false;
		}
	}

	/**
	 * Writes the rows, after a header row, to a temporary CSV file and returns its path, or null
	 * when it cannot be written.
	 */
	public String export(Vector data, PdfReportInterface report) {
		StringBuilder csv = new StringBuilder();
		for (String[] row : rows(report, data)) {
			StringJoiner line = new StringJoiner(",");
			for (String cell : row)
				line.add("\"" + cell.replace("\"", "\"\"") + "\"");
			csv.append(line).append("\n");
		}
		try {
			File file = File.createTempFile("raport-", ".csv");
			FileUtils.writeFile(file.getPath(), csv.toString());
			return file.getPath();
		} catch (IOException ex) {
			AppLogger.logError(this, ex);
			return null;
		}
	}

	/**
	 * Opens the file with the desktop's program; where there is none, only logs its path.
	 */
	public void open(String path) {
		try {
			if (path != null && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(new File(path));
			else
				AppLogger.logInfo(this, "Report written to " + path);
		} catch (IOException ex) {
			AppLogger.logError(this, ex);
		}
	}

	private static List<String[]> rows(PdfReportInterface report, Vector data) {
		List<String[]> rows = new ArrayList<>();
		rows.add(report.getColumns());
		for (Object item : data) {
			String[] row = new String[report.getColumns().length];
			for (int i = 0; i < row.length; i++)
				row[i] = report.getValue(item, i);
			rows.add(row);
		}
		return rows;
	}
}
