package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.ixsanix.clienti.AltAct;
import ro.ixsanix.clienti.BiCi;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.nomenclatura.Categorie;
import ro.ixsanix.nomenclatura.Product;

/**
 * A reference table and how its rows are read. A client with a CUI is a legal entity.
 */
public enum EntityType {
	CLIENT("clienti", rs -> rs.getString("cui") != null ? new ClientPersJuridica(rs) : new ClientPersFizica(rs)),
	BICI("acte_identitate", BiCi::new),
	ALTACT("alte_acte", AltAct::new),
	PRODUCT("produse", Product::new),
	CATEGORIE("categorii", Categorie::new),
	TVA("cote_tva", VatRate::new),
	VALUTA("valute", Valuta::new);

	interface Reader {
		Object read(ResultSet rs) throws SQLException;
	}

	final String table;
	final Reader reader;

	EntityType(String table, Reader reader) {
		this.table = table;
		this.reader = reader;
	}
}
