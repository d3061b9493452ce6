package unnamed;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * What a report gives to its panel and to ReportPrinter.
 */
public interface ReportProvider {
	Hashtable buildPrintCriteria(Date dateFrom, Date dateTo);

	Vector loadContracts(Hashtable criteria);

	String getName();

	void onFileSelected(File target);

	ReportEditor getDefaultEditor();

	void onReset();

	void onDataChanged();
}
