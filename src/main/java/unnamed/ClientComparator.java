/*
 * Orders contracts by client name ignoring case; a null client sorts as the text null.
 */
package unnamed;

import java.util.Comparator;

import ro.ixsanix.contracte.Contract;

public final class ClientComparator implements Comparator<Contract> {

	@Override
	public int compare(Contract a, Contract b) {
		return String.valueOf(a.getClient()).compareToIgnoreCase(String.valueOf(b.getClient()));
	}
}
