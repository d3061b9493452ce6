/*
 * Reads an act's type and number from the tip and numar columns of the current result row.
 */
package ro.ixsanix.clienti;

import java.sql.ResultSet;
import java.sql.SQLException;

public class AltAct {
	public final String tip;
	public final String numar;

	public AltAct(ResultSet rs) throws SQLException {
		tip = rs.getString("tip");
		numar = rs.getString("numar");
	}
}
