/*
 * Prepares, on a connection it does not own, the insert of a full contracte row and the status
 * update by id, for callers to bind and run.
 */
package ro.ixsanix.contracte.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ContracteDao implements AutoCloseable {
	public final Connection connection;
	public final PreparedStatement insertStatement;
	public final PreparedStatement updateStatement;

	public ContracteDao(Connection connection) throws SQLException {
		this.connection = connection;
		// The sixteen placeholders follow the column list order, so binding by index must match
		// it.
		insertStatement = connection.prepareStatement("insert into contracte (contract_type, id_furnizor, id_client, id_product,"
				+ " quantity, price_per_unit, starts_at, expires_at, invoice_day_rule, renew_days, template, tip_numar,"
				+ " numar_contract, contract_status, id_valuta, invoice_line2_format)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		updateStatement = connection.prepareStatement("update contracte set contract_status = ? where id = ?");
	}

	@Override
	public void close() throws SQLException {
		// Closes only the two statements; the connection stays open for its other users.
		insertStatement.close();
		updateStatement.close();
	}
}
