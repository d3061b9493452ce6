/*
 * Numbers entries per register key in the registre table. nextNumber only reads the highest saved
 * number plus one, and saveNumber inserts the row. A number counts as taken only once a caller
 * saves it after reading it.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Register numbers, kept in the registre table in the shared transaction.
 */
public final class RegistryNumberService {
	private static final RegistryNumberService instance = new RegistryNumberService();

	public static RegistryNumberService getInstance() {
		return instance;
	}

	/**
	 * The number after the last one saved in the register; nothing is written.
	 */
	public int nextNumber(String registerKey, String registerDescription, boolean reserve, String entryDescription) {
		try (PreparedStatement st = DatabaseManager.getInstance().getConnection()
				.prepareStatement("select coalesce(max(numar), 0) + 1 from registre where register_key = ?")) {
			st.setString(1, registerKey);
			ResultSet rs = st.executeQuery();
			// An aggregate query without grouping returns exactly one row, so next() needs no
			// check.
			rs.next();
			return rs.getInt(1);
		} catch (SQLException ex) {
			// SQL errors become unchecked here, while saveNumber passes SQLException on to its
			// caller.
			throw new IllegalStateException(ex);
		}
	}

	public void saveNumber(Integer number, String registerKey, String registerDescription, String entryDescription) throws SQLException {
		try (PreparedStatement st = DatabaseManager.getInstance().getConnection().prepareStatement(
				"insert into registre (register_key, register_description, numar, entry_description) values (?, ?, ?, ?)")) {
			st.setString(1, registerKey);
			st.setString(2, registerDescription);
			st.setInt(3, number);
			st.setString(4, entryDescription);
			st.execute();
		}
	}
}
