/*
 * Immutable record built from the current ResultSet row, taking id, code and rate from its id, cod
 * and curs columns.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class Valuta {
	public final int id;
	public final String code;
	public final double rate;

	public Valuta(ResultSet rs) throws SQLException {
		id = rs.getInt("id");
		code = rs.getString("cod");
		rate = rs.getDouble("curs");
	}

	@Override
	public String toString() {
		return code;
	}
}
