package unnamed;

/**
 * The columns of a printed or exported report and the text of each cell.
 */
public interface PdfReportInterface {
	String[] getColumns();

	String getValue(Object row, int column);
}
