/*
 * Holds the fraction read from the current ResultSet row's cota column; the cursor must already be
 * on a row.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class VatRate {
	private final double cota;

	public VatRate(ResultSet rs) throws SQLException {
		cota = rs.getDouble("cota");
	}

	/**
	 * A fraction, such as 0.19.
	 */
	public double getCota() {
		return cota;
	}
}
