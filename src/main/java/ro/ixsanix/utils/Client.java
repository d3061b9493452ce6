/*
 * Holds a client's id and name, set once by a subclass; toString returns the name for display,
 * sorting and templates.
 */
package ro.ixsanix.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Client {
	private final int id;
	private final String name;

	protected Client(int id, String name) {
		this.id = id;
		this.name = name;
	}

	protected Client(ResultSet rs) throws SQLException {
		this(rs.getInt("id"), rs.getString("nume"));
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return name;
	}
}
