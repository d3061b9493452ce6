/*
 * Reads a category's id_tva column from the current row into an immutable field.
 */
package ro.ixsanix.nomenclatura;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Categorie {
	private final int idTva;

	public Categorie(ResultSet rs) throws SQLException {
		idTva = rs.getInt("id_tva");
	}

	public int getIdTva() {
		return idTva;
	}
}
