/*
 * Reads a card's serie, numar and cnp columns from the result set's current row.
 */
package ro.ixsanix.clienti;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BiCi {
	public final String serie;
	public final String numar;
	public final String cnp;

	public BiCi(ResultSet rs) throws SQLException {
		serie = rs.getString("serie");
		numar = rs.getString("numar");
		cnp = rs.getString("cnp");
	}
}
