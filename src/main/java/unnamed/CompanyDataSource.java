/*
 * Fills the nume and cui template fields from a legal-entity client.
 */
package unnamed;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.docgen.DocGenDataSource;

final class CompanyDataSource extends DocGenDataSource {

	CompanyDataSource(ClientPersJuridica company) {
		put("nume", company.getCompanyName());
		put("cui", company.getCui());
	}
}
