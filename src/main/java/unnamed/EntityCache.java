/*
 * Caches reference rows per EntityType, keyed by id in a TreeMap, so lists come out in id order.
 * get loads a single row on a miss, and list rereads the whole table on each call. Both public
 * methods are synchronized on the one shared instance, so loads never interleave.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reference rows by type and id, read once from the database. A row read again keeps its first
 * instance, so lists and lookups give the same objects.
 */
public final class EntityCache {
	private static final EntityCache instance = new EntityCache();

	private final Map<EntityType, Map<Integer, Object>> cache = new EnumMap<>(EntityType.class);

	public static EntityCache getInstance() {
		return instance;
	}

	/**
	 * An id with no database row stays uncached, so each call queries again and returns null.
	 */
	public synchronized Object get(EntityType type, int id) {
		if (!rows(type).containsKey(id))
			load(type, " where id = ?", id);
		return rows(type).get(id);
	}

	public synchronized List<Object> list(EntityType type) {
		// Rereads every row so that new rows appear, while rows already cached keep their objects.
		load(type, "", null);
		return new ArrayList<>(rows(type).values());
	}

	private Map<Integer, Object> rows(EntityType type) {
		return cache.computeIfAbsent(type, t -> new TreeMap<>());
	}

	private void load(EntityType type, String where, Integer id) {
		try (PreparedStatement st = DatabaseManager.getInstance().getConnection().prepareStatement("select * from " + type.table + where)) {
			if (id != null)
				st.setInt(1, id);
			ResultSet rs = st.executeQuery();
			// putIfAbsent leaves cached rows as they are, so later changes in the database do not
			// reach them.
			while (rs.next())
				rows(type).putIfAbsent(rs.getInt("id"), type.reader.read(rs));
		} catch (SQLException ex) {
			AppLogger.logError(this, ex);
		}
	}
}
