/*
 * Reads a product's id, nume and id_categorie columns from the current row.
 */
package ro.ixsanix.nomenclatura;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Product {
	private final int id;
	private final String name;
	private final int idCategorie;

	public Product(ResultSet rs) throws SQLException {
		id = rs.getInt("id");
		name = rs.getString("nume");
		idCategorie = rs.getInt("id_categorie");
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIdCategorie() {
		return idCategorie;
	}

	/**
	 * Returns the name, so combo boxes and the template field produs show it.
	 */
	@Override
	public String toString() {
		return name;
	}
}
