package ro.ixsanix.clienti;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.ixsanix.utils.Client;

/**
 * A client with a CUI, a legal entity; the company itself is one too.
 */
public class ClientPersJuridica extends Client {
	private final String cui;

	public ClientPersJuridica(String cui, String companyName) {
		super(0, companyName);
		this.cui = cui;
	}

	public ClientPersJuridica(ResultSet rs) throws SQLException {
		super(rs);
		cui = rs.getString("cui");
	}

	public String getCui() {
		return cui;
	}

	public String getCompanyName() {
		return toString();
	}
}
