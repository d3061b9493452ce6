package unnamed;

import ro.ixsanix.clienti.AltAct;
import ro.ixsanix.clienti.BiCi;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.docgen.DocGenDataSource;

/**
 * A person with the identity card and the other act, each of which may be missing.
 */
final class ClientDataSource extends DocGenDataSource {

	ClientDataSource(ClientPersFizica client, BiCi bi, AltAct altAct) {
		put("nume", client);
		if (bi != null) {
			put("cnp", bi.cnp);
			put("bi", bi.serie + " " + bi.numar);
		}
		if (altAct != null)
			put("act", altAct.tip + " " + altAct.numar);
	}
}
