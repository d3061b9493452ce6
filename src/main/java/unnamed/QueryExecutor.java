/*
 * Runs raw SQL text through a new Statement on the given connection.
 */
package unnamed;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class QueryExecutor {

	/**
	 * The statement closes with its result set.
	 */
	public static ResultSet executeQuery(String sql, Connection connection) throws SQLException {
		Statement st = connection.createStatement();
		// The statement is not returned, so this is the only way it gets closed: the caller closes
		// the ResultSet.
		st.closeOnCompletion();
		return st.executeQuery(sql);
	}
}
