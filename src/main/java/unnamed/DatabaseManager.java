/*
 * Keeps a single lazily opened connection and a map from session key to DAO. Callers create a key,
 * register DAO classes under it, fetch them by type, commit or roll back, and release the session
 * to close every DAO.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One shared connection to the database in conf/settings.properties, with autocommit off. DAOs
 * are registered per session key and closed when the session is released.
 */
public final class DatabaseManager {
	private static final DatabaseManager instance = new DatabaseManager();

	private Connection connection;
	private final Map<SessionKey, AutoCloseable> daos = new HashMap<>();

	public static DatabaseManager getInstance() {
		return instance;
	}

	public synchronized Connection getConnection() throws SQLException {
		// Reopens after a close; db.url, db.user and db.password are read from the properties on
		// each opening.
		if (connection == null || connection.isClosed()) {
			Properties props = FileUtils.loadProperties("settings.properties");
			connection = DriverManager.getConnection(props.getProperty("db.url"), props.getProperty("db.user"),
					props.getProperty("db.password"));
			connection.setAutoCommit(false);
		}
		return connection;
	}

	public SessionKey createSessionKey() {
		return new SessionKey();
	}

	public synchronized Object getDao(Class type, SessionKey key) {
		Object dao = daos.get(key);
		// Null when nothing is registered under the key or the DAO is of another type.
		return type.isInstance(dao) ? dao : null;
	}

	public synchronized void registerDao(String className, SessionKey key) {
		try {
			// The class needs a public constructor taking a Connection; one DAO is kept per key,
			// so registering again replaces the entry.
			daos.put(key, (AutoCloseable) Class.forName(className).getConstructor(Connection.class).newInstance(getConnection()));
		} catch (ReflectiveOperationException | SQLException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public void commit() throws SQLException {
		getConnection().commit();
	}

	public void rollback() throws SQLException {
		getConnection().rollback();
	}

	public synchronized void releaseSession() {
		for (AutoCloseable dao : daos.values()) {
			try {
				// A failing close is logged and the loop goes on; the shared connection stays
				// open.
				dao.close();
			} catch (Exception ex) {
				AppLogger.logError(this, ex);
			}
		}
		daos.clear();
	}
}
