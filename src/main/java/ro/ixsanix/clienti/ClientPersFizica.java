package ro.ixsanix.clienti;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.ixsanix.utils.Client;

/**
 * A client without a CUI, a person, with the ids of the identity card and of another act.
 */
public class ClientPersFizica extends Client {
	private final int idBuletin;
	private final int idPassport;

	public ClientPersFizica(ResultSet rs) throws SQLException {
		super(rs);
		idBuletin = rs.getInt("id_buletin");
		idPassport = rs.getInt("id_pasaport");
	}

	public int getIdBuletin() {
		return idBuletin;
	}

	public int getIdPassport() {
		return idPassport;
	}
}
